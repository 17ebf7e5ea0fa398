package com.ixvevan.client.callback;

import com.ixvevan.client.constant.HmError;

/**
 * Address of a cloud event image.
 */
public interface GetCloudImageCallback {
    void onGetCloudImage(int reqId, String url, HmError error);
}
