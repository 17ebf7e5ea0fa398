package com.ixvevan.client.callback;

import com.ixvevan.client.constant.HmError;

/**
 * Number of text messages left on the account.
 */
public interface GetSMSNumCallback {
    void onGetSmsNum(int reqId, int smsNum, HmError error);
}
