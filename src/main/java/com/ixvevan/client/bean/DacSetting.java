/*
 * Holds one DAC's settings as nine int fields, several of them on/off values named flags, behind
 * getter and setter pairs. It implements Serializable so it can travel inside a serialized
 * DacInfo. Every field starts at 0.
 */
package com.ixvevan.client.bean;

import java.io.Serializable;

public class DacSetting implements Serializable {
    /**
     * Flags are ints rather than booleans, so any int value passes through unchecked, not only 0
     * and 1.
     */
    private int SMSFlag;
    private int alarmFlag;
    private int humanTraceFlag;
    /**
     * The unit of interval is not stated here. Like sensitive, it is stored as given, with no
     * range check.
     */
    private int interval;
    private int openFlag;
    private int pushFlag;
    private int pushType;
    private int recordFlag;
    private int sensitive;

    public int getOpenFlag() {
        return this.openFlag;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    public int getRecordFlag() {
        return this.recordFlag;
    }

    public void setRecordFlag(int recordFlag) {
        this.recordFlag = recordFlag;
    }

    public int getPushFlag() {
        return this.pushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public int getPushType() {
        return this.pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public int getAlarmFlag() {
        return this.alarmFlag;
    }

    public void setAlarmFlag(int alarmFlag) {
        this.alarmFlag = alarmFlag;
    }

    public int getSMSFlag() {
        return this.SMSFlag;
    }

    public void setSMSFlag(int SMSFlag) {
        this.SMSFlag = SMSFlag;
    }

    public int getHumanTraceFlag() {
        return this.humanTraceFlag;
    }

    public void setHumanTraceFlag(int humanTraceFlag) {
        this.humanTraceFlag = humanTraceFlag;
    }

    public int getSensitive() {
        return this.sensitive;
    }

    public void setSensitive(int sensitive) {
        this.sensitive = sensitive;
    }

    public int getInterval() {
        return this.interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
