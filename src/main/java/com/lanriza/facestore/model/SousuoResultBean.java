/*
 * Holds a search result as four independent sections, each made of an int total and a List of that
 * section's own item class. The outer class only keeps references to the four section objects. Two
 * of the item classes nest one more record: a person record under the JzPersons items and a user
 * record under the Moments items. Nothing here computes, validates or links values: each getter
 * returns the stored reference or primitive and each setter replaces it, so calls can come in any
 * order. Unset object fields read as null and unset numeric fields read as 0.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;
import java.util.List;

/**
 * Sections are held by reference, and a section that is never set stays null, so readers must
 * null-check each section before reaching its total or items. No serialVersionUID is declared, so
 * Java computes one from the class shape: adding, removing or retyping a field makes instances
 * serialized before the change fail to deserialize with InvalidClassException. The same holds for
 * every nested class. None of them overrides equals or hashCode, so two beans with identical
 * values are still unequal and a HashSet keeps both.
 */
public class SousuoResultBean implements Serializable {

    /**
     * Each section uses a distinct item class: moments holds ItemsBean, jzPersons holds
     * ItemsBeanX, jzCompanys holds ItemsBeanXX and tjPersons holds ItemsBeanXXX. These item
     * classes share field names such as fdel and fcreateTime but are unrelated types, so a list
     * from one section cannot be assigned to another.
     */
    private MomentsBean moments;
    private JzPersonsBean jzPersons;
    private JzCompanysBean jzCompanys;
    private TjPersonsBean tjPersons;

    /**
     * Returns the very instance passed to setMoments, not a copy, so changes made through the
     * returned object show up in this result and in any other holder of that instance.
     */
    public MomentsBean getMoments() {
        return moments;
    }

    /**
     * Any value is accepted, including null, which clears the section so later getMoments calls
     * return null.
     */
    public void setMoments(MomentsBean moments) {
        this.moments = moments;
    }

    public JzPersonsBean getJzPersons() {
        return jzPersons;
    }

    public void setJzPersons(JzPersonsBean jzPersons) {
        this.jzPersons = jzPersons;
    }

    public JzCompanysBean getJzCompanys() {
        return jzCompanys;
    }

    public void setJzCompanys(JzCompanysBean jzCompanys) {
        this.jzCompanys = jzCompanys;
    }

    public TjPersonsBean getTjPersons() {
        return tjPersons;
    }

    public void setTjPersons(TjPersonsBean tjPersons) {
        this.tjPersons = tjPersons;
    }

    /**
     * Declared static, so it can be created on its own as new SousuoResultBean.TjPersonsBean(),
     * without an enclosing SousuoResultBean; code that builds sections separately relies on that.
     */
    public static  class TjPersonsBean implements Serializable {

        /**
         * The total is stored independently of items and nothing here keeps them in step. It may
         * exceed items.size(), for example a total of 120 with a 20-element list, or stay 0 while
         * items is filled, so loops should be bounded by items.size() and not by total.
         */
        private int total;
        /**
         * The list starts as null, not as an empty list, so iterating it before setItems has run
         * throws NullPointerException.
         */
        private List<ItemsBeanXXX> items;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the live list, so adding or removing elements through it changes this section's
         * content directly.
         */
        public List<ItemsBeanXXX> getItems() {
            return items;
        }

        /**
         * Keeps the caller's list reference without copying it, so later changes the caller makes
         * to that list appear here too.
         */
        public void setItems(List<ItemsBeanXXX> items) {
            this.items = items;
        }

        /**
         * Has one int field and one Object field; every other field is a String. Text is stored
         * exactly as set, with no trimming, parsing or format check.
         */
        public static class ItemsBeanXXX implements Serializable {

            private String fdel;
            /**
             * Both timestamps are plain strings. compareTo on them orders characters, not moments
             * in time, so sorting by these fields is chronological only when every value has the
             * same fixed-width, most-significant-first layout.
             */
            private String fcreateTime;
            private String fupdateTime;
            /**
             * As a primitive, this reads 0 when never set, so an unset record cannot be told apart
             * from one whose id really is 0.
             */
            private int ftjId;
            private String fname;
            private String fimageUrl;
            /**
             * The value is kept as text. Any numeric use needs parsing, and parsing methods such
             * as Integer.parseInt throw NumberFormatException on text that is not a number.
             */
            private String freward;
            private String farrestLevel;
            private String fgender;
            private String fbody;
            private String face;
            /**
             * faccent and fheight are Strings in this class but Object in ItemsBeanX, so copying
             * values between the two record types needs an explicit conversion in one direction.
             */
            private String faccent;
            private String fheight;
            private String ftjNumber;
            private String freportPhone;
            /**
             * This is the only Object-typed field in this class. It keeps whatever runtime type it
             * was given, so readers must check with instanceof before casting. Serializing the
             * record succeeds only if the stored value is itself Serializable; otherwise
             * NotSerializableException is thrown.
             */
            private Object fnowAddr;
            private String fresidence;
            /**
             * Under the JavaBeans naming rules, the accessors getFIdCard and setFIdCard define a
             * property named "FIdCard", because a name whose first two letters are capitals is not
             * decapitalized. That differs from the field name fIdCard, so anything matching
             * properties by name sees "FIdCard".
             */
            private String fIdCard;
            private String fbirthday;
            private String fcase;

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

            public int getFtjId() {
                return ftjId;
            }

            public void setFtjId(int ftjId) {
                this.ftjId = ftjId;
            }

            public String getFname() {
                return fname;
            }

            public void setFname(String fname) {
                this.fname = fname;
            }

            public String getFimageUrl() {
                return fimageUrl;
            }

            public void setFimageUrl(String fimageUrl) {
                this.fimageUrl = fimageUrl;
            }

            public String getFreward() {
                return freward;
            }

            public void setFreward(String freward) {
                this.freward = freward;
            }

            public String getFarrestLevel() {
                return farrestLevel;
            }

            public void setFarrestLevel(String farrestLevel) {
                this.farrestLevel = farrestLevel;
            }

            public String getFgender() {
                return fgender;
            }

            public void setFgender(String fgender) {
                this.fgender = fgender;
            }

            public String getFbody() {
                return fbody;
            }

            public void setFbody(String fbody) {
                this.fbody = fbody;
            }

            public String getFace() {
                return face;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public String getFaccent() {
                return faccent;
            }

            public void setFaccent(String faccent) {
                this.faccent = faccent;
            }

            public String getFheight() {
                return fheight;
            }

            public void setFheight(String fheight) {
                this.fheight = fheight;
            }

            public String getFtjNumber() {
                return ftjNumber;
            }

            public void setFtjNumber(String ftjNumber) {
                this.ftjNumber = ftjNumber;
            }

            public String getFreportPhone() {
                return freportPhone;
            }

            public void setFreportPhone(String freportPhone) {
                this.freportPhone = freportPhone;
            }

            public Object getFnowAddr() {
                return fnowAddr;
            }

            public void setFnowAddr(Object fnowAddr) {
                this.fnowAddr = fnowAddr;
            }

            public String getFresidence() {
                return fresidence;
            }

            public void setFresidence(String fresidence) {
                this.fresidence = fresidence;
            }

            public String getFIdCard() {
                return fIdCard;
            }

            /**
             * This setter pairs with getFIdCard under the same property name "FIdCard"; renaming
             * either one alone breaks that pairing for name-based tools.
             */
            public void setFIdCard(String fIdCard) {
                this.fIdCard = fIdCard;
            }

            public String getFbirthday() {
                return fbirthday;
            }

            public void setFbirthday(String fbirthday) {
                this.fbirthday = fbirthday;
            }

            public String getFcase() {
                return fcase;
            }

            public void setFcase(String fcase) {
                this.fcase = fcase;
            }
        }
    }

    /**
     * Has the same shape as the other sections, an int total plus a list, here of ItemsBeanXX
     * records. The same rules apply: the list is null until set and the total is not derived from
     * it.
     */
    public static class JzCompanysBean implements Serializable {

        private int total;
        /**
         * The list is shared by reference in both directions, just as in TjPersonsBean, so no copy
         * protects this section from outside changes.
         */
        private List<ItemsBeanXX> items;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ItemsBeanXX> getItems() {
            return items;
        }

        public void setItems(List<ItemsBeanXX> items) {
            this.items = items;
        }

        /**
         * The flattest record in the file: all fields are Strings except the int fcompanyId, with
         * no Object-typed fields and no nested beans. It serializes as long as the class shape is
         * unchanged.
         */
        public static class ItemsBeanXX implements Serializable {

            private String fdel;
            private String fcreateTime;
            private String fupdateTime;
            /**
             * Reads 0 when never set, the same as a real id of 0.
             */
            private int fcompanyId;
            private String fcompany;
            private String fpersonName;
            private String faddr;
            /**
             * fphone is a String here, while FpersonBean declares a field of the same name as
             * Object.
             */
            private String fphone;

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

            public int getFcompanyId() {
                return fcompanyId;
            }

            public void setFcompanyId(int fcompanyId) {
                this.fcompanyId = fcompanyId;
            }

            public String getFcompany() {
                return fcompany;
            }

            public void setFcompany(String fcompany) {
                this.fcompany = fcompany;
            }

            public String getFpersonName() {
                return fpersonName;
            }

            public void setFpersonName(String fpersonName) {
                this.fpersonName = fpersonName;
            }

            public String getFaddr() {
                return faddr;
            }

            public void setFaddr(String faddr) {
                this.faddr = faddr;
            }

            public String getFphone() {
                return fphone;
            }

            public void setFphone(String fphone) {
                this.fphone = fphone;
            }
        }
    }

    /**
     * A section whose item class ItemsBeanX carries a nested FpersonBean, so reaching person data
     * takes two levels of null checks below this section.
     */
    public static class JzPersonsBean implements Serializable {

        private int total;
        /**
         * Null until setItems runs; elements are ItemsBeanX instances, and each may have its
         * fperson unset.
         */
        private List<ItemsBeanX> items;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ItemsBeanX> getItems() {
            return items;
        }

        public void setItems(List<ItemsBeanX> items) {
            this.items = items;
        }

        /**
         * The widest record here: many of its fields are typed Object and keep whatever runtime
         * type they were set with. Readers must use instanceof before casting, and serialization
         * needs every stored value to be Serializable.
         */
        public static class ItemsBeanX implements Serializable {

            private String fdel;
            private String fcreateTime;
            private String fupdateTime;
            /**
             * Primitive id: 0 when unset.
             */
            private int fjzId;
            /**
             * Null until set. Both this record and FpersonBean have their own fpersonName,
             * fimageUrl, fcardNumber and faddress fields, and nothing keeps the two copies equal,
             * so a reader must pick one source deliberately.
             */
            private FpersonBean fperson;
            private String fpersonName;
            /**
             * Typed Object here although ItemsBeanXXX stores faccent as a String, so the value may
             * be a String or any other type depending on the caller that set it.
             */
            private Object faccent;
            private String fgender;
            private String fbirthday;
            /**
             * Same situation as faccent: Object here, String in ItemsBeanXXX.
             */
            private Object fheight;
            private Object fagoName;
            private Object fbody;
            private Object fbodyMark;
            /**
             * The accessors getFace and setFace give the JavaBeans property name "face", which
             * matches this field.
             */
            private Object face;
            private String fcardNumber;
            private Object flevel;
            private String freleaseDate;
            private String faddress;
            private String freportPhone;
            /**
             * Under JavaBeans naming, getFWantedId and setFWantedId form the property "FWantedId",
             * because a leading double capital is kept as is. That differs from the field name
             * fWantedId.
             */
            private Object fWantedId;
            private String freward;
            private String fcase;
            private Object fcreator;
            private String fimageUrl;
            /**
             * Kept as free text; no check limits it to any fixed set of values.
             */
            private String fjzType;
            private Object fnoticeTitle;
            private Object fcompany;
            private Object fcompanyAddress;
            private Object fescapeTime;
            private Object famount;
            private Object fvictims;
            private Object fnoticeContent;
            private Object fescapeType;
            private Object fregType;
            private Object fregId;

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

            /**
             * Returns the nested record by reference. A chained call such as
             * getFperson().getFpersonId() throws NullPointerException when fperson was never set.
             */
            public FpersonBean getFperson() {
                return fperson;
            }

            /**
             * Stores the given record without copying, so the same FpersonBean can end up shared
             * by several items and edits through one show up in all of them.
             */
            public void setFperson(FpersonBean fperson) {
                this.fperson = fperson;
            }

            public String getFpersonName() {
                return fpersonName;
            }

            public void setFpersonName(String fpersonName) {
                this.fpersonName = fpersonName;
            }

            public Object getFaccent() {
                return faccent;
            }

            public void setFaccent(Object faccent) {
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

            public Object getFheight() {
                return fheight;
            }

            public void setFheight(Object fheight) {
                this.fheight = fheight;
            }

            public Object getFagoName() {
                return fagoName;
            }

            public void setFagoName(Object fagoName) {
                this.fagoName = fagoName;
            }

            public Object getFbody() {
                return fbody;
            }

            public void setFbody(Object fbody) {
                this.fbody = fbody;
            }

            public Object getFbodyMark() {
                return fbodyMark;
            }

            public void setFbodyMark(Object fbodyMark) {
                this.fbodyMark = fbodyMark;
            }

            public Object getFace() {
                return face;
            }

            public void setFace(Object face) {
                this.face = face;
            }

            public String getFcardNumber() {
                return fcardNumber;
            }

            public void setFcardNumber(String fcardNumber) {
                this.fcardNumber = fcardNumber;
            }

            public Object getFlevel() {
                return flevel;
            }

            public void setFlevel(Object flevel) {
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
             * The getter returns whatever object was stored, with no conversion, so the caller
             * decides how to interpret its type.
             */
            public Object getFWantedId() {
                return fWantedId;
            }

            public void setFWantedId(Object fWantedId) {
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

            public Object getFcreator() {
                return fcreator;
            }

            public void setFcreator(Object fcreator) {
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

            public Object getFnoticeTitle() {
                return fnoticeTitle;
            }

            public void setFnoticeTitle(Object fnoticeTitle) {
                this.fnoticeTitle = fnoticeTitle;
            }

            public Object getFcompany() {
                return fcompany;
            }

            public void setFcompany(Object fcompany) {
                this.fcompany = fcompany;
            }

            public Object getFcompanyAddress() {
                return fcompanyAddress;
            }

            public void setFcompanyAddress(Object fcompanyAddress) {
                this.fcompanyAddress = fcompanyAddress;
            }

            public Object getFescapeTime() {
                return fescapeTime;
            }

            public void setFescapeTime(Object fescapeTime) {
                this.fescapeTime = fescapeTime;
            }

            public Object getFamount() {
                return famount;
            }

            public void setFamount(Object famount) {
                this.famount = famount;
            }

            public Object getFvictims() {
                return fvictims;
            }

            public void setFvictims(Object fvictims) {
                this.fvictims = fvictims;
            }

            public Object getFnoticeContent() {
                return fnoticeContent;
            }

            public void setFnoticeContent(Object fnoticeContent) {
                this.fnoticeContent = fnoticeContent;
            }

            public Object getFescapeType() {
                return fescapeType;
            }

            public void setFescapeType(Object fescapeType) {
                this.fescapeType = fescapeType;
            }

            public Object getFregType() {
                return fregType;
            }

            public void setFregType(Object fregType) {
                this.fregType = fregType;
            }

            public Object getFregId() {
                return fregId;
            }

            public void setFregId(Object fregId) {
                this.fregId = fregId;
            }

            /**
             * A static nested class three levels deep, created as new
             * SousuoResultBean.JzPersonsBean.ItemsBeanX.FpersonBean() with no enclosing instances
             * needed.
             */
            public static class FpersonBean implements Serializable {

                private String fdel;
                private String fcreateTime;
                private String fupdateTime;
                /**
                 * Primitive id: 0 when unset.
                 */
                private int fpersonId;
                private Object fuser;
                private Object fshop;
                private String fpersonName;
                private String fimageUrl;
                private Object fpersonCode;
                /**
                 * Object-typed, unlike the String fphone in ItemsBeanXX and FuserBean, so values
                 * cannot be copied across without a cast or conversion.
                 */
                private Object fphone;
                private Object fcompany;
                private String ftype;
                private Object fwhitelistType;
                private String fblacklistType;
                private String fgender;
                private Object fnationality;
                private Object fcardType;
                private String fcardNumber;
                /**
                 * The accessors getFollowMan and setFollowMan map to the property "followMan", the
                 * same as the field, so name-based tools line up here.
                 */
                private Object followMan;
                private String faddress;
                private Object femail;
                private Object fwechat;
                private Object fwhatsapp;
                private Object fmainBusiness;
                private Object fnotice;
                private Object faddTime;
                private Object fblackReason;
                private Object fapplyStatus;
                private Object fvisitTime;
                /**
                 * Primitive count: it starts at 0 and stays 0 if never set, so a missing value
                 * looks the same as no visits.
                 */
                private int fvisitCount;
                private Object fblackOrigin;
                private String fvisitSync;
                /**
                 * This is the only long field in the file, so it holds values above
                 * Integer.MAX_VALUE (2147483647). Casting a value such as 3000000000 to int wraps
                 * it to -1294967296, so keep it as long throughout.
                 */
                private long fttpCheckId;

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

                public int getFpersonId() {
                    return fpersonId;
                }

                public void setFpersonId(int fpersonId) {
                    this.fpersonId = fpersonId;
                }

                public Object getFuser() {
                    return fuser;
                }

                public void setFuser(Object fuser) {
                    this.fuser = fuser;
                }

                public Object getFshop() {
                    return fshop;
                }

                public void setFshop(Object fshop) {
                    this.fshop = fshop;
                }

                public String getFpersonName() {
                    return fpersonName;
                }

                public void setFpersonName(String fpersonName) {
                    this.fpersonName = fpersonName;
                }

                public String getFimageUrl() {
                    return fimageUrl;
                }

                public void setFimageUrl(String fimageUrl) {
                    this.fimageUrl = fimageUrl;
                }

                public Object getFpersonCode() {
                    return fpersonCode;
                }

                public void setFpersonCode(Object fpersonCode) {
                    this.fpersonCode = fpersonCode;
                }

                public Object getFphone() {
                    return fphone;
                }

                public void setFphone(Object fphone) {
                    this.fphone = fphone;
                }

                public Object getFcompany() {
                    return fcompany;
                }

                public void setFcompany(Object fcompany) {
                    this.fcompany = fcompany;
                }

                public String getFtype() {
                    return ftype;
                }

                public void setFtype(String ftype) {
                    this.ftype = ftype;
                }

                public Object getFwhitelistType() {
                    return fwhitelistType;
                }

                public void setFwhitelistType(Object fwhitelistType) {
                    this.fwhitelistType = fwhitelistType;
                }

                public String getFblacklistType() {
                    return fblacklistType;
                }

                public void setFblacklistType(String fblacklistType) {
                    this.fblacklistType = fblacklistType;
                }

                public String getFgender() {
                    return fgender;
                }

                public void setFgender(String fgender) {
                    this.fgender = fgender;
                }

                public Object getFnationality() {
                    return fnationality;
                }

                public void setFnationality(Object fnationality) {
                    this.fnationality = fnationality;
                }

                public Object getFcardType() {
                    return fcardType;
                }

                public void setFcardType(Object fcardType) {
                    this.fcardType = fcardType;
                }

                public String getFcardNumber() {
                    return fcardNumber;
                }

                public void setFcardNumber(String fcardNumber) {
                    this.fcardNumber = fcardNumber;
                }

                public Object getFollowMan() {
                    return followMan;
                }

                public void setFollowMan(Object followMan) {
                    this.followMan = followMan;
                }

                public String getFaddress() {
                    return faddress;
                }

                public void setFaddress(String faddress) {
                    this.faddress = faddress;
                }

                public Object getFemail() {
                    return femail;
                }

                public void setFemail(Object femail) {
                    this.femail = femail;
                }

                public Object getFwechat() {
                    return fwechat;
                }

                public void setFwechat(Object fwechat) {
                    this.fwechat = fwechat;
                }

                public Object getFwhatsapp() {
                    return fwhatsapp;
                }

                public void setFwhatsapp(Object fwhatsapp) {
                    this.fwhatsapp = fwhatsapp;
                }

                public Object getFmainBusiness() {
                    return fmainBusiness;
                }

                public void setFmainBusiness(Object fmainBusiness) {
                    this.fmainBusiness = fmainBusiness;
                }

                public Object getFnotice() {
                    return fnotice;
                }

                public void setFnotice(Object fnotice) {
                    this.fnotice = fnotice;
                }

                public Object getFaddTime() {
                    return faddTime;
                }

                public void setFaddTime(Object faddTime) {
                    this.faddTime = faddTime;
                }

                public Object getFblackReason() {
                    return fblackReason;
                }

                public void setFblackReason(Object fblackReason) {
                    this.fblackReason = fblackReason;
                }

                public Object getFapplyStatus() {
                    return fapplyStatus;
                }

                public void setFapplyStatus(Object fapplyStatus) {
                    this.fapplyStatus = fapplyStatus;
                }

                public Object getFvisitTime() {
                    return fvisitTime;
                }

                public void setFvisitTime(Object fvisitTime) {
                    this.fvisitTime = fvisitTime;
                }

                public int getFvisitCount() {
                    return fvisitCount;
                }

                public void setFvisitCount(int fvisitCount) {
                    this.fvisitCount = fvisitCount;
                }

                public Object getFblackOrigin() {
                    return fblackOrigin;
                }

                public void setFblackOrigin(Object fblackOrigin) {
                    this.fblackOrigin = fblackOrigin;
                }

                public String getFvisitSync() {
                    return fvisitSync;
                }

                public void setFvisitSync(String fvisitSync) {
                    this.fvisitSync = fvisitSync;
                }

                public long getFttpCheckId() {
                    return fttpCheckId;
                }

                public void setFttpCheckId(long fttpCheckId) {
                    this.fttpCheckId = fttpCheckId;
                }
            }
        }
    }

    /**
     * A section whose item class ItemsBean nests a FuserBean. It follows the same total-plus-list
     * shape, with the same null and consistency rules.
     */
    public static class MomentsBean implements Serializable {

        /**
         * Independent of items.size(), like every total in the file.
         */
        private int total;
        private List<ItemsBean> items;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself; it is null until setItems runs.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Apart from the nested fuser, this record holds plain Strings and three ints, so it has
         * no Object-typed fields.
         */
        public static class ItemsBean implements Serializable {

            private String fdel;
            private String fcreateTime;
            private String fupdateTime;
            /**
             * Primitive id: 0 when unset.
             */
            private int fmomentId;
            /**
             * Null until set; readers must check it before reading user details.
             */
            private FuserBean fuser;
            private String ftitle;
            private String fcontent;
            /**
             * A single String rather than a list. If it carries several entries, any splitting or
             * joining is left to the callers.
             */
            private String fimages;
            private String fmomentType;
            private String fallow;
            /**
             * The accessors getFocusNum and setFocusNum give the property "focusNum", matching the
             * field. Like fcommentNum, it reads 0 when unset.
             */
            private int focusNum;
            /**
             * A plain int counter that this class never updates on its own; only setFcommentNum
             * changes it.
             */
            private int fcommentNum;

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

            public int getFmomentId() {
                return fmomentId;
            }

            public void setFmomentId(int fmomentId) {
                this.fmomentId = fmomentId;
            }

            public FuserBean getFuser() {
                return fuser;
            }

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

            /**
             * This user record has no Object-typed fields: all are Strings except the ints
             * fuserId, fage and ftaskValue. None is transient, so every field is written when the
             * record is serialized.
             */
            public static class FuserBean implements Serializable {

                private String fdel;
                private String fcreateTime;
                private String fupdateTime;
                /**
                 * Primitive id: 0 when unset.
                 */
                private int fuserId;
                private String fuserName;
                private String frealName;
                private String fnickName;
                /**
                 * Stored and returned as given, like every other String here; no field is marked
                 * transient, so this value is serialized with the rest.
                 */
                private String fpassword;
                private String fphone;
                private String femail;
                private String fidCard;
                private String ftelephone;
                private String faddress;
                private String fuserStatus;
                private String fheadImg;
                /**
                 * Primitive: it reads 0 when unset, so a missing age and an age of 0 cannot be
                 * told apart.
                 */
                private int fage;
                private String fremark;
                private String fuserSex;
                private String fuserSource;
                /**
                 * Plain int, 0 by default; nothing in the class changes it except setFtaskValue.
                 */
                private int ftaskValue;
                /**
                 * Kept as text exactly as set; any image or code built from it is produced
                 * elsewhere.
                 */
                private String frecommendQrcode;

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

                public int getFtaskValue() {
                    return ftaskValue;
                }

                public void setFtaskValue(int ftaskValue) {
                    this.ftaskValue = ftaskValue;
                }

                public String getFrecommendQrcode() {
                    return frecommendQrcode;
                }

                public void setFrecommendQrcode(String frecommendQrcode) {
                    this.frecommendQrcode = frecommendQrcode;
                }
            }
        }
    }
}
