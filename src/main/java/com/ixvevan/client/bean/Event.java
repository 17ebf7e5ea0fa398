package com.ixvevan.client.bean;

import java.io.Serializable;

/**
 * One cloud or local event. eventType arrives as the raw category (1 alarm, 2 device) and
 * NativeMedia overwrites it with an EventType value before the callbacks run. Alarm and device
 * events carry their details in extendedProperties.
 */
public class Event implements Serializable {
    private int eventType;
    private ExtendedProperties extendedProperties;

    public int getEventType() {
        return this.eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public ExtendedProperties getExtendedProperties() {
        return this.extendedProperties;
    }
}
