/*
 * A read-only view of one package: it has only getters, and no setters or constructor arguments.
 */
package com.ixvevan.client.bean;

public class ChargePackageInfo {
    private String expireDate;
    private int flag;
    private int packageId;
    private String startTime;

    /**
     * True only for a positive flag: 1 gives true, while 0 or -1 give false.
     */
    public boolean isInEffect() {
        return this.flag > 0;
    }

    public int getPackageId() {
        return this.packageId;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getExpireDate() {
        return this.expireDate;
    }
}
