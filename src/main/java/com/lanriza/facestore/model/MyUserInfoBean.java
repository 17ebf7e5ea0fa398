/*
 * Wraps a list of user records and a success value kept as text. The records are of the nested
 * items class, whose public String fields, numeric-looking ones included, are read and written
 * directly.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;
import java.util.List;

public class MyUserInfoBean {

    private List<items> items;
    private String success;

    public List<MyUserInfoBean.items> getItems() {
        return items;
    }

    public void setItems(List<MyUserInfoBean.items> items) {
        this.items = items;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing MyUserInfoBean and can
     * only be created through one.
     */
    public class items implements Serializable {
        public String  fuserId;
        public String  fuserName;
        public String  frealName;
        public String  fnickName;
        public String  fpassword;
        public String  fphone;
        public String  femail;
        public String  fidCard;
        public String  ftelephone;
        public String  faddress;
        public String  fuserStatus;
        public String  fheadImg;
        public String  fage;
        public String  fremark;
        public String  fuserSex;
        public String  fcreateTime;
        public String  fupdateTime;
        public String  fdel;
    }

}
