/*
 * Models one comment as nested Serializable data: its own fields, its author as FuserBean, the
 * comment it replies to as FparentCommentBean and the post it belongs to as FmomentBean. The
 * parent carries its author as FuserBeanX and its own post type, which adds that post's author as
 * FuserBeanXX. The parent's parent is only an Object, so typed nesting stops one level up. Every
 * accessor stores or returns the reference as given, with no copying, validation or defaults
 * beyond Java's zero and null.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

public class CommentsBean implements Serializable{

    /**
     * An int, so it reads 0 until set and cannot hold ids above Integer.MAX_VALUE.
     */
    private int fcommentId;
    private String fcommentContent;
    /**
     * The author, held as the nested FuserBean. FuserBeanX and FuserBeanXX have the same eighteen
     * fields but are separate types, so one cannot be assigned to another without copying each
     * field.
     */
    private FuserBean fuser;
    /**
     * Typed as FparentCommentBean rather than CommentsBean. A reply's parent therefore has fallow
     * and an FuserBeanX author, but no typed parent of its own.
     */
    private FparentCommentBean fparentComment;
    /**
     * Refers to the inner FmomentBean declared below, which has no author field. The FmomentBean
     * inside FparentCommentBean is a different class that does have one.
     */
    private FmomentBean fmoment;
    /**
     * Both timestamps are plain Strings. Nothing here parses them or checks that the update time
     * follows the creation time.
     */
    private String fcreateTime;
    private String fupdateTime;
    /**
     * Held as a String; no set of allowed values is enforced here.
     */
    private String fdel;
    /**
     * Carried by both comment levels, while only the parent level also has fallow.
     */
    private String fpath;

    /**
     * Returns the inner CommentsBean.FmomentBean type, or null if no post was set.
     */
    public FmomentBean getFmoment() {
        return fmoment;
    }

    /**
     * Keeps the caller's FmomentBean object itself, so later changes to that object show through
     * getFmoment.
     */
    public void setFmoment(FmomentBean fmoment) {
        this.fmoment = fmoment;
    }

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

    public int getFcommentId() {
        return fcommentId;
    }

    /**
     * Accepts any int, including zero and negatives, with no uniqueness check.
     */
    public void setFcommentId(int fcommentId) {
        this.fcommentId = fcommentId;
    }

    public String getFcommentContent() {
        return fcommentContent;
    }

    public void setFcommentContent(String fcommentContent) {
        this.fcommentContent = fcommentContent;
    }

    /**
     * Returns null until setFuser runs; nothing here creates a default user.
     */
    public FuserBean getFuser() {
        return fuser;
    }

    public void setFuser(FuserBean fuser) {
        this.fuser = fuser;
    }

    public String getFpath() {
        return fpath;
    }

    public void setFpath(String fpath) {
        this.fpath = fpath;
    }

    /**
     * Returns null for a comment with no parent set, so callers walking upward must check it
     * before reading parent fields.
     */
    public FparentCommentBean getFparentComment() {
        return fparentComment;
    }

    /**
     * Accepts null, which leaves the comment without a parent.
     */
    public void setFparentComment(FparentCommentBean fparentComment) {
        this.fparentComment = fparentComment;
    }

    /**
     * Non-static, so each instance holds a hidden reference to an enclosing CommentsBean and must
     * be created as comment.new FmomentBean(). Java serialization of it also writes that enclosing
     * comment through the hidden reference.
     */
    public class FmomentBean implements Serializable {

        private int fmomentId;
        private String ftitle;
        private String fcontent;
        /**
         * One String for the images; this class does not split or count them.
         */
        private String fimages;
        private String fmomentType;
        private String fallow;
        /**
         * Both counters are ints that default to 0, so a missing count and a real zero look the
         * same. Nothing keeps fcommentNum equal to any number of CommentsBean objects.
         */
        private int focusNum;
        private int fcommentNum;
        private String fcreateTime;
        private String fupdateTime;
        /**
         * fdel, fcreateTime and fupdateTime here belong to the post and are separate from the
         * comment's own fields of the same names.
         */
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

        public int getFmomentId() {
            return fmomentId;
        }

        public void setFmomentId(int fmomentId) {
            this.fmomentId = fmomentId;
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

        /**
         * Returned as stored; this class does not limit the type to any set of values.
         */
        public String getFmomentType() {
            return fmomentType;
        }

        public void setFmomentType(String fmomentType) {
            this.fmomentType = fmomentType;
        }

        /**
         * Same rule as fmomentType: no values are checked or interpreted here.
         */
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
    }

    /**
     * Static, so it can be built without a CommentsBean. Its nine fields that share names with
     * CommentsBean hold the parent comment's values, and it adds fallow, which only this level
     * has.
     */
    public static class FparentCommentBean implements Serializable {

        private int fcommentId;
        private String fcommentContent;
        /**
         * Author of the parent comment, typed FuserBeanX, so it is not interchangeable with the
         * FuserBean used for the reply's author.
         */
        private FuserBeanX fuser;
        /**
         * Declared as Object, so any value can be stored and readers must cast or inspect it. For
         * Java serialization to succeed, the value must be null or Serializable.
         */
        private Object fparentComment;
        /**
         * Inside this class the name FmomentBean resolves to the nested static class below. That
         * class shadows the inner FmomentBean of CommentsBean, so this post carries an FuserBeanXX
         * author.
         */
        private FmomentBean fmoment;
        private String fcreateTime;
        private String fupdateTime;
        private String fdel;
        private String fpath;
        /**
         * Present only at this level; CommentsBean itself has no fallow, though both post classes
         * do.
         */
        private String fallow;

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

        public int getFcommentId() {
            return fcommentId;
        }

        public void setFcommentId(int fcommentId) {
            this.fcommentId = fcommentId;
        }

        public String getFcommentContent() {
            return fcommentContent;
        }

        public void setFcommentContent(String fcommentContent) {
            this.fcommentContent = fcommentContent;
        }

        public FuserBeanX getFuser() {
            return fuser;
        }

        public void setFuser(FuserBeanX fuser) {
            this.fuser = fuser;
        }

        public String getFpath() {
            return fpath;
        }

        public void setFpath(String fpath) {
            this.fpath = fpath;
        }

        /**
         * A caller reading a grandparent must cast the result, because nothing here records which
         * type was stored.
         */
        public Object getFparentComment() {
            return fparentComment;
        }

        /**
         * Accepts any object without a type check, so a wrong type only surfaces when a caller
         * casts the value returned by getFparentComment.
         */
        public void setFparentComment(Object fparentComment) {
            this.fparentComment = fparentComment;
        }

        /**
         * Returns the nested FparentCommentBean.FmomentBean type, so the result cannot be passed
         * where CommentsBean.FmomentBean is expected.
         */
        public FmomentBean getFmoment() {
            return fmoment;
        }

        public void setFmoment(FmomentBean fmoment) {
            this.fmoment = fmoment;
        }

        public String getFallow() {
            return fallow;
        }

        public void setFallow(String fallow) {
            this.fallow = fallow;
        }

        /**
         * Static and nested in FparentCommentBean. It has the same eleven fields as the inner
         * FmomentBean of CommentsBean plus fuser, and the two are distinct types.
         */
        public static class FmomentBean implements Serializable {

            private int fmomentId;
            private String ftitle;
            private String fcontent;
            private String fimages;
            private String fmomentType;
            private String fallow;
            /**
             * Same rule as the counters in the inner FmomentBean: an unset count reads 0.
             */
            private int focusNum;
            private int fcommentNum;
            private String fcreateTime;
            private String fupdateTime;
            private String fdel;
            /**
             * The post's author, a third copy of the user shape as FuserBeanXX, nested one level
             * deeper than FuserBeanX.
             */
            private FuserBeanXX fuser;

            public int getFmomentId() {
                return fmomentId;
            }

            public void setFmomentId(int fmomentId) {
                this.fmomentId = fmomentId;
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

            public String getFdel() {
                return fdel;
            }

            public void setFdel(String fdel) {
                this.fdel = fdel;
            }

            /**
             * Null until set, so readers following parent to post to author must check each step
             * for null.
             */
            public FuserBeanXX getFuser() {
                return fuser;
            }

            public void setFuser(FuserBeanXX fuser) {
                this.fuser = fuser;
            }

            /**
             * Eighteen fields that match FuserBean and FuserBeanX in name and type. From a comment
             * it is reached only through fparentComment, then fmoment, then fuser.
             */
            public static class FuserBeanXX implements Serializable {

                private int fuserId;
                private String fphone;
                private String femail;
                private String fuserName;
                private String fnickName;
                private String fcreateTime;
                private String fupdateTime;
                private String fdel;
                private String faddress;
                private String ftelephone;
                private String fpassword;
                private String fidCard;
                private String fuserStatus;
                private String fheadImg;
                /**
                 * fage and fuserId are ints that read 0 until set; every other field here is a
                 * String that reads null.
                 */
                private int fage;
                private String fremark;
                private String fuserSex;
                private String fuserSource;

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

                /**
                 * fuserName and fnickName are set independently; neither is filled from the other.
                 */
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

                /**
                 * Held as a String; no status values are defined or checked here.
                 */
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
            }
        }

        /**
         * Static and nested in FparentCommentBean, so outside code names it
         * CommentsBean.FparentCommentBean.FuserBeanX. A value built as FuserBean or FuserBeanXX
         * must be copied field by field to fit here.
         */
        public static class FuserBeanX implements Serializable {

            private int fuserId;
            private String fphone;
            private String femail;
            private String fuserName;
            private String fnickName;
            private String fcreateTime;
            private String fupdateTime;
            private String fdel;
            private String faddress;
            private String ftelephone;
            private String fpassword;
            private String fidCard;
            private String fuserStatus;
            private String fheadImg;
            /**
             * An int, so an age never set reads 0 rather than null.
             */
            private int fage;
            private String fremark;
            private String fuserSex;
            private String fuserSource;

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

            /**
             * Kept as given, like fuserStatus in the other two user types.
             */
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
        }
    }

    /**
     * Static, with the same eighteen fields as FuserBeanX and FuserBeanXX. It is the only user
     * type the top-level comment uses directly.
     */
    public static class FuserBean implements Serializable {

        private int fuserId;
        private String fphone;
        private String femail;
        private String fuserName;
        private String fnickName;
        private String fcreateTime;
        private String fupdateTime;
        private String fdel;
        private String faddress;
        private String ftelephone;
        private String fpassword;
        private String fidCard;
        private String fuserStatus;
        private String fheadImg;
        /**
         * An int, so an age of 0 and an unset age look the same to a reader.
         */
        private int fage;
        private String fremark;
        private String fuserSex;
        private String fuserSource;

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

        /**
         * Returns 0 until setFuserId runs.
         */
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

        /**
         * Like every setter here, it stores the argument as given, null included, and
         * getFuserSource returns that same reference.
         */
        public void setFuserSource(String fuserSource) {
            this.fuserSource = fuserSource;
        }
    }
}
