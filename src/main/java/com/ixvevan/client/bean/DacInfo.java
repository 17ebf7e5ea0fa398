/*
 * Describes one DAC entry: a long id, a name, an int type, an enable flag, a power level, a
 * free-form string property, a DacSetting and a list of ScheduleInfo. It implements Serializable,
 * and DacSetting does too, so a serialized DacInfo carries its settings along with it. Fields are
 * plain and unchecked.
 */
package com.ixvevan.client.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DacInfo implements Serializable {
    /**
     * A long, like the DACId in ExtendedProperties and dacId in DacStatus, so an id can be matched
     * across these types without narrowing.
     */
    private long dacId;
    private String dacName;
    private DacSetting dacSetting;
    private int dacType;
    private boolean enableFlag;
    /**
     * Kept as an unparsed string, and nothing here reads its contents.
     */
    private String externProp;
    private int powerLevel;
    /**
     * Null until set. The setter stores the caller's list object and the getter returns it, so
     * both share changes.
     */
    private ArrayList<ScheduleInfo> scheduleInfoList;

    public boolean isEnableFlag() {
        return this.enableFlag;
    }

    public void setEnableFlag(boolean enableFlag) {
        this.enableFlag = enableFlag;
    }

    public int getPowerLevel() {
        return this.powerLevel;
    }

    public void setPowerLevel(int powerLevel) {
        this.powerLevel = powerLevel;
    }

    public int getDacType() {
        return this.dacType;
    }

    public void setDacType(int dacType) {
        this.dacType = dacType;
    }

    public long getDacId() {
        return this.dacId;
    }

    public void setDacId(long dacId) {
        this.dacId = dacId;
    }

    public String getDacName() {
        return this.dacName;
    }

    public void setDacName(String dacName) {
        this.dacName = dacName;
    }

    public String getExternProp() {
        return this.externProp;
    }

    public void setExternProp(String externProp) {
        this.externProp = externProp;
    }

    public ArrayList<ScheduleInfo> getScheduleInfoList() {
        return this.scheduleInfoList;
    }

    public void setScheduleInfoList(ArrayList<ScheduleInfo> scheduleInfoList) {
        this.scheduleInfoList = scheduleInfoList;
    }

    public DacSetting getDacSetting() {
        return this.dacSetting;
    }

    public void setDacSetting(DacSetting dacSetting) {
        this.dacSetting = dacSetting;
    }
}
