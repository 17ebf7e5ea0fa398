/*
 * Serializable holder for eight visit counts, each a String set and read through its own accessor
 * pair with no parsing or checks. It shares the visitNewCount name with ChartBean, but the two are
 * unrelated types, so values must be copied across field by field.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

public class ChartallBean implements Serializable {
    /**
     * Every count starts as null, not "0". A caller adding counts must treat an unset field as
     * missing before calling Integer.parseInt on it.
     */
    private String visitPotentialCount;
    private String visitSalesmanCount;
    private String visitSocietyCount;
    /**
     * Spelled with a capital C, so the accessors are getVisitVipCount and setVisitVipCount, not
     * the getVisitVipcount form used in ChartBean.
     */
    private String visitVipCount;
    private String visitNewCount;
    private String visitCustomerCount;
    private String visitDishonestCount;
    private String visitMyblackCount;

    public String getVisitPotentialCount() {
        return visitPotentialCount;
    }

    public void setVisitPotentialCount(String visitPotentialCount) {
        this.visitPotentialCount = visitPotentialCount;
    }

    public String getVisitSalesmanCount() {
        return visitSalesmanCount;
    }

    public void setVisitSalesmanCount(String visitSalesmanCount) {
        this.visitSalesmanCount = visitSalesmanCount;
    }

    public String getVisitSocietyCount() {
        return visitSocietyCount;
    }

    public void setVisitSocietyCount(String visitSocietyCount) {
        this.visitSocietyCount = visitSocietyCount;
    }

    public String getVisitVipCount() {
        return visitVipCount;
    }

    public void setVisitVipCount(String visitVipCount) {
        this.visitVipCount = visitVipCount;
    }

    public String getVisitNewCount() {
        return visitNewCount;
    }

    public void setVisitNewCount(String visitNewCount) {
        this.visitNewCount = visitNewCount;
    }

    public String getVisitCustomerCount() {
        return visitCustomerCount;
    }

    public void setVisitCustomerCount(String visitCustomerCount) {
        this.visitCustomerCount = visitCustomerCount;
    }

    public String getVisitDishonestCount() {
        return visitDishonestCount;
    }

    public void setVisitDishonestCount(String visitDishonestCount) {
        this.visitDishonestCount = visitDishonestCount;
    }

    public String getVisitMyblackCount() {
        return visitMyblackCount;
    }

    public void setVisitMyblackCount(String visitMyblackCount) {
        this.visitMyblackCount = visitMyblackCount;
    }
}
