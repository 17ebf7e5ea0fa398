/*
 * Pairs each video encoding type with an int code from 0 to 5 and converts back from the code.
 */
package com.ixvevan.client.constant;

public enum VideoEncodeType {
    NODATA(0), UNKNOWN(1),JPEG(2),H264(3),H265(4),MP4V(5);
    private  int value;

    VideoEncodeType(int value) {
        this.value = value;
    }

    public int intValue(){
        return value;
    }

    public static VideoEncodeType valueOfInt(int value){
        switch (value){
            case 0:
                return NODATA;
            case 1:
                return UNKNOWN;
            case 2:
                return JPEG;
            case 3:
                return H264;
            case 4:
                return H265;
            case 5:
                return MP4V;
            // Codes outside 0–5 yield UNKNOWN (1), not NODATA (0).
            default:
                return UNKNOWN;
        }
    }

}
