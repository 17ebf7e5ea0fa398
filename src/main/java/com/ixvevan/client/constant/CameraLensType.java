/*
 * Camera lens kinds with codes 0 to 2; intValue and vauleOfInt convert between a constant and its
 * code.
 */
package com.ixvevan.client.constant;

/**
 * <p>camera lens type.</p>
 *
 */
public enum CameraLensType {
    /**
     * Normal Camera
     */
    NORMAL(0),

    /**
     * 360 panoramic Camera
     */
    LENS_360(1),

    /**
     * 720 panoramic Camera
     */
    LENS_720(2);

    private int value;

    CameraLensType(int value){
        this.value = value;
    }

    public int intValue(){
        return this.value;
    }

    /**
     * Any code other than 1 or 2 yields NORMAL.
     */
    public static CameraLensType vauleOfInt(int value){
        switch (value){
            case 0:
                return NORMAL;
            case 1:
                return LENS_360;
            case 2:
                return LENS_720;
            default:
                return NORMAL;
        }
    }
}
