/*
 * Holds customer counts by category for one month, with allCount as their total, which is computed
 * once when the full constructor runs.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

public class MyCustomersBean implements Serializable {

    /**
     * Stored as given text; nothing here parses or checks it.
     */
    private String fvisitMonth;
    private int vipCount;
    private int newCount;
    private int normalCount;
    private int blackCount;

    public int getSalesmanCount() {
        return salesmanCount;
    }

    public void setSalesmanCount(int salesmanCount) {
        this.salesmanCount = salesmanCount;
    }

    private int salesmanCount;

    public int getPotentialCount() {
        return potentialCount;
    }

    public void setPotentialCount(int potentialCount) {
        this.potentialCount = potentialCount;
    }

    private int potentialCount;
    private int allCount;

    /**
     * Leaves every count, allCount included, at 0 and the month null, to be filled through
     * setters.
     */
    public MyCustomersBean() {
    }

    public MyCustomersBean(String fvisitMonth, int vipCount, int newCount, int normalCount, int blackCount, int salesmanCount, int potentialCount) {
        this.fvisitMonth = fvisitMonth;
        this.vipCount = vipCount;
        this.newCount = newCount;
        this.normalCount = normalCount;
        this.blackCount = blackCount;
        this.salesmanCount = salesmanCount;
        this.potentialCount = potentialCount;
        // Sums the six counts once, at construction: 2, 3, 5, 0, 1 and 4 give 15. Later setter
        // calls on any count do not refresh this total, and the int sum wraps if it passes
        // Integer.MAX_VALUE.
        allCount = vipCount + newCount + normalCount + blackCount + salesmanCount + potentialCount;
    }

    public String getFvisitMonth() {
        return fvisitMonth;
    }

    public void setFvisitMonth(String fvisitMonth) {
        this.fvisitMonth = fvisitMonth;
    }

    public int getVipCount() {
        return vipCount;
    }

    public void setVipCount(int vipCount) {
        this.vipCount = vipCount;
    }

    public int getNewCount() {
        return newCount;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public int getNormalCount() {
        return normalCount;
    }

    public void setNormalCount(int normalCount) {
        this.normalCount = normalCount;
    }

    public int getBlackCount() {
        return blackCount;
    }

    public void setBlackCount(int blackCount) {
        this.blackCount = blackCount;
    }

    public int getAllCount() {
        return allCount;
    }

    /**
     * Overwrites the stored total directly, so it can disagree with the six counts; after the
     * no-argument constructor it is the only way to set a total.
     */
    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }
}
