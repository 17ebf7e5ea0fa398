package com.ixvevan.client.callback;

import com.ixvevan.client.constant.HmError;

/**
 * Image bytes of a live stream or event.
 */
public interface GetImageCallback {
    void onGetImage(int reqId, byte[] image, HmError error);
}
