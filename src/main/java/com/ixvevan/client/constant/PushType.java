/*
 * Pairs each push kind with an int code of 1, 2 or 4 and converts back from the code.
 */
package com.ixvevan.client.constant;

public enum PushType {
    PUSH_TXT(1),PUSH_IMAGE(2),PUSH_GIF(4);
    private int value;

    PushType(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static PushType vauleOfInt(int value){
        switch (value){
            case 1:
                return PUSH_TXT;
            case 2:
                return PUSH_IMAGE;
            case 4:
                return PUSH_GIF;
            // Unknown or combined codes, such as 3, yield PUSH_TXT.
            default:
                return PUSH_TXT;
        }
    }
}
