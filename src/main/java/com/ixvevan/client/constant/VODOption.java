/*
 * Pairs each VODOption command with an int code and converts back; codes run from 1 to 6, then
 * jump to 10 for CLOSE.
 */
package com.ixvevan.client.constant;

public enum VODOption {
    CREATE(1 ), PAUSE(2),REPLAY(3), SEEK(4),TEARDOWN(5),KEYFRAME(6),CLOSE(10),;
    private  int value;

    VODOption(int value) {
        this.value = value;
    }

    public int intValue(){
        return value;
    }

    public static VODOption valueOfInt(int value){
        switch(value){
            case 1:
                return CREATE;
            case 2:
                return PAUSE;
            case 3:
                return REPLAY;
            case 4:
                return SEEK;
            case 5:
                return TEARDOWN;
            case 6:
                return KEYFRAME;
            case 10:
                return CLOSE;
            // Unknown codes, including the unused 7 to 9, yield TEARDOWN rather than the first
            // constant.
            default:
                return TEARDOWN;
        }
    }
}
