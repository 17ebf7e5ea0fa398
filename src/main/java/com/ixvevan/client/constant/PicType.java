/*
 * Maps picture types to the int codes 0 to 5 and back through intValue and valueOfInt.
 */
package com.ixvevan.client.constant;

/**
 * @desc 画面类型
 */
public enum  PicType {
    NORMAL(0), //< 原始画面 */
    FISHEYE360(1),//< 鱼眼360 */
    FISHEYE180(2),//< 鱼眼180 */
    OTG(3),//< 超广角 */
    FISHEYE720(4),//< 鱼眼720 */
    FISHEYE720EX(5);//< 鱼眼720extra*/

    /**
     * Codes here equal declaration order, so ordinal() matches intValue() only by coincidence;
     * stored codes should still come from intValue.
     */
    private PicType(int value) {
        this.value = value;
    }

    private int value;

    public int intValue() {
        return value;
    }

    public static PicType valueOfInt(int value) {

        switch (value) {
            case 0:
                return NORMAL;
            case 1:
                return FISHEYE360;
            case 2:
                return FISHEYE180;
            case 3:
                return OTG;
            case 4:
                return FISHEYE720;
            case 5:
                return FISHEYE720EX;
            // Codes outside 0 to 5 return NORMAL.
            default:
                return NORMAL;
        }

    }

}
