/*
 * Holds one isPay value as a String rather than a boolean, null until set.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

public class PayResultBean implements Serializable {

    private String isPay;

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }
}
