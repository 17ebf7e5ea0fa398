/*
 * A mutable record of a device: identity and ownership strings, OS and app version strings, and
 * settings values, each behind a getter and setter. Some on/off settings are booleans (audio,
 * auto-delete, antenna). Others are ints (open, cloud, push, SMS), so callers must compare those
 * against numbers rather than read them as booleans. Nothing here validates, converts or links
 * fields, and every string starts as null.
 */
package com.ixvevan.client.bean;

public class DeviceInfo {
    /**
     * An int, unlike the boolean audioOpenFlag, so any int value is kept as given.
     */
    private int SMSOpenFlag;
    private boolean antennaFlag;
    private String appId;
    /**
     * Versions are stored as plain strings, so nothing here compares or orders them.
     */
    private String appVersion;
    private boolean audioOpenFlag;
    private boolean autodelFlag;
    private int cloudOpenFlag;
    private String companyId;
    private String deviceId;
    private String deviceName;
    private String groupId;
    private int language;
    /**
     * Held as an opaque string, with no format check.
     */
    private String licence;
    private int openFlag;
    private int osType;
    private String osVersion;
    private String productId;
    /**
     * The unit is not given here. A 0 means only that no value was set, or that 0 was set.
     */
    private int pushInterval;
    private int pushOpenFlag;
    private int recordMode;
    /**
     * An int day count paired with autodelFlag, but the class does not tie the two together.
     */
    private int rsvDays;
    /**
     * The getter and setter names follow the field, which gives the doubled name setSetWifiMode.
     */
    private int setWifiMode;

    public int getLanguage() {
        return this.language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getOsType() {
        return this.osType;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public int getSetWifiMode() {
        return this.setWifiMode;
    }

    public void setSetWifiMode(int setWifiMode) {
        this.setWifiMode = setWifiMode;
    }

    public int getRecordMode() {
        return this.recordMode;
    }

    public void setRecordMode(int recordMode) {
        this.recordMode = recordMode;
    }

    public int getRsvDays() {
        return this.rsvDays;
    }

    public void setRsvDays(int rsvDays) {
        this.rsvDays = rsvDays;
    }

    public boolean isAutodelFlag() {
        return this.autodelFlag;
    }

    public void setAutodelFlag(boolean autodelFlag) {
        this.autodelFlag = autodelFlag;
    }

    public boolean isAntennaFlag() {
        return this.antennaFlag;
    }

    public void setAntennaFlag(boolean antennaFlag) {
        this.antennaFlag = antennaFlag;
    }

    public int getOpenFlag() {
        return this.openFlag;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    public int getCloudOpenFlag() {
        return this.cloudOpenFlag;
    }

    public void setCloudOpenFlag(int cloudOpenFlag) {
        this.cloudOpenFlag = cloudOpenFlag;
    }

    public int getPushOpenFlag() {
        return this.pushOpenFlag;
    }

    public void setPushOpenFlag(int pushOpenFlag) {
        this.pushOpenFlag = pushOpenFlag;
    }

    public int getSMSOpenFlag() {
        return this.SMSOpenFlag;
    }

    public void setSMSOpenFlag(int SMSOpenFlag) {
        this.SMSOpenFlag = SMSOpenFlag;
    }

    public int getPushInterval() {
        return this.pushInterval;
    }

    public void setPushInterval(int pushInterval) {
        this.pushInterval = pushInterval;
    }

    public boolean isAudioOpenFlag() {
        return this.audioOpenFlag;
    }

    public void setAudioOpenFlag(boolean audioOpenFlag) {
        this.audioOpenFlag = audioOpenFlag;
    }

    public String getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getProductId() {
        return this.productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getLicence() {
        return this.licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
