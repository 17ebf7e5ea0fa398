/*
 * Pairs each update status with an int code from 0 to 6 and converts back from the code.
 */
package com.ixvevan.client.constant;

public enum UpdateStatus {
    INIT(0), CHECK(1), DOWN(2),
    UPLOAD(3), RECORVER(4), COMPLETE(5), ERROR(6);
    private int value;

    UpdateStatus(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static UpdateStatus valueOfInt(int value){
        switch (value){
            case 0:
                return INIT;
            case 1:
                return CHECK;
            case 2:
                return DOWN;
            case 3:
                return UPLOAD;
            case 4:
                return RECORVER;
            case 5:
                return COMPLETE;
            case 6:
                return ERROR;
            // Unlike the sibling enums, which fall back to the constant with code 0, an unknown
            // code here maps to the last constant, ERROR.
            default:
                return ERROR;
        }
    }
}
