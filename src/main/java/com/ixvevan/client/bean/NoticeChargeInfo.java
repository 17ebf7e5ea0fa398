/*
 * A plain holder for two boolean flags and an integer push mode, with no checks. The flags start
 * false and the mode starts at 0 until a setter runs.
 */
package com.ixvevan.client.bean;

public class NoticeChargeInfo {
    private boolean support;
    private boolean storageFlag;
    private int pushMode;

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public boolean isStorageFlag() {
        return storageFlag;
    }

    public void setStorageFlag(boolean storageFlag) {
        this.storageFlag = storageFlag;
    }

    public int getPushMode() {
        return pushMode;
    }

    public void setPushMode(int pushMode) {
        this.pushMode = pushMode;
    }
}
