/*
 * Pairs each scene with an int code from 0 to 3 and converts back from the code.
 */
package com.ixvevan.client.constant;

public enum  SceneID{
    NO_MODE(0),SLEEP(1),HOME(2),AWAY(3);
    private int value;

    SceneID(int value) {
        this.value = value;
    }

    public int intValue(){
        return value;
    }

    public static SceneID valueOfInt(int value){
        switch (value){
            case 0:
                return NO_MODE;
            case 1:
                return SLEEP;
            case 2:
                return HOME;
            case 3:
                return AWAY;
            // Codes outside 0–3 yield NO_MODE rather than null.
            default:
                return NO_MODE;
        }
    }

}
