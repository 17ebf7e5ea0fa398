package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * Income and expense of one day of the account flow.
 */
public class MyLiushuiBean implements Serializable {

    private String shouru;
    private String zhichu;

    public String getShouru() {
        return shouru;
    }

    public void setShouru(String shouru) {
        this.shouru = shouru;
    }

    public String getZhichu() {
        return zhichu;
    }

    public void setZhichu(String zhichu) {
        this.zhichu = zhichu;
    }
}
