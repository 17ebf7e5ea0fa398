/*
 * Pairs the three touch phases with codes 1 to 3; GestureHandler passes these int values, not the
 * enum, as the status argument of onTouch.
 */
package com.ixvevan.client.constant;

public enum VRTouchState {
    VRTouchStateBegan(1), VRTouchStateMove(2), VRTouchStateEnd(3),;
    private int value;

    VRTouchState(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static VRTouchState valueOfInt(int value) {
        switch (value) {
            case 1:
                return VRTouchStateBegan;
            case 2:
                return VRTouchStateMove;
            case 3:
                return VRTouchStateEnd;
            // Unknown codes yield VRTouchStateBegan.
            default:
                return VRTouchStateBegan;
        }
    }
}
