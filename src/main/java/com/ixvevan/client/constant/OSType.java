/*
 * Maps operating system constants to the int codes 1 to 5 and back through intValue and
 * valueOfInt.
 */
package com.ixvevan.client.constant;

/**
 * @desc 手机的操作系统
 */
public enum OSType {
    LINUX(1), /* linux系统 */
    IOS(2),//< ios系统 */
    Android(3), //< android系统 */
    AndroidTV(4),//< androidTV系统 */
    WINDOWS(5);//< windows系统 */

    private int value;

    private OSType(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static OSType valueOfInt(int value) {
        switch (value) {
            case 1:
                return LINUX;
            case 2:
                return IOS;
            case 3:
                return Android;
            case 4:
                return AndroidTV;
            case 5:
                return WINDOWS;
            // Unknown codes, including 0 and 6, return Android (code 3), so converting back yields
            // 3 instead of the received value.
            default:
                return Android;
        }

    }
}
