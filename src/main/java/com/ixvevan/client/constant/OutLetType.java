/*
 * Maps outlet kinds to the int codes 0 to 2 and back; unknown codes resolve to BASE.
 */
package com.ixvevan.client.constant;

/**
 * @desc 电源插座类型  0:base 1: light 2:fan
 */
public enum OutLetType {
    BASE(0),
    LIGHT(1),
    FAN(2);

    /**
     * The constructor always replaces this initial 0 with each constant's own code.
     */
    private int value = 0;

    private OutLetType(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    public static OutLetType valueOfInt(int value) {
        switch (value) {
            case 0:
                return BASE;
            case 1:
                return LIGHT;
            case 2:
                return FAN;
            default:
                return BASE;
        }

    }
}
