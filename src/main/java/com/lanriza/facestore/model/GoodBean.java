package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * Share of good ratings of one customer, as text such as "98%".
 */
public class GoodBean implements Serializable {

    private String rate;

    public String getRate() {
        return rate;
    }
}
