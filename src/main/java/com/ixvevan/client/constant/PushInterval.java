/*
 * Pairs three push intervals with their int values 30, 60 and 120 and converts in both directions.
 */
package com.ixvevan.client.constant;

public enum PushInterval {
    INTERVAL_HIGH(30), INTERVAL_MIDDLE(60), INTERVAL_LOW(120);
    private int value;

    PushInterval(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static PushInterval vauleOfInt(int value) {
        switch (value) {
            case 30:
                return INTERVAL_HIGH;
            case 60:
                return INTERVAL_MIDDLE;
            case 120:
                return INTERVAL_LOW;
            // Any other value maps to INTERVAL_LOW, the same result as 120.
            default:
                return INTERVAL_LOW;
        }
    }
}
