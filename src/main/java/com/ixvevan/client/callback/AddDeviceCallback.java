package com.ixvevan.client.callback;

import com.ixvevan.client.constant.HmError;

/**
 * Result of adding a device to a group (HMViewerUser.addDeviceByLanSearch).
 */
public interface AddDeviceCallback {
    void onAddDeviceCallback(int reqId, String deviceId, HmError error);
}
