/*
 * Holds a product name and two prices.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

public class PriceBean implements Serializable {

    private String fproductName;
    /**
     * A boxed Double, so a price can be null, and unboxing an unset value into a double throws
     * NullPointerException.
     */
    private Double fproductPrice;

    public String getFproductName() {
        return fproductName;
    }

    public void setFproductName(String fproductName) {
        this.fproductName = fproductName;
    }

    public Double getFproductPrice() {
        return fproductPrice;
    }

    public void setFproductPrice(Double fproductPrice) {
        this.fproductPrice = fproductPrice;
    }

    public Double getForiginalPrice() {
        return foriginalPrice;
    }

    public void setForiginalPrice(Double foriginalPrice) {
        this.foriginalPrice = foriginalPrice;
    }

    /**
     * Declared after its accessors, and it also starts null.
     */
    private Double foriginalPrice;

}
