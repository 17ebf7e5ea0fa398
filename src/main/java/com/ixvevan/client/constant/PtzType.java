/*
 * Pairs each mode with an int code and converts in both directions; the nonzero codes are single
 * bits 1, 2, 4, 0x10, 0x20 and 0x40.
 */
package com.ixvevan.client.constant;

public enum PtzType {
    NOMODE(0), PCTRL(1),TCTRL(2),ZCTRL(4),XMOVE(0x10),YMOVE(0x20),ZMOVE(0x40);
    private int value;

    PtzType(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static PtzType valueOfInt(int value) {
        switch(value){
            case 0:
                return NOMODE;
            case 1:
                return PCTRL;
            case 2:
                return TCTRL;
            case 4:
                return ZCTRL;
            case 0x10:
                return XMOVE;
            case 0x20:
                return YMOVE;
            case 0x40:
                return ZMOVE;
            // Only exact single codes match, so a combined value such as 3 or 0x30, or any unknown
            // code, yields NOMODE.
            default:
                return NOMODE;
        }
    }
}
