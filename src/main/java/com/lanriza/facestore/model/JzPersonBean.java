/*
 * Serializable data holder for one record with two int fields and String fields for everything
 * else, each paired with a getter and setter that only read or assign the field. No method
 * validates, converts or links fields to one another, so the bean keeps whatever a caller or
 * mapper puts in, and unset String fields stay null. There is no shared state and no required
 * order of setter calls.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * Declares no constructor, so callers and frameworks use the implicit no-argument one and populate
 * the object through the setters.
 */
public class JzPersonBean implements Serializable {

    /**
     * An int that defaults to 0, so code reading the id cannot distinguish a record whose id was
     * never set from one whose id is 0.
     */
    private int fjzId;
    private String fpersonName;
    private String faccent;
    private String fgender;
    private String fbirthday;
    /**
     * Height, amount and reward are kept as text, so a caller needing arithmetic must parse them,
     * e.g. new BigDecimal("1500.50") for an amount; an empty string makes such parsing throw
     * NumberFormatException.
     */
    private String fheight;
    private String fagoName;
    private String fbody;
    private String fbodyMark;
    /**
     * The field is named face without the f prefix; its accessors getFace and setFace still follow
     * the bean pattern and give the property name face.
     */
    private String face;
    private String fcardNumber;
    /**
     * flevel is held as a string, so levels compare as text: "10" sorts before "2" unless they are
     * parsed first.
     */
    private String flevel;
    private String freleaseDate;
    private String faddress;
    private String freportPhone;
    private String fWantedId;
    private String freward;
    private String fcase;
    private String fcreator;
    private String fimageUrl;
    /**
     * Creation and update times are plain strings with no format enforced, so comparing them as
     * text matches chronological order only if every producer uses the same fixed-width layout.
     */
    private String fcreateTime;
    private String fupdateTime;
    private String fdel;
    private String fjzType;
    private String fnoticeTitle;
    private String fcompany;
    private String fcompanyAddress;
    private String fescapeTime;
    private String famount;
    /**
     * Unlike the String fields, fvictims is an int that starts at 0 and needs no parsing; a value
     * beyond the int range cannot be stored here.
     */
    private int fvictims;
    private String fnoticeContent;
    private String fescapeType;
    /**
     * fregType and fregId are independent strings; setting one never changes or checks the other.
     */
    private String fregType;
    private String fregId;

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

    public int getFjzId() {
        return fjzId;
    }

    public void setFjzId(int fjzId) {
        this.fjzId = fjzId;
    }

    public String getFpersonName() {
        return fpersonName;
    }

    public void setFpersonName(String fpersonName) {
        this.fpersonName = fpersonName;
    }

    public String getFaccent() {
        return faccent;
    }

    public void setFaccent(String faccent) {
        this.faccent = faccent;
    }

    public String getFgender() {
        return fgender;
    }

    public void setFgender(String fgender) {
        this.fgender = fgender;
    }

    public String getFbirthday() {
        return fbirthday;
    }

    public void setFbirthday(String fbirthday) {
        this.fbirthday = fbirthday;
    }

    public String getFheight() {
        return fheight;
    }

    public void setFheight(String fheight) {
        this.fheight = fheight;
    }

    public String getFagoName() {
        return fagoName;
    }

    public void setFagoName(String fagoName) {
        this.fagoName = fagoName;
    }

    public String getFbody() {
        return fbody;
    }

    public void setFbody(String fbody) {
        this.fbody = fbody;
    }

    public String getFbodyMark() {
        return fbodyMark;
    }

    public void setFbodyMark(String fbodyMark) {
        this.fbodyMark = fbodyMark;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getFcardNumber() {
        return fcardNumber;
    }

    public void setFcardNumber(String fcardNumber) {
        this.fcardNumber = fcardNumber;
    }

    public String getFlevel() {
        return flevel;
    }

    public void setFlevel(String flevel) {
        this.flevel = flevel;
    }

    public String getFreleaseDate() {
        return freleaseDate;
    }

    public void setFreleaseDate(String freleaseDate) {
        this.freleaseDate = freleaseDate;
    }

    public String getFaddress() {
        return faddress;
    }

    public void setFaddress(String faddress) {
        this.faddress = faddress;
    }

    public String getFreportPhone() {
        return freportPhone;
    }

    public void setFreportPhone(String freportPhone) {
        this.freportPhone = freportPhone;
    }

    /**
     * java.beans.Introspector keeps a property name unchanged when its first two letters are
     * capitals, so tools relying on it see this pair as property FWantedId, not fWantedId.
     */
    public String getFWantedId() {
        return fWantedId;
    }

    public void setFWantedId(String fWantedId) {
        this.fWantedId = fWantedId;
    }

    public String getFreward() {
        return freward;
    }

    public void setFreward(String freward) {
        this.freward = freward;
    }

    public String getFcase() {
        return fcase;
    }

    public void setFcase(String fcase) {
        this.fcase = fcase;
    }

    public String getFcreator() {
        return fcreator;
    }

    public void setFcreator(String fcreator) {
        this.fcreator = fcreator;
    }

    public String getFimageUrl() {
        return fimageUrl;
    }

    public void setFimageUrl(String fimageUrl) {
        this.fimageUrl = fimageUrl;
    }

    public String getFjzType() {
        return fjzType;
    }

    public void setFjzType(String fjzType) {
        this.fjzType = fjzType;
    }

    public String getFnoticeTitle() {
        return fnoticeTitle;
    }

    public void setFnoticeTitle(String fnoticeTitle) {
        this.fnoticeTitle = fnoticeTitle;
    }

    public String getFcompany() {
        return fcompany;
    }

    public void setFcompany(String fcompany) {
        this.fcompany = fcompany;
    }

    public String getFcompanyAddress() {
        return fcompanyAddress;
    }

    public void setFcompanyAddress(String fcompanyAddress) {
        this.fcompanyAddress = fcompanyAddress;
    }

    public String getFescapeTime() {
        return fescapeTime;
    }

    public void setFescapeTime(String fescapeTime) {
        this.fescapeTime = fescapeTime;
    }

    public String getFamount() {
        return famount;
    }

    public void setFamount(String famount) {
        this.famount = famount;
    }

    public int getFvictims() {
        return fvictims;
    }

    public void setFvictims(int fvictims) {
        this.fvictims = fvictims;
    }

    public String getFnoticeContent() {
        return fnoticeContent;
    }

    public void setFnoticeContent(String fnoticeContent) {
        this.fnoticeContent = fnoticeContent;
    }

    public String getFescapeType() {
        return fescapeType;
    }

    public void setFescapeType(String fescapeType) {
        this.fescapeType = fescapeType;
    }

    public String getFregType() {
        return fregType;
    }

    public void setFregType(String fregType) {
        this.fregType = fregType;
    }

    public String getFregId() {
        return fregId;
    }

    public void setFregId(String fregId) {
        this.fregId = fregId;
    }
}
