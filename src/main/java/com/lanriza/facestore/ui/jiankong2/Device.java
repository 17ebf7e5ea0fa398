package com.lanriza.facestore.ui.jiankong2;

/**
 * One camera of the signed-in camera account, with the group it belongs to and whether that
 * account owns the group. Built from the SDK's Group and GrpMemDevice for the device list.
 */
public class Device {
    private String deviceId;
    private String groupId;
    private String ownerId;
    private boolean owner;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }
}
