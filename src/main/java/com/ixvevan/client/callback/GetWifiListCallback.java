package com.ixvevan.client.callback;

import com.ixvevan.client.constant.HmError;

import java.util.List;

/**
 *
 * <p>
 *  查询wifi热点列表回调
 * </p>
 */
public interface GetWifiListCallback {
    /**
     * wifi热点列表检索回调
     * @param reqId 请求ID
     * @param wifiSSID wifi热点列表
     * @param error 错误信息
     */
    void onGetWifiList(int reqId, List<String> wifiSSID, HmError  error);
}
