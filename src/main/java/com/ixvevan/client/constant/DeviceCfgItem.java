/*
 * Device config items, each a single bit from 1 to 512, so several can be ORed into one mask. ALL
 * is 536870911, 2^29-1, whose low 29 bits include every item bit.
 */
package com.ixvevan.client.constant;

/**
 *
 * <P>device config item .device_info_t---> e_dev_cfg_item_t</P>
 *
 */
public enum DeviceCfgItem {
    /**< 版权信息 */
    COMPANY(1),/*device_info_item_t*/
    /**< 设备信息 */
    DEVINF(2),/*device_info_item_t*/
    /**< 默认资费信息 */
    DEFAULTCHARGEINF(4),/*charge_info_t*/
    /**< 摄像机信息 */
    CAMIF(8),/*camcount_t*/
    /**< MIC信息 */
    MICIF(16),/*mic_info_t*/
    /**< DAC信息 */
    DAC(32),/*dac_info_t*/
    /**< 设备定义的情景模式信息 */
    SCENE(64),/*scene_item_t*/
    /**< 设备的充值套餐信息 */
    CHARGEPACKAGE(128),/*package_item_t*/
    /**< 当前设备的资费信息 */
    CURCHARGEINF(256),/*charge_info_t*/
    /**< 当前设备特别参数信息 */
    APPDEVCFG(512),
    /**< 设备配置所有项目信息 */
    ALL(536870911);

    private int value;

    DeviceCfgItem(int value) {
        this.value = value;
    }

    public int intValue(){
        return this.value;
    }

    /**
     * Only exact single values match; a combined mask such as 3 (COMPANY|DEVINF), or any other
     * unmatched value, yields ALL.
     */
    public static DeviceCfgItem valueOfInt(int value){
        switch (value){
            case 1:
                return COMPANY;
            case 2:
                return DEVINF;
            case 4:
                return DEFAULTCHARGEINF;
            case 8:
                return CAMIF;
            case 16:
                return MICIF;
            case 32:
                return DAC;
            case 64:
                return SCENE;
            case 128:
                return CHARGEPACKAGE;
            case 256:
                return CURCHARGEINF;
            case 512:
                return APPDEVCFG;
            case 536870911:
                return ALL;
                default:
                    return ALL;
        }
    }
}
