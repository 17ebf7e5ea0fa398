package com.ixvevan.client.callback;

import com.ixvevan.client.constant.HmError;

/**
 * <p>
 *     创建新的设备组回调
 * </p>
 */
public interface CreateNewGroupCallback {
    /**
     * 创建新的设备组回调
     *
     * @param reqId    请求ID
     * @param groupId  创建后分配的groupId
     * @param error    错误信息
     */
    void onCreateNewGroup(int reqId, String groupId, HmError error);
}
