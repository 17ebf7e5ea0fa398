/*
 * Serializable data holder for one record made of an int identifier plus String fields, each with
 * a plain getter and setter that store and return values unchanged.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

public class HuiYunUsersBean implements Serializable {

    /**
     * Primitive int, so it reads 0 until setFhuiYunUserId is called, and an unset id cannot be
     * told apart from an explicit 0.
     */
    private int fhuiYunUserId;
    private String fhuiYunUserName;
    private String fhuiYunPassword;
    private String fareaCode;
    /**
     * Timestamps are free-form strings; the bean neither formats nor checks them.
     */
    private String fcreateTime;
    private String fupdateTime;
    private String fdel;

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

    public int getFhuiYunUserId() {
        return fhuiYunUserId;
    }

    public void setFhuiYunUserId(int fhuiYunUserId) {
        this.fhuiYunUserId = fhuiYunUserId;
    }

    public String getFhuiYunUserName() {
        return fhuiYunUserName;
    }

    public void setFhuiYunUserName(String fhuiYunUserName) {
        this.fhuiYunUserName = fhuiYunUserName;
    }

    public String getFhuiYunPassword() {
        return fhuiYunPassword;
    }

    public void setFhuiYunPassword(String fhuiYunPassword) {
        this.fhuiYunPassword = fhuiYunPassword;
    }

    public String getFareaCode() {
        return fareaCode;
    }

    public void setFareaCode(String fareaCode) {
        this.fareaCode = fareaCode;
    }
}
