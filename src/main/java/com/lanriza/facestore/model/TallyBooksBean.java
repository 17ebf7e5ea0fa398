/*
 * Models a period's account book as a list of entries, each with an optional nested customer;
 * @SerializedName tells Gson which JSON key fills a field of another name. Entries have setters
 * for the editable parts (price, time, types, remark, image, customer). The id, person id and
 * update time have only getters, so they keep whatever value was read in.
 */
package com.lanriza.facestore.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Account-book entries of a period.
 */
public class TallyBooksBean implements Serializable {

    /**
     * Null when the data has no entries key, so callers must check it before iterating.
     */
    private List<TallyInfoBosBean> tallyInfoBos;

    public List<TallyInfoBosBean> getTallyInfoBos() {
        return tallyInfoBos;
    }

    /**
     * One account-book entry; ftallyTime "yyyy-MM-dd".
     */
    public static class TallyInfoBosBean implements Serializable {

        private String ftallyBookId;
        private String ftallyPrice;
        private String ftallyTime;
        private String ftallyType;
        private String finOutPriceType;
        private String faccountType;
        private String fremark;
        private String ftallyImg;
        private String fpersonId;
        private String fupdateTime;
        /**
         * The customer is a nested object rather than a flat name, so the name is reached through
         * getFcustomer().getFpersonName(). Both nested types implement Serializable because
         * serializing an entry also serializes its customer, and a non-serializable customer would
         * throw NotSerializableException.
         */
        private FcustomerBean fcustomer;

        public String getFtallyBookId() {
            return ftallyBookId;
        }

        public String getFtallyPrice() {
            return ftallyPrice;
        }

        public void setFtallyPrice(String ftallyPrice) {
            this.ftallyPrice = ftallyPrice;
        }

        public String getFtallyTime() {
            return ftallyTime;
        }

        public void setFtallyTime(String ftallyTime) {
            this.ftallyTime = ftallyTime;
        }

        public String getFtallyType() {
            return ftallyType;
        }

        public void setFtallyType(String ftallyType) {
            this.ftallyType = ftallyType;
        }

        public String getFinOutPriceType() {
            return finOutPriceType;
        }

        public void setFinOutPriceType(String finOutPriceType) {
            this.finOutPriceType = finOutPriceType;
        }

        public String getFaccountType() {
            return faccountType;
        }

        public void setFaccountType(String faccountType) {
            this.faccountType = faccountType;
        }

        public String getFremark() {
            return fremark;
        }

        public void setFremark(String fremark) {
            this.fremark = fremark;
        }

        public String getFtallyImg() {
            return ftallyImg;
        }

        public void setFtallyImg(String ftallyImg) {
            this.ftallyImg = ftallyImg;
        }

        public String getFpersonId() {
            return fpersonId;
        }

        public String getFupdateTime() {
            return fupdateTime;
        }

        public FcustomerBean getFcustomer() {
            return fcustomer;
        }

        public void setFcustomer(FcustomerBean fcustomer) {
            this.fcustomer = fcustomer;
        }

        /**
         * Customer of an entry.
         */
        public static class FcustomerBean implements Serializable {

            private String fpersonName;
            /**
             * Gson reads and writes this field under the key fpersonId; it is an Integer, so an
             * absent key leaves null, not 0.
             */
            @SerializedName("fpersonId")
            private Integer fpersonIdX;

            public String getFpersonName() {
                return fpersonName;
            }

            public void setFpersonName(String fpersonName) {
                this.fpersonName = fpersonName;
            }

            public void setFpersonIdX(Integer fpersonIdX) {
                this.fpersonIdX = fpersonIdX;
            }
        }
    }
}
