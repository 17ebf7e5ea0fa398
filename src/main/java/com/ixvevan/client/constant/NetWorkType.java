/*
 * Converts between network connection states and their int codes with intValue and valueOfInt,
 * defaulting unknown codes to NONET.
 */
package com.ixvevan.client.constant;

/**
 * @desc 设备网络连接状态
 */
public enum NetWorkType {
    NONET(0), //< 设备无网络 */
    WIRED(1),//< 设备有线网络 */
    WIFI(2), //< 设备WiFi网络 */
    AP(4),//< 设备为AP模式 */
    NET_4G(8);//< 设备4G网络 */

    private int value;

    private NetWorkType(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static NetWorkType valueOfInt(int value) {
        switch (value) {
            case 0:
                return NONET;
            case 1:
                return WIRED;
            case 2:
                return WIFI;
            case 4:
                return AP;
            case 8:
                return NET_4G;
            // Codes are matched only as exact values, so 3 (1 plus 2) or 6 returns NONET, not a
            // combination of constants.
            default:
                return NONET;
        }
    }
}
