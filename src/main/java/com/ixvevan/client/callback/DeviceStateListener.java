package com.ixvevan.client.callback;

import com.ixvevan.client.constant.DevicePresenceState;

/**
 * Presence state of a device changed.
 */
public interface DeviceStateListener {
    void onDeviceStateChange(String userId, String deviceId, DevicePresenceState state);
}
