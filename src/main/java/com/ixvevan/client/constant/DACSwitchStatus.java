/*
 * Switch states with codes 0 to 2; intValue and valueOfInt convert between a constant and its
 * code.
 */
package com.ixvevan.client.constant;

/**
 *
 * <p>DAC switch status</p>
 */
public enum DACSwitchStatus {
    /**
     * not enable
     */
    NOTENABLE(0),
    /**
     *on
     */
    OPEN(1),
    /**
     * close
     */
    CLOSE(2);

    private int value;
    DACSwitchStatus(int value) {
        this.value = value;
    }
    public int intValue(){
        return this.value;
    }

    /**
     * Any code other than 1 or 2 yields NOTENABLE.
     */
    public static DACSwitchStatus valueOfInt(int value){
        switch(value){
            case 0:
                return NOTENABLE;
            case 1:
                return OPEN;
            case 2:
                return CLOSE;
                default:
                    return NOTENABLE;
        }
    }
}
