/*
 * Describes event billing: whether it is supported, a storage flag, a storage day count and an int
 * event mode. Both booleans default to false and both ints to 0, with no range check.
 */
package com.ixvevan.client.bean;

public class EventChargeInfo {
    private int eventMode;
    private int storageDay;
    private boolean storageFlag;
    private boolean support;

    public boolean isSupport() {
        return this.support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public boolean isStorageFlag() {
        return this.storageFlag;
    }

    public void setStorageFlag(boolean storageFlag) {
        this.storageFlag = storageFlag;
    }

    public int getStorageDay() {
        return this.storageDay;
    }

    public void setStorageDay(int storageDay) {
        this.storageDay = storageDay;
    }

    public int getEventMode() {
        return this.eventMode;
    }

    public void setEventMode(int eventMode) {
        this.eventMode = eventMode;
    }
}
