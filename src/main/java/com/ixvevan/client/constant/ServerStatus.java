/*
 * Pairs each server status with an int code from 0 to 4, declared in ascending order, and converts
 * back from the code.
 */
package com.ixvevan.client.constant;

public enum ServerStatus {
    INIT(0), CONNECT(1), LOGIN(2), SUCCESS(3), INTERRUPT(4);
    private  int value;

    ServerStatus(int value) {
        this.value = value;
    }

    public int intValue(){
        return value;
    }

    public static ServerStatus valueOfInt(int value){
        switch (value){
            case 0:
                return INIT;
            case 1:
                return CONNECT;
            case 2:
                return LOGIN;
            case 3:
                return SUCCESS;
            case 4:
                return INTERRUPT;
            // Codes outside 0–4 yield INIT, the constant with code 0.
            default:
                return INIT;
        }
    }
};
