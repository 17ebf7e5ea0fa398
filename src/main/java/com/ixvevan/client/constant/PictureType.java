/*
 * Pairs each picture kind with a fixed int code from 0 to 3 and converts in both directions.
 */
package com.ixvevan.client.constant;

public enum PictureType {
    NORMAL(0), MIDDLE(1),SMALL(2),ICON(3);
    private int value;

    PictureType(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static PictureType valueOfInt(int value){
        switch (value) {
            case 0:
                return NORMAL;
            case 1:
                return MIDDLE;
            case 2:
                return SMALL;
            case 3:
                return ICON;
            // Codes outside 0–3 fall back to NORMAL, so the lookup never returns null.
            default:
                return NORMAL;
        }
    }
}
