/*
 * A serializable holder that ties an integer dac type and a long dac ID to one DacSetting, with no
 * checks on any value.
 */
package com.ixvevan.client.bean;

import java.io.Serializable;

public class SceneDacSetting implements Serializable {
    private int dacType;
    private long dacId;

    /**
     * Java serialization also writes this referenced object when it is non-null, so that object
     * must be serializable too.
     */
    private DacSetting dacSetting;

    public int getDacType() {
        return dacType;
    }

    public void setDacType(int dacType) {
        this.dacType = dacType;
    }

    public long getDacId() {
        return dacId;
    }

    public void setDacId(long dacId) {
        this.dacId = dacId;
    }

    public DacSetting getDacSetting() {
        return dacSetting;
    }

    public void setDacSetting(DacSetting dacSetting) {
        this.dacSetting = dacSetting;
    }
}
