package com.ixvevan.client.callback;

import com.ixvevan.client.constant.HmError;

/**
 * Result of a request that answers with a status only (login, register, logout, remove device ...). Every registered callback receives every result; match reqId with the id the request returned.
 */
public interface CommonRequestCallback {
    void onCommonRequestResult(int reqId, HmError error);
}
