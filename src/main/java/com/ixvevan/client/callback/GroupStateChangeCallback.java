package com.ixvevan.client.callback;

/**
 * The group list of the account changed.
 */
public interface GroupStateChangeCallback {
    void onGroupStateChange();
}
