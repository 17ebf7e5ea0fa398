package com.ixvevan.client.callback;

import com.ixvevan.client.constant.HmError;
import com.ixvevan.client.constant.VODOption;

/**
 * State of a media stream (created, torn down, closed).
 */
public interface MediaStreamStateCallback {
    void onMediaStreamState(String id, long streamId, VODOption option, HmError error);
}
