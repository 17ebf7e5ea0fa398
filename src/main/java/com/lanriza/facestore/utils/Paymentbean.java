/*
 * Holds an order id, an int modelid and a payment type string, with a getter and setter for each.
 */
package com.lanriza.facestore.utils;

public class Paymentbean {

    private String orderId;
    private int modelid;
    private String payType;

    /**
     * Leaves payType null; use the three-argument constructor or setPayType to provide it.
     */
    public Paymentbean(String orderId, int modelid) {
        this.orderId = orderId;
        this.modelid = modelid;
    }

    public Paymentbean(String orderId, int modelid, String payType) {
        this.orderId = orderId;
        this.modelid = modelid;
        this.payType = payType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getModelid() {
        return modelid;
    }

    public void setModelid(int modelid) {
        this.modelid = modelid;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
