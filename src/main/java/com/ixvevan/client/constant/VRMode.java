/*
 * Pairs each VRMode constant with an int code from 0 to 7 and converts back from the code; the
 * constant names are in mixed case, unlike the other enums.
 */
package com.ixvevan.client.constant;

public enum VRMode {
    None(0), Dome180Normal(1), Dome180Cylinder(2), Dome180TwoPlane(3),
    Dome180FourScreen(4), SideHemisphere180Normal(5),SideHemisphere180Square(6), Global(7),;
    private int value;

    VRMode(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static VRMode valueOfInt(int value) {
        switch (value) {
            case 0:
                return None;
            case 1:
                return Dome180Normal;
            case 2:
                return Dome180Cylinder;
            case 3:
                return Dome180TwoPlane;
            case 4:
                return Dome180FourScreen;
            case 5:
                return SideHemisphere180Normal;
            case 6:
                return SideHemisphere180Square;
            case 7:
                return Global;
            // Codes outside 0–7 yield None, the constant with code 0.
            default:
                return None;
        }
    }
}
