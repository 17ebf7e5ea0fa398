/*
 * Mutable data holder whose fields are all Strings, each exposed through a plain getter and setter
 * with no parsing, validation or defaulting, so any field never set stays null. Instances carry no
 * static or shared state and need no call order: a caller fills whichever setters it has and reads
 * the same values back. The class implements Serializable, so a populated instance can be written
 * and restored by standard Java serialization, since every field is a String or null.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every value arrives
 * through setters.
 */
public class FangkeInfoBean implements Serializable {

    private String fvisitId;
    private String fimage;
    private String fvisitName;
    private String fpersonId;
    private String fphone;
    private String fgender;
    /**
     * Kept as text like every other field here, so code that needs the number must convert it
     * itself: Double.parseDouble("0.87") gives 0.87, and a non-numeric string makes that call
     * throw NumberFormatException.
     */
    private String fsimilarDegree;
    private String ftype;
    private String fserialNumber;
    private String fttpCheckId;
    private String fperson;
    private String fuser;
    private String fshop;
    private String fimageUrl;
    private String fbaseImageUrl;

    /**
     * These three accessors come before their fields are declared further down; Java resolves
     * field names across the whole class body, so the order of members has no effect.
     */
    public String getFwhiteType() {
        return fwhiteType;
    }

    public void setFwhiteType(String fwhiteType) {
        this.fwhiteType = fwhiteType;
    }

    public String getFpersonType() {
        return fpersonType;
    }

    public void setFpersonType(String fpersonType) {
        this.fpersonType = fpersonType;
    }

    public String getFblackType() {
        return fblackType;
    }

    public void setFblackType(String fblackType) {
        this.fblackType = fblackType;
    }

    private String fcreateTime;
    private String fupdateTime;
    private String fblackType;
    private String fwhiteType;
    private String fpersonType;
    /**
     * Year, month, day and full visit time are separate fields that no setter reconciles, so
     * setting fvisitTime leaves the other three untouched, and a caller that changes one must set
     * the others to keep them matching.
     */
    private String fvisitMonth;
    private String fvisitDay;
    private String fvisitYear;
    private String fvisitTime;
    private String fcontent;
    /**
     * Held as a String, so sorting instances by it as text puts "10" before "9"; convert it with
     * Integer.parseInt before comparing numerically.
     */
    private String fcount;
    private String fdel;

    public String getFbaseImageUrl() {
        return fbaseImageUrl;
    }

    public void setFbaseImageUrl(String fbaseImageUrl) {
        this.fbaseImageUrl = fbaseImageUrl;
    }

    public String getFgender() {
        return fgender;
    }

    public void setFgender(String fgender) {
        this.fgender = fgender;
    }

    public String getFvisitId() {
        return fvisitId;
    }

    public void setFvisitId(String fvisitId) {
        this.fvisitId = fvisitId;
    }

    public Object getFimage() {
        return fimage;
    }

    public void setFimage(String fimage) {
        this.fimage = fimage;
    }

    public String getFserialNumber() {
        return fserialNumber;
    }

    public void setFserialNumber(String fserialNumber) {
        this.fserialNumber = fserialNumber;
    }

    public Object getFperson() {
        return fperson;
    }

    public void setFperson(String fperson) {
        this.fperson = fperson;
    }

    public Object getFuser() {
        return fuser;
    }

    public void setFuser(String fuser) {
        this.fuser = fuser;
    }

    public Object getFshop() {
        return fshop;
    }

    public void setFshop(String fshop) {
        this.fshop = fshop;
    }

    public String getFvisitName() {
        return fvisitName;
    }

    public void setFvisitName(String fvisitName) {
        this.fvisitName = fvisitName;
    }

    public String getFpersonId() {
        return fpersonId;
    }

    public void setFpersonId(String fpersonId) {
        this.fpersonId = fpersonId;
    }

    public String getFphone() {
        return fphone;
    }

    public void setFphone(String fphone) {
        this.fphone = fphone;
    }

    public String getFsimilarDegree() {
        return fsimilarDegree;
    }

    public void setFsimilarDegree(String fsimilarDegree) {
        this.fsimilarDegree = fsimilarDegree;
    }

    public String getFtype() {
        return ftype;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
    }

    public String getFttpCheckId() {
        return fttpCheckId;
    }

    public void setFttpCheckId(String fttpCheckId) {
        this.fttpCheckId = fttpCheckId;
    }

    public String getFimageUrl() {
        return fimageUrl;
    }

    public void setFimageUrl(String fimageUrl) {
        this.fimageUrl = fimageUrl;
    }

    public String getFvisitMonth() {
        return fvisitMonth;
    }

    public void setFvisitMonth(String fvisitMonth) {
        this.fvisitMonth = fvisitMonth;
    }

    public String getFvisitDay() {
        return fvisitDay;
    }

    public void setFvisitDay(String fvisitDay) {
        this.fvisitDay = fvisitDay;
    }

    public String getFvisitYear() {
        return fvisitYear;
    }

    public void setFvisitYear(String fvisitYear) {
        this.fvisitYear = fvisitYear;
    }

    public String getFvisitTime() {
        return fvisitTime;
    }

    public void setFvisitTime(String fvisitTime) {
        this.fvisitTime = fvisitTime;
    }

    public String getFcontent() {
        return fcontent;
    }

    public void setFcontent(String fcontent) {
        this.fcontent = fcontent;
    }

    public String getFcount() {
        return fcount;
    }

    public void setFcount(String fcount) {
        this.fcount = fcount;
    }

    public String getFdel() {
        return fdel;
    }

    public void setFdel(String fdel) {
        this.fdel = fdel;
    }

    /**
     * Create and update times are opaque strings with no format imposed, so ordering or parsing
     * them depends on whatever the producer wrote.
     */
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
}
