package com.ixvevan.client.callback;

import com.ixvevan.client.bean.DacStatus;
import com.ixvevan.client.constant.HmError;
import java.util.List;

/**
 * Status of all DACs of a device.
 */
public interface DacStatusCallback {
    void onGetDacStatus(int reqId, List<DacStatus> dacStatus, HmError error);
}
