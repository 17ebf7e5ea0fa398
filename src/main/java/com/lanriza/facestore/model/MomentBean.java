/*
 * Holds one moment record as plain mutable state: scalar fields for its ids, texts, flags and
 * counters, plus a nested FuserBean with the details of the user attached to it. Each method only
 * reads or writes one field, so no call order is needed and nothing is validated. Every String and
 * the fuser reference stay null and every int stays 0 until a setter runs. Both classes implement
 * Serializable, so an instance can be written out with its nested user through default Java
 * serialization.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * Default serialization follows every non-transient field, including fuser, so each referenced
 * type must itself be Serializable, which FuserBean is.
 */
public class MomentBean implements Serializable {

    private int fmomentId;
    /**
     * Holds a reference, not a copy: later changes to the object given to setFuser show through
     * getFuser.
     */
    private FuserBean fuser;
    private String ftitle;
    private String fcontent;
    /**
     * A single String; this class neither splits nor checks it, so any format rules sit with
     * whoever fills it.
     */
    private String fimages;
    private String fstick;
    private String fmomentType;
    private String fallow;
    /**
     * Counts are plain ints with no range checks; a new instance reports 0 until a setter stores a
     * value.
     */
    private int focusNum;
    private int fcommentNum;
    /**
     * Kept as text, not a date type, so no parsing or time-zone handling happens here; it is
     * separate from the FuserBean field with the same name.
     */
    private String fupdateTime;
    /**
     * A primitive boolean, so it reads false until set; its getter follows the bean convention
     * isFocus rather than getFocus.
     */
    private boolean focus;

    public String getFstick() {
        return fstick;
    }

    public void setFstick(String fstick) {
        this.fstick = fstick;
    }

    public int getFmomentId() {
        return fmomentId;
    }

    public void setFmomentId(int fmomentId) {
        this.fmomentId = fmomentId;
    }

    public FuserBean getFuser() {
        return fuser;
    }

    /**
     * Replaces the whole nested object; passing null detaches the user, and getFuser then returns
     * null.
     */
    public void setFuser(FuserBean fuser) {
        this.fuser = fuser;
    }

    public String getFtitle() {
        return ftitle;
    }

    public void setFtitle(String ftitle) {
        this.ftitle = ftitle;
    }

    public String getFcontent() {
        return fcontent;
    }

    public void setFcontent(String fcontent) {
        this.fcontent = fcontent;
    }

    public String getFimages() {
        return fimages;
    }

    public void setFimages(String fimages) {
        this.fimages = fimages;
    }

    public String getFmomentType() {
        return fmomentType;
    }

    public void setFmomentType(String fmomentType) {
        this.fmomentType = fmomentType;
    }

    public String getFallow() {
        return fallow;
    }

    public void setFallow(String fallow) {
        this.fallow = fallow;
    }

    public int getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    public int getFcommentNum() {
        return fcommentNum;
    }

    public void setFcommentNum(int fcommentNum) {
        this.fcommentNum = fcommentNum;
    }

    public String getFupdateTime() {
        return fupdateTime;
    }

    public void setFupdateTime(String fupdateTime) {
        this.fupdateTime = fupdateTime;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    /**
     * Declared static, so an instance needs no enclosing MomentBean and can be built or
     * deserialized on its own before being passed to setFuser.
     */
    public static class FuserBean implements Serializable {

        /**
         * Every int field here defaults to 0 and every String to null; the setters accept any
         * value, null or empty included, without checks.
         */
        private int fuserId;
        private String fuserName;
        private String frealName;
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
        private String fcreateTime;
        /**
         * Independent of MomentBean's own fupdateTime; setting one never changes the other.
         */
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

        public String getFrealName() {
            return frealName;
        }

        public void setFrealName(String frealName) {
            this.frealName = frealName;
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

        /**
         * These accessors use ftaskValue, which is declared after them; where a field sits in the
         * class body does not matter here, and it starts at 0 like the other ints.
         */
        public int getFtaskValue() {
            return ftaskValue;
        }

        public void setFtaskValue(int ftaskValue) {
            this.ftaskValue = ftaskValue;
        }

        private int ftaskValue;
    }
}
