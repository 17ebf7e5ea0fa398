/*
 * Audio encodings with integer codes 0 to 5; intValue and valueOfInt convert between a constant
 * and its code.
 */
package com.ixvevan.client.constant;

/**
 * 音频编码.
 *
 */
public enum AudioEncodeType {
    /**
     * 无效数据
     */
    NODATA(0),
    /**
     * 未知
     */
    UNKNOWN(1),
    /**
     * aac
     */
    AAC(2),
    /**
     * g711 A lart
     */
    G711A(3),
    /**
     * g711 U lalt
     */
    G711U(4),
    /**
     * 原始pcm16格式
     */
    PCM16(5);

    private int value;

    AudioEncodeType(int value){
        this.value = value;
    }

    public int intValue(){
        return this.value;
    }

    /**
     * Any unmatched code, such as 6 or -1, yields UNKNOWN, the same constant that code 1 gives.
     */
    public static AudioEncodeType valueOfInt(int value) {
        switch (value){
            case 0:
                return AudioEncodeType.NODATA;
            case 1:
                return AudioEncodeType.UNKNOWN;
            case 2:
                return AudioEncodeType.AAC;
            case 3:
                return AudioEncodeType.G711A;
            case 4:
                return AudioEncodeType.G711U;
            case 5:
                return AudioEncodeType.PCM16;
            default:
                return AudioEncodeType.UNKNOWN;
        }
    }
}
