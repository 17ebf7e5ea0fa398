package com.ixvevan.client.callback;

import com.ixvevan.client.constant.HmError;
import com.ixvevan.client.constant.ServerStatus;

/**
 * Connection state of this client with the server.
 */
public interface SelfAuthStateListener {
    void onSelfAuthStateChange(ServerStatus status, HmError error);
}
