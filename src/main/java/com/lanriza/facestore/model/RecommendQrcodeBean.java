/*
 * Holds a user profile with the same kind of contact, status and audit fields as
 * MomentBean.FuserBean, plus one frecommendQrcode String. It has no frealName or ftaskValue field,
 * unlike FuserBean. It is a separate flat class rather than an extension of that nested type, so a
 * change to the fields of one is not carried over to the other. All accessors are plain reads and
 * writes with no checks or conversions.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * Works with default Java serialization because every field is a primitive or a String, so no
 * other type has to be Serializable.
 */
public class RecommendQrcodeBean implements Serializable {

    private String fdel;
    private String fcreateTime;
    private String fupdateTime;
    /**
     * fuserId and fage are primitive ints, so both read 0 when unset; every other field is a
     * String and reads null.
     */
    private int fuserId;
    private String fuserName;
    private String fnickName;
    private String fpassword;
    private String fphone;
    private String femail;
    private String fidCard;
    private String ftelephone;
    private String faddress;
    private String fuserStatus;
    private String fheadImg;
    private int fage;
    private String fremark;
    private String fuserSex;
    private String fuserSource;
    /**
     * Kept as a String; nothing in this class produces or decodes it, so its content is whatever
     * the setter was given.
     */
    private String frecommendQrcode;

    /**
     * The getter and setter pairs below are independent: setting one field never changes another.
     */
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

    public String getFuserName() {
        return fuserName;
    }

    public void setFuserName(String fuserName) {
        this.fuserName = fuserName;
    }

    public String getFnickName() {
        return fnickName;
    }

    public void setFnickName(String fnickName) {
        this.fnickName = fnickName;
    }

    public String getFpassword() {
        return fpassword;
    }

    public void setFpassword(String fpassword) {
        this.fpassword = fpassword;
    }

    public String getFphone() {
        return fphone;
    }

    public void setFphone(String fphone) {
        this.fphone = fphone;
    }

    public String getFemail() {
        return femail;
    }

    public void setFemail(String femail) {
        this.femail = femail;
    }

    public String getFidCard() {
        return fidCard;
    }

    public void setFidCard(String fidCard) {
        this.fidCard = fidCard;
    }

    public String getFtelephone() {
        return ftelephone;
    }

    public void setFtelephone(String ftelephone) {
        this.ftelephone = ftelephone;
    }

    public String getFaddress() {
        return faddress;
    }

    public void setFaddress(String faddress) {
        this.faddress = faddress;
    }

    public String getFuserStatus() {
        return fuserStatus;
    }

    public void setFuserStatus(String fuserStatus) {
        this.fuserStatus = fuserStatus;
    }

    public String getFheadImg() {
        return fheadImg;
    }

    public void setFheadImg(String fheadImg) {
        this.fheadImg = fheadImg;
    }

    public int getFage() {
        return fage;
    }

    public void setFage(int fage) {
        this.fage = fage;
    }

    public String getFremark() {
        return fremark;
    }

    public void setFremark(String fremark) {
        this.fremark = fremark;
    }

    public String getFuserSex() {
        return fuserSex;
    }

    public void setFuserSex(String fuserSex) {
        this.fuserSex = fuserSex;
    }

    public String getFuserSource() {
        return fuserSource;
    }

    public void setFuserSource(String fuserSource) {
        this.fuserSource = fuserSource;
    }

    public String getFrecommendQrcode() {
        return frecommendQrcode;
    }

    /**
     * Stores the given reference as it is, replacing any earlier value; null is accepted.
     */
    public void setFrecommendQrcode(String frecommendQrcode) {
        this.frecommendQrcode = frecommendQrcode;
    }
}
