/*
 * Holds an order id and the fields a WeChat pay request is built from. All values are strings read
 * through getters, with no setters.
 */
package com.lanriza.facestore.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * WeChat order: the order id and the parameters of the pay request.
 */
public class WeixinBean implements Serializable {

    private String fordId;
    private FparamsBean fparams;

    public String getFordId() {
        return fordId;
    }

    public FparamsBean getFparams() {
        return fparams;
    }

    /**
     * Parameters of a WeChat pay request.
     */
    public static class FparamsBean implements Serializable {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword and cannot name a field, so the value is kept in packageX and
         * Gson maps the JSON key package to it.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Kept as a string, so it is not parsed here and keeps its exact text.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
