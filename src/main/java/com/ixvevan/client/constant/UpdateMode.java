/*
 * Pairs each update mode with an int code from 0 to 2 and converts back from the code.
 */
package com.ixvevan.client.constant;

public enum UpdateMode {
    NOUPDATE(0),NEEDUPDATE(1),MUSTUPDATE(2);
    private int value;

    UpdateMode(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static UpdateMode valueOfInt(int value){
        switch (value){
            case 0:
                return NOUPDATE;
            case 1:
                return NEEDUPDATE;
            case 2:
                return MUSTUPDATE;
            // Codes outside 0–2 yield NOUPDATE.
            default:
                return NOUPDATE;
        }
    }
}
