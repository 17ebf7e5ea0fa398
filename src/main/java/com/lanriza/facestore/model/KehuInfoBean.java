/*
 * Serializable data holder for a record of String fields plus one nested FuserBean, each exposed
 * through a getter and setter that only read or assign it. The nested object is the only
 * non-String field, and because it is stored in a Serializable class, FuserBean also implements
 * Serializable so the whole record can be written by standard serialization. No method validates
 * or derives values, unset fields stay null, and setters may be called in any order.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * No constructor is declared; the implicit no-argument one leaves every field null, including
 * fuser.
 */
public class KehuInfoBean implements Serializable {

    private String fpersonId;
    /**
     * fwhitelistType and fblacklistType are independent strings; nothing here keeps them
     * consistent with each other or with ftype.
     */
    private String fwhitelistType;
    private String fpersonName;
    private String fnationality;
    private String fgender;
    private String fpersonCode;
    /**
     * fcardType and fcardNumber are stored independently, and no check ties a number's form to its
     * type.
     */
    private String fcardType;
    private String fcardNumber;
    private String fshop;
    /**
     * Holds a reference to a nested object rather than text; when non-null it is written along
     * with this bean during serialization, which would fail with NotSerializableException if
     * FuserBean did not implement Serializable.
     */
    private FuserBean fuser;
    /**
     * faddTime, fcreateTime, fupdateTime and fvisitTime are separate free-form strings, and no
     * setter updates one when another changes.
     */
    private String faddTime;
    private String fupdateTime;
    private String fcreateTime;
    private String fnotice;
    private String ftype;
    private String fphone;
    private String fimageUrl;
    private String fdel;
    private String fapplyStatus;
    /**
     * The visit count is a String, so a caller incrementing it must parse and set it again, e.g.
     * Integer.parseInt("4") + 1 stored back as "5"; a null count makes parseInt throw
     * NumberFormatException.
     */
    private String fvisitCount;
    private String fcompany;
    private String fwechat;
    private String fwhatsapp;
    private String femail;
    private String fmainBusiness;
    private String fblackReason;
    private String fblackOrigin;
    private String fblacklistType;
    private String fvisitTime;
    /**
     * The only field without the f prefix; its accessors getFollowMan and setFollowMan give the
     * bean property name followMan.
     */
    private String followMan;
    private String faddress;

    public String getFmainBusiness() {
        return fmainBusiness;
    }

    public void setFmainBusiness(String fmainBusiness) {
        this.fmainBusiness = fmainBusiness;
    }

    public String getFaddress() {
        return faddress;
    }

    public void setFaddress(String faddress) {
        this.faddress = faddress;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned FuserBean show up
     * in this bean; returns null when no user was set.
     */
    public FuserBean getFuser() {
        return fuser;
    }

    /**
     * Stores the given reference without copying, so the caller and this bean share the same
     * FuserBean afterwards; passing null clears it.
     */
    public void setFuser(FuserBean fuser) {
        this.fuser = fuser;
    }

    public String getFblackReason() {
        return fblackReason;
    }

    public void setFblackReason(String fblackReason) {
        this.fblackReason = fblackReason;
    }

    public String getFphone() {
        return fphone;
    }

    public void setFphone(String fphone) {
        this.fphone = fphone;
    }

    public String getFaddTime() {
        return faddTime;
    }

    public void setFaddTime(String faddTime) {
        this.faddTime = faddTime;
    }

    public String getFimageUrl() {
        return fimageUrl;
    }

    public void setFimageUrl(String fimageUrl) {
        this.fimageUrl = fimageUrl;
    }

    public String getFcreateTime() {
        return fcreateTime;
    }

    public void setFcreateTime(String fcreateTime) {
        this.fcreateTime = fcreateTime;
    }

    public String getFwhitelistType() {
        return fwhitelistType;
    }

    public void setFwhitelistType(String fwhitelistType) {
        this.fwhitelistType = fwhitelistType;
    }

    public String getFollowMan() {
        return followMan;
    }

    public void setFollowMan(String followMan) {
        this.followMan = followMan;
    }

    public String getFwhatsapp() {
        return fwhatsapp;
    }

    public void setFwhatsapp(String fwhatsapp) {
        this.fwhatsapp = fwhatsapp;
    }

    public String getFemail() {
        return femail;
    }

    public void setFemail(String femail) {
        this.femail = femail;
    }

    public String getFcompany() {
        return fcompany;
    }

    public void setFcompany(String fcompany) {
        this.fcompany = fcompany;
    }

    public String getFpersonId() {
        return fpersonId;
    }

    public void setFpersonId(String fpersonId) {
        this.fpersonId = fpersonId;
    }

    public String getFvisitCount() {
        return fvisitCount;
    }

    public void setFvisitCount(String fvisitCount) {
        this.fvisitCount = fvisitCount;
    }

    public String getFvisitTime() {
        return fvisitTime;
    }

    public void setFvisitTime(String fvisitTime) {
        this.fvisitTime = fvisitTime;
    }

    public String getFgender() {
        return fgender;
    }

    public void setFgender(String fgender) {
        this.fgender = fgender;
    }

    public String getFapplyStatus() {
        return fapplyStatus;
    }

    public void setFapplyStatus(String fapplyStatus) {
        this.fapplyStatus = fapplyStatus;
    }

    public String getFnotice() {
        return fnotice;
    }

    public void setFnotice(String fnotice) {
        this.fnotice = fnotice;
    }

    public String getFshop() {
        return fshop;
    }

    public void setFshop(String fshop) {
        this.fshop = fshop;
    }

    public String getFnationality() {
        return fnationality;
    }

    public void setFnationality(String fnationality) {
        this.fnationality = fnationality;
    }

    public String getFpersonName() {
        return fpersonName;
    }

    public void setFpersonName(String fpersonName) {
        this.fpersonName = fpersonName;
    }

    public String getFdel() {
        return fdel;
    }

    public void setFdel(String fdel) {
        this.fdel = fdel;
    }

    public String getFblacklistType() {
        return fblacklistType;
    }

    public void setFblacklistType(String fblacklistType) {
        this.fblacklistType = fblacklistType;
    }

    public String getFpersonCode() {
        return fpersonCode;
    }

    public void setFpersonCode(String fpersonCode) {
        this.fpersonCode = fpersonCode;
    }

    public String getFcardType() {
        return fcardType;
    }

    public void setFcardType(String fcardType) {
        this.fcardType = fcardType;
    }

    public String getFupdateTime() {
        return fupdateTime;
    }

    public void setFupdateTime(String fupdateTime) {
        this.fupdateTime = fupdateTime;
    }

    public String getFcardNumber() {
        return fcardNumber;
    }

    public void setFcardNumber(String fcardNumber) {
        this.fcardNumber = fcardNumber;
    }

    public String getFblackOrigin() {
        return fblackOrigin;
    }

    public void setFblackOrigin(String fblackOrigin) {
        this.fblackOrigin = fblackOrigin;
    }

    public String getFwechat() {
        return fwechat;
    }

    public void setFwechat(String fwechat) {
        this.fwechat = fwechat;
    }

    public String getFtype() {
        return ftype;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
    }

    /**
     * Static nested, so it can be created without an enclosing KehuInfoBean and shared by several
     * of them; it is Serializable because KehuInfoBean serializes it as its fuser field.
     */
    public static class FuserBean implements Serializable {
        /**
         * All fields of the nested bean are Strings, stored and returned unchanged, and they stay
         * null until set.
         */
        private String fuserId;
        private String fidCard;
        private String fuserName;
        /**
         * fphone and ftelephone are separate fields; setting one leaves the other as it was.
         */
        private String fphone;
        private String ftelephone;
        private String faddress;
        private String femail;
        private String fheadImg;
        private String fpassword;
        private String fnickName;
        private String fuserStatus;
        /**
         * These times belong to the nested object and are independent of the outer bean's
         * fcreateTime and fupdateTime of the same names.
         */
        private String fcreateTime;
        private String fupdateTime;
        /**
         * This fdel is separate from the outer bean's, and setting one never affects the other.
         */
        private String fdel;

        public String getFaddress() {
            return faddress;
        }

        public void setFaddress(String faddress) {
            this.faddress = faddress;
        }

        public String getFidCard() {
            return fidCard;
        }

        public void setFidCard(String fidCard) {
            this.fidCard = fidCard;
        }

        public String getFphone() {
            return fphone;
        }

        public void setFphone(String fphone) {
            this.fphone = fphone;
        }

        public String getFtelephone() {
            return ftelephone;
        }

        public void setFtelephone(String ftelephone) {
            this.ftelephone = ftelephone;
        }

        public String getFcreateTime() {
            return fcreateTime;
        }

        public void setFcreateTime(String fcreateTime) {
            this.fcreateTime = fcreateTime;
        }

        public String getFdel() {
            return fdel;
        }

        public void setFdel(String fdel) {
            this.fdel = fdel;
        }

        public String getFuserId() {
            return fuserId;
        }

        public void setFuserId(String fuserId) {
            this.fuserId = fuserId;
        }

        public String getFuserStatus() {
            return fuserStatus;
        }

        public void setFuserStatus(String fuserStatus) {
            this.fuserStatus = fuserStatus;
        }

        public String getFnickName() {
            return fnickName;
        }

        public void setFnickName(String fnickName) {
            this.fnickName = fnickName;
        }

        public String getFupdateTime() {
            return fupdateTime;
        }

        public void setFupdateTime(String fupdateTime) {
            this.fupdateTime = fupdateTime;
        }

        public String getFuserName() {
            return fuserName;
        }

        public void setFuserName(String fuserName) {
            this.fuserName = fuserName;
        }

        public String getFemail() {
            return femail;
        }

        public void setFemail(String femail) {
            this.femail = femail;
        }

        public String getFheadImg() {
            return fheadImg;
        }

        public void setFheadImg(String fheadImg) {
            this.fheadImg = fheadImg;
        }

        public String getFpassword() {
            return fpassword;
        }

        public void setFpassword(String fpassword) {
            this.fpassword = fpassword;
        }
    }
}
