/*
 * Holds an int open flag and a boolean setting flag as a Serializable pair, so it can be written
 * to object streams as long as its fields are plain values.
 */
package com.ixvevan.client.bean;

import java.io.Serializable;

public class DeviceSetting implements Serializable {
    private int openFlag;
    private boolean settingFlag;

    public boolean isSettingFlag() {
        return this.settingFlag;
    }

    public void setSettingFlag(boolean settingFlag) {
        this.settingFlag = settingFlag;
    }

    public int getOpenFlag() {
        return this.openFlag;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }
}
