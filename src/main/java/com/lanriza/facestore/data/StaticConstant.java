package com.lanriza.facestore.data;

/**
 * Flags set by the SDKs at start.
 */
public class StaticConstant {

    /**
     * True once the OCR service has handed out its access token; card recognition needs it.
     */
    public static boolean hasGotToken = false;
}
