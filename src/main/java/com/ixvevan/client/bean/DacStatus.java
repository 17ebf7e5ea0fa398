/*
 * Pairs a DAC's long id and int type with an int status, which lets a status match a DacInfo by
 * the same id and type values.
 */
package com.ixvevan.client.bean;

public class DacStatus {
    private long dacId;
    private int dacType;
    private int status;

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

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
