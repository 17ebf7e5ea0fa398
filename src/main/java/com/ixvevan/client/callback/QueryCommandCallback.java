package com.ixvevan.client.callback;

import com.ixvevan.client.constant.HmError;

/**
 * <p>
 *      查询指令回调
 * </p>
 */
public interface QueryCommandCallback {
    /**
     * 查询SD卡信息回调
     *
     * @param reqId  请求ID
     * @param totalSpace  SD卡的总空间大小
     * @param freeSpace   SD卡的剩余空间大小
     * @param error 错误信息
     */
    void onGetSDCardInfo(int reqId, int totalSpace, int freeSpace, HmError error);
    /**
     * 查询网络信息回调
     *
     * @param reqId     请求ID
     * @param connType        连接类型
     * @param ip        IP地址
     * @param Port      端口号
     * @param mask      子网掩码
     * @param dns       域名服务
     * @param error     错误信息
     */
    void onGetNetworkInfo(int reqId, int connType, String ip, int Port, String mask, String dns, HmError error);
    /**
     * 获取设备时区回调
     *
     * @param reqId     请求ID
     * @param timezone  时区
     * @param method    时间同步方法
     * @param useDst    是否使用DST(Daylight Saving Time:夏令时)
     * @param error     错误消息
     */
    void onGetTimeZone(int reqId, String timezone, int method, int useDst, HmError error);
}
