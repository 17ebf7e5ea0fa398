/*
 * Holds whether cloud storage is supported, plus int storage mode and day values. The day value is
 * an int with no bound check.
 */
package com.ixvevan.client.bean;

public class CloudChargeInfo {
    private int storageDay;
    private int storageMode;
    private boolean support;

    public boolean isSupport() {
        return this.support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public int getStorageMode() {
        return this.storageMode;
    }

    public void setStorageMode(int storageMode) {
        this.storageMode = storageMode;
    }

    public int getStorageDay() {
        return this.storageDay;
    }

    public void setStorageDay(int storageDay) {
        this.storageDay = storageDay;
    }
}
