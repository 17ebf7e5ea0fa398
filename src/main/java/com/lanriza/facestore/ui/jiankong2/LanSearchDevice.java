package com.lanriza.facestore.ui.jiankong2;

import com.ixvevan.client.constant.OSType;

/**
 * One camera found by the search on the local network, as the SDK reported it.
 */
public class LanSearchDevice {
    private String deviceId;
    private String deviceIp;
    private String license;
    private OSType osType;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setOsType(OSType osType) {
        this.osType = osType;
    }
}
