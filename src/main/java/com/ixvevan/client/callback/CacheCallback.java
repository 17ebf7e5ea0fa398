package com.ixvevan.client.callback;

import com.ixvevan.client.constant.HmError;

/**
 * Results of the local disk cache size query and clearing.
 */
public interface CacheCallback {
    void onGetDiskCacheSize(int reqId, int size);

    void onClearDiskCache(int reqId, HmError error);
}
