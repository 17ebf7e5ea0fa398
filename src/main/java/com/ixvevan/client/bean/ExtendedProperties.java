/*
 * Carries extra event values: a long DAC id, an int DAC type, a duration and a presence type. It
 * is Serializable, and its DAC id and type use the same types as DacInfo, so values can be matched
 * without conversion.
 */
package com.ixvevan.client.bean;

import java.io.Serializable;

public class ExtendedProperties implements Serializable {
    private long DACId;
    private int DACType;
    private int duration;
    private int presenceType;

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDACType() {
        return this.DACType;
    }

    public void setDACType(int DACType) {
        this.DACType = DACType;
    }

    public long getDACId() {
        return this.DACId;
    }

    public void setDACId(long DACId) {
        this.DACId = DACId;
    }

    public int getPresenceType() {
        return this.presenceType;
    }

    public void setPresenceType(int presenceType) {
        this.presenceType = presenceType;
    }
}
