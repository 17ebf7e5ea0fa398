/*
 * Maps the IR mode setting between enum constants and the int codes 0 to 2 through intValue and
 * vauleOfInt.
 */
package com.ixvevan.client.constant;

/**
 * @desc IR模式
 */
public enum IRMode {
    AUTO(0),//< 自动切换 */
    IR(1),//< 强制IR */
    FULLCOLOR(2);//< 强制全彩 */

    private IRMode(int value) {
        this.value = value;
    }

    private int value;

    public int intValue() {
        return value;
    }

    public static IRMode vauleOfInt(int value) {

        switch (value) {
            case 0:
                return AUTO;
            case 1:
                return IR;
            case 2:
                return FULLCOLOR;
            // Any other code, for example 3 or -1, falls back to AUTO.
            default:
                return AUTO;
        }
    }
}
