package com.ixvevan.client.callback;

import com.ixvevan.client.constant.OSType;

/**
 * One device found by the LAN search, with its values in the order the native layer reports them.
 */
public interface LanSearchCallback {
    void onLanSearchDevice(String deviceId, String deviceIP, String localSubNet, String devModel, OSType osType);
}
