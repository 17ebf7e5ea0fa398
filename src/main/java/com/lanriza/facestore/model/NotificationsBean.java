/*
 * Stores one user id with eight per-category String settings, each reached through a plain getter
 * and setter pair. Nothing converts the strings or checks their values, and no setter affects
 * another field.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * The type parameter T appears in no field or method, so any type argument, or a raw use, gives
 * the same class at run time.
 */
public class NotificationsBean<T> implements Serializable {

    /**
     * A primitive int, so an unset instance reports 0 rather than null.
     */
    private int fuserId;
    /**
     * Each setting below is kept as text and defaults to null, so a caller reading one must allow
     * for null when its setter has not run.
     */
    private String fvipCustomer;
    private String fcommonCustomer;
    private String fnewCustomer;
    private String fsuspectCustomer;
    private String fpostDynamic;
    private String ffocusDynamic;
    private String fpotentialCustomer;
    private String fsalesman;


    public int getFuserId() {
        return fuserId;
    }

    public void setFuserId(int fuserId) {
        this.fuserId = fuserId;
    }

    public String getFvipCustomer() {
        return fvipCustomer;
    }

    public void setFvipCustomer(String fvipCustomer) {
        this.fvipCustomer = fvipCustomer;
    }

    public String getFcommonCustomer() {
        return fcommonCustomer;
    }

    public void setFcommonCustomer(String fcommonCustomer) {
        this.fcommonCustomer = fcommonCustomer;
    }

    public String getFnewCustomer() {
        return fnewCustomer;
    }

    public void setFnewCustomer(String fnewCustomer) {
        this.fnewCustomer = fnewCustomer;
    }

    public String getFsuspectCustomer() {
        return fsuspectCustomer;
    }

    public void setFsuspectCustomer(String fsuspectCustomer) {
        this.fsuspectCustomer = fsuspectCustomer;
    }

    public String getFpostDynamic() {
        return fpostDynamic;
    }

    public void setFpostDynamic(String fpostDynamic) {
        this.fpostDynamic = fpostDynamic;
    }

    public String getFfocusDynamic() {
        return ffocusDynamic;
    }

    public void setFfocusDynamic(String ffocusDynamic) {
        this.ffocusDynamic = ffocusDynamic;
    }

    public String getFpotentialCustomer() {
        return fpotentialCustomer;
    }

    public void setFpotentialCustomer(String fpotentialCustomer) {
        this.fpotentialCustomer = fpotentialCustomer;
    }

    public String getFsalesman() {
        return fsalesman;
    }

    public void setFsalesman(String fsalesman) {
        this.fsalesman = fsalesman;
    }
}
