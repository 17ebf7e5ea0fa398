/*
 * Holds a device's capability flags and an int lens type as mutable fields with getter and setter
 * pairs, without validation or derived values. Flags read false and lenType reads 0 until they are
 * set.
 */
package com.ixvevan.client.bean;

public class AppDevCfg {
    private int lenType;
    private boolean supportAec;
    private boolean supportMultiLight;
    private boolean supportPtz;
    private boolean supportRd;

    public boolean isSupportAec() {
        return this.supportAec;
    }

    public void setSupportAec(boolean supportAec) {
        this.supportAec = supportAec;
    }

    public boolean isSupportPtz() {
        return this.supportPtz;
    }

    public void setSupportPtz(boolean supportPtz) {
        this.supportPtz = supportPtz;
    }

    public boolean isSupportRd() {
        return this.supportRd;
    }

    public void setSupportRd(boolean supportRd) {
        this.supportRd = supportRd;
    }

    public boolean isSupportMultiLight() {
        return this.supportMultiLight;
    }

    public void setSupportMultiLight(boolean supportMultiLight) {
        this.supportMultiLight = supportMultiLight;
    }

    public int getLenType() {
        return this.lenType;
    }

    public void setLenType(int lenType) {
        this.lenType = lenType;
    }
}
