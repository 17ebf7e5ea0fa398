package com.ixvevan.client.callback;

/**
 * <p>
 *     客户自定义数据接收回调
 * </p>
 */
public interface CustomDataRecvCallback {
    /**
     * 客户自定义数据接收
     *
     * @param peerId  数据来源的ID
     * @param userId  数据来源的用户ID
     * @param chnId   数据来源的通道ID
     */
    void onReceiveCustomData(String peerId, String userId, byte[] chnId);
}
