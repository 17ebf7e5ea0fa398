package com.ixvevan.client.callback;

import com.ixvevan.client.constant.DeviceCfgItem;

/**
 * A device's configuration changed; item tells which part.
 */
public interface DeviceConfigUpdateCallback {
    void onDeviceConfigUpdate(String deviceId, DeviceCfgItem item);
}
