package com.ixvevan.client.constant;

/**
 *
 * <P>device presence state</P>
 *
 */
public enum DevicePresenceState {
    /**
     * there's error devId
     */
    INIT(0),
    /**
     * device is online
     */
    ONLINE(1),
    /**
     * device is offline
     */
    OFFLINE(2),
    /**
     * device is sleep
     */
    SLEEP(3),
    /**
     * device is upgrading
     */
    UPGRADE(4),
    /**
     * device can use
     */
    CANUSE(5),
    /**
     * unknown state
     */
    UNKNOWN(99);

    private int value;

    DevicePresenceState(int value) {
        this.value = value;
    }
    public int intValue(){
        return this.value;
    }
    /**
     * Codes outside 0 to 5 return UNKNOWN (99). Code 99 itself reaches UNKNOWN only through the
     * default branch.
     */
    public static DevicePresenceState valueOfInt(int value){
        switch (value){
            case 0:
                return INIT;
            case 1:
                return ONLINE;
            case 2:
                return OFFLINE;
            case 3:
                return SLEEP;
            case 4:
                return UPGRADE;
            case 5:
                return CANUSE;
            default:
                return UNKNOWN;
        }
    }
}
