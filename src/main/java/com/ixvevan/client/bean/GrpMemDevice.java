/*
 * Records one device in a group as a device id, an int cached state and a join time. The join time
 * is kept as an unparsed string, so it cannot be compared as a time here.
 */
package com.ixvevan.client.bean;

public class GrpMemDevice {
    /**
     * The name says cached, but nothing here refreshes the value; it holds whatever was last set.
     */
    private int cacheDevState;
    private String deviceId;
    private String joinTime;

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getCacheDevState() {
        return this.cacheDevState;
    }

    public void setCacheDevState(int cacheDevState) {
        this.cacheDevState = cacheDevState;
    }

    public String getJoinTime() {
        return this.joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }
}
