package com.ixvevan.client.constant;

/**
 * Type of a cloud or local event as NativeMedia reports it: ALL for any event without its own
 * type, one value per alarm kind, and the device's going online or offline.
 */
public enum EventType {
    ALL(0), MOTION(1), DOOR_ALARM(2), HUMAN_ALARM(3), SMOKE_ALARM(4), GAS_ALARM(5), HUMAN_DETECT(6),
    DEVICE_ONLINE(7), DEVICE_OFFLINE(8);

    private int value;

    EventType(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
