package com.ixvevan.client.callback;

/**
 * Devices that can be upgraded; the ids come as one unparsed string.
 */
public interface CanUpdateToHmDevCallback {
    void onGetCanUpdateToHmDevice(String deviceIds);
}
