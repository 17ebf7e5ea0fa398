package com.ixvevan.client.callback;

import com.ixvevan.client.constant.HmError;

/**
 * <p>
 *      Hm用户信息回调
 * </p>
 */
public interface UserCallback {
    /**
     * 根据手机号获取用户ID回调
     *
     * @param reqId           请求ID
     * @param userId        用户ID
     * @param error           错误信息
     */
    void onGetUserIdByMobile(int reqId, String userId, HmError error);
}
