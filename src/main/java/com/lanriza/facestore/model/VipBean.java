package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * VIP state: isVip "Y" or "N", fendDate "yyyy-MM-dd".
 */
public class VipBean implements Serializable {

    private String isVip;
    private String fendDate;

    public String getIsVip() {
        return isVip;
    }

    public String getFendDate() {
        return fendDate;
    }
}
