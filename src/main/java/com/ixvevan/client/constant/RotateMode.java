/*
 * Pairs each rotation or mirror mode with a single-bit code of 1, 2, 4 or 8 and converts back from
 * the code.
 */
package com.ixvevan.client.constant;

public enum  RotateMode{
    VERTICAL_UP(1),VERTICAL_DOWN(2),MIRROR_LEFT(4),MIRROR_RIGHT(8);
    private int value;

    RotateMode(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static RotateMode valueOfInt(int value){
        switch (value){
            case 1:
                return VERTICAL_UP;
            case 2:
                return VERTICAL_DOWN;
            case 4:
                return MIRROR_LEFT;
            case 8:
                return MIRROR_RIGHT;
            // Any other value, including a combination such as 5, yields VERTICAL_UP.
            default:
                return VERTICAL_UP;
        }
    }
}
