/*
 * Records a link between two user ids, fuserId and frecommendUserId, with a phone number, times
 * and flags kept as Strings.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

public class RecommendBean implements Serializable {

    private String fdel;
    private String fcreateTime;
    private String fupdateTime;
    /**
     * Both ids are primitive ints, so an unset id reads 0 and cannot be told apart from a stored
     * 0.
     */
    private int fuserId;
    private int frecommendUserId;
    private String fphone;
    /**
     * Times are stored as text; this class does no parsing, ordering or time-zone handling.
     */
    private String frecommendTime;
    /**
     * Every String field, this one included, stays null until its setter runs, and the setters
     * accept any value without checks.
     */
    private String freceive;

    public String getFdel() {
        return fdel;
    }

    public void setFdel(String fdel) {
        this.fdel = fdel;
    }

    public String getFcreateTime() {
        return fcreateTime;
    }

    public void setFcreateTime(String fcreateTime) {
        this.fcreateTime = fcreateTime;
    }

    public String getFupdateTime() {
        return fupdateTime;
    }

    public void setFupdateTime(String fupdateTime) {
        this.fupdateTime = fupdateTime;
    }

    public int getFuserId() {
        return fuserId;
    }

    public void setFuserId(int fuserId) {
        this.fuserId = fuserId;
    }

    public int getFrecommendUserId() {
        return frecommendUserId;
    }

    public void setFrecommendUserId(int frecommendUserId) {
        this.frecommendUserId = frecommendUserId;
    }

    public String getFphone() {
        return fphone;
    }

    public void setFphone(String fphone) {
        this.fphone = fphone;
    }

    public String getFrecommendTime() {
        return frecommendTime;
    }

    public void setFrecommendTime(String frecommendTime) {
        this.frecommendTime = frecommendTime;
    }

    public String getFreceive() {
        return freceive;
    }

    public void setFreceive(String freceive) {
        this.freceive = freceive;
    }
}
