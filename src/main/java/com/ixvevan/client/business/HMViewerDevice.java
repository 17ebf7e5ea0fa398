package com.ixvevan.client.business;

import com.ixvevan.client.bean.AppDevCfg;
import com.ixvevan.client.bean.CameraInfo;
import com.ixvevan.client.bean.ChargeInfo;
import com.ixvevan.client.bean.ChargePackageInfo;
import com.ixvevan.client.bean.DacInfo;
import com.ixvevan.client.bean.DacSetting;
import com.ixvevan.client.bean.DeviceInfo;
import com.ixvevan.client.bean.DeviceSetting;
import com.ixvevan.client.bean.MicInfo;
import com.ixvevan.client.bean.SceneInfo;
import com.ixvevan.client.bean.ScheduleInfo;
import com.ixvevan.client.bean.TimeRecordInfo;
import com.ixvevan.client.callback.CacheCallback;
import com.ixvevan.client.callback.CommonRequestCallback;
import com.ixvevan.client.callback.DeviceConfigUpdateCallback;
import com.ixvevan.client.callback.GroupStateChangeCallback;

import java.util.List;

/**
 * Parameter setting of device
 * You can get an instance of HMViewerDevice by{@link HMViewer#getHmViewerDevice()}
 */
public class HMViewerDevice {

    /**
     * Each facade owns one NativeDevice. init and destroy are package-private, so only the owning
     * viewer runs its lifecycle.
     */
    private NativeDevice nativeDevice = new NativeDevice();

    HMViewerDevice() {
    }

    void init() {
        nativeDevice.init();
    }

    void destroy() {
        nativeDevice.destroy();
    }

    /**
     * Get device configuration information
     * @param deviceID
     * @return {@link AppDevCfg}
     */
    public AppDevCfg getAppDeviceSetting(String deviceID) {
        // Unlike the setters, the getters here return a value directly. addCommonRequestCallback
        // lists this method, so its result is also reported through CommonRequestCallback.
        return nativeDevice.getAppDevCfg(deviceID);
    }

    /**
     * Get basic information
     * @param deviceID
     * @return {@link DeviceInfo}
     */
    public DeviceInfo getDeviceInfo(String deviceID) {
        return nativeDevice.getDeviceInfo(deviceID);
    }

    /**
     * Set the video expiration time saved to the cloud, 0 is permanent
     * @param deviceID
     * @param enable true:Opening support 0:Do not delete
     * @param days
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int setRecordAutoDel(String deviceID, boolean enable, int days) {
        // days 0 means recordings are kept permanently. enable is a boolean here, while most other
        // switches in this class take an int 0 or 1.
        return nativeDevice.setRecordAutoDelDays(deviceID, enable, days);
    }

    /**
     * Set the device alias
     * @param deviceID
     * @param name devcie alias
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int setDeviceName(String deviceID, String name) {
        return nativeDevice.setDeviceName(deviceID, name);
    }

    /**
     * Get the default package information from the server side
     * @param deviceID
     * @return {@link ChargeInfo}
     */
    public ChargeInfo getDefaultChargeInfo(String deviceID) {
        // There are two package views: the server's default package and the current package. The
        // current one is what the SMS, push and open flags below act on.
        return nativeDevice.getDefaultChargeInfo(deviceID);
    }

    /**
     * Get the current package information
     * @param deviceID
     * @return {@link ChargeInfo}
     */
    public ChargeInfo getCurChargeInfo(String deviceID) {
        return nativeDevice.getCurChargeInfo(deviceID);
    }

    /**
     * Set whether to send SMS messages of service packages
     * @param deviceID
     * @param smsOpenFlag 0:disable 1:enable
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     * @see com.ixvevan.client.bean.ChargePackageInfo
     */
    public int setDeviceSMSFlag(String deviceID, int smsOpenFlag) {
        // smsOpenFlag and pushFlag are ints, 0 to disable and 1 to enable. Other values are passed
        // through unchecked.
        return nativeDevice.setSMSOpenFlag(deviceID, smsOpenFlag);
    }

    /**
     * Set whether to send push messages of service packages
     * @param deviceID
     * @param pushFlag 0:disable 1:enable
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     * @see com.ixvevan.client.bean.ChargePackageInfo
     */
    public int setDevicePushFlag(String deviceID, int pushFlag) {
        return nativeDevice.setPushOpenFlag(deviceID, pushFlag);
    }

    /**
     * Set the open or close state of the device
     * @param deviceID
     * @param enable true:Open
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     * @see com.ixvevan.client.bean.ChargePackageInfo
     */
    public int setDeviceOpenFlag(String deviceID, boolean enable) {
        // This switch takes a boolean, unlike the int flags around it. Mixing the two styles is
        // easy to get wrong when refactoring.
        return nativeDevice.setDeviceOpenFlag(deviceID, enable);
    }

    /**
     * Set the switch status of all channel audio of the device
     * @param deviceID
     * @param enable
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     * @see com.ixvevan.client.bean.MicInfo
     */
    public int setDeviceAudioFlag(String deviceID, int enable) {
        // Despite its name, enable is an int. It affects every audio channel of the device, not a
        // single mic.
        return nativeDevice.setAudioOpenFlag(deviceID, enable);
    }

    /**
     * Set the interval time of device for push message
     * @param deviceID
     * @param pushInterval
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int setDevicePushInterval(String deviceID, int pushInterval) {
        return nativeDevice.setDevicePushInterval(deviceID, pushInterval);
    }

    /**
     * Get the camera information
     * @param deviceID
     * @return list of {@link CameraInfo}
     */
    public List<CameraInfo> getCameraInfos(String deviceID) {
        // Camera settings below take channeID from these CameraInfo entries.
        return nativeDevice.getCamInfos(deviceID);
    }

    /**
     * Set the mode of infrared night vision of the camera
     * @param deviceID
     * @param channeID
     * @param irMode <br> 0:Automatic judgment
     *               <br> 1:Day switch open, infrared switch open
     *               <br> 2:Except for the charged product, the daytime switch is on and the infrared switch is off,
     *               <br>the power consumption product is not used.
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int setIRMode(String deviceID, int channeID, int irMode) {
        // irMode 0 lets the device choose automatically. Mode 2 does not apply to
        // power-consumption products.
        return nativeDevice.setCamIRMode(deviceID, channeID, irMode);
    }

    /**
     * Set the video mirror mode for the camera
     * @param deviceID
     * @param channeID
     * @param rotateType
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int setRotateType(String deviceID, int channeID, int rotateType) {
        return nativeDevice.setCamRotateType(deviceID, channeID, rotateType);
    }

    /**
     * Set custom recording time period for event recording
     * @param deviceID
     * @param channeID
     * @param recordInfos The custom recording time. {@link TimeRecordInfo}
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int setTimeRecordInfo(String deviceID, int channeID, List<TimeRecordInfo> recordInfos) {
        // The list describes the custom recording periods for event recording on that channel.
        return nativeDevice.setTimeRecordInfos(deviceID, channeID, recordInfos);
    }

    /**
     * Get the audio information
     * @param deviceID
     * @return the list of {@link MicInfo}
     */
    public List<MicInfo> getMicInfos(String deviceID) {
        return nativeDevice.getMicInfos(deviceID);
    }

    /**
     * Get the sensor channel information
     * @param deviceID
     * @return sensor channel information list
     * @see com.ixvevan.client.bean.DacInfo
     */
    public List<DacInfo> getDACList(String deviceID) {
        // The channelType and channel values in these DacInfo entries are the type and channel
        // arguments that every setDAC method expects.
        return nativeDevice.getDACInfo(deviceID);
    }

    /**
     * Set sensor name
     * @param deviceID
     * @param type The channel type of sensor {@link DacInfo#channelType}
     * @param channel The channel of sensor {@link DacInfo#channel}
     * @param name
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int setDACName(String deviceID, int type, long channel, String name) {
        return nativeDevice.setDACName(deviceID, type, channel, name);
    }

    /**
     * Set the sensor open or close time range
     * @param deviceID
     * @param type The channel type of sensor {@link DacInfo#channelType}
     * @param channel The channel of sensor {@link DacInfo#channel}
     * @param scheduleInfos
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int setDACSchedules(String deviceID, int type, long channel, List<ScheduleInfo> scheduleInfos) {
        // scheduleInfos gives the time ranges when the sensor is open or closed.
        return nativeDevice.setDACSchedule(deviceID, type, channel, scheduleInfos);
    }

    /**
     * Set the sensor alarm push configuration
     * @param deviceID
     * @param type The channel type of sensor {@link DacInfo#channelType}
     * @param channel The channel of sensor {@link DacInfo#channel}
     * @param pushType The push type {@link com.ixvevan.client.constant.UserCfgItem}
     * @param pushFlag The push tag {@link com.ixvevan.client.constant.UserCfgItem}
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int setDACPushConfig(String deviceID, int type, long channel, int pushType, int pushFlag) {
        // pushType and pushFlag both take values from UserCfgItem. They are forwarded unchanged.
        return nativeDevice.setDACPushConfig(deviceID, type, channel, pushType, pushFlag);
    }

    /**
     * Set the sms switch status of the sensor
     * @param deviceID
     * @param type The channel type of sensor {@link DacInfo#channelType}
     * @param channel The channel of sensor {@link DacInfo#channel}
     * @param smsOpenFlag 0:close 1:open
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int setDACSMSFlag(String deviceID, int type, long channel, int smsOpenFlag) {
        return nativeDevice.setDACSMSFlag(deviceID, type, channel, smsOpenFlag);
    }

    /**
     * Set the interval for sending messages or messages in seconds
     * @param deviceID
     * @param type The channel type of sensor {@link DacInfo#channelType}
     * @param channel The channel of sensor {@link DacInfo#channel}
     * @param alarmInterval
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int setDACAlarmInterval(String deviceID, int type, long channel, int alarmInterval) {
        // alarmInterval is in seconds, per the method's description.
        return nativeDevice.setDACAlarmInterval(deviceID, type, channel, alarmInterval);
    }

    /**
     * Set the open flag of the sensor
     * @param deviceID
     * @param type The channel type of sensor {@link DacInfo#channelType}
     * @param channel The channel of sensor {@link DacInfo#channel}
     * @param openFlag 0:disable 1:enable
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int setDACOpenFlag(String deviceID, int type, long channel, int openFlag) {
        return nativeDevice.setDACOpenFlag(deviceID, type, channel, openFlag);
    }

    /**
     * Set the alarm switch status of the sensor
     * @param deviceID
     * @param type The channel type of sensor {@link DacInfo#channelType}
     * @param channel The channel of sensor {@link DacInfo#channel}
     * @param alarmFlag 0:close 1:open
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int setDACAlarmFlag(String deviceID, int type, long channel, int alarmFlag) {
        return nativeDevice.setDACAlarmFlag(deviceID, type, channel, alarmFlag);
    }

    /**
     * Set the human tracking switch status of the sensor
     * @param deviceID
     * @param type The channel type of sensor {@link DacInfo#channelType}
     * @param channel The channel of sensor {@link DacInfo#channel}
     * @param trackFlag 0:disable 1:enable
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int setDACHumanTraceFlag(String deviceID, int type, long channel, int trackFlag) {
        return nativeDevice.setDACHumanTraceFlag(deviceID, type, channel, trackFlag);
    }

    /**
     * Set the detection sensitivity of the sensor
     * @param deviceID
     * @param type The channel type of sensor {@link DacInfo#channelType}
     * @param channel The channel of sensor {@link DacInfo#channel}
     * @param sens 1:high sensitivity 2:middle sensitivity 3:lower sensitivity
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int setDACSensitive(String deviceID, int type, long channel, int sens) {
        // The scale is inverted: 1 is the highest sensitivity and 3 the lowest.
        return nativeDevice.setDACSensitive(deviceID, type, channel, sens);
    }

    /**
     * Set the extended property of the sensor
     * @param deviceID
     * @param type The channel type of sensor {@link DacInfo#channelType}
     * @param channel The channel of sensor {@link DacInfo#channel}
     * @param externProp The extended property string
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int setDACExternProp(String deviceID, int type, long channel, String externProp) {
        // externProp is forwarded as a free-form string. Its format is whatever the device
        // expects.
        return nativeDevice.setDACExternProp(deviceID, type, channel, externProp);
    }

    /**
     * Get the current scenario id of the device
     * @param deviceID
     * @return current scenario id, -1 means failed
     */
    public int getCurSceneId(String deviceID) {
        // Unlike the setters, this returns the scene id itself. -1 means failure, not an error
        // code from HmError.
        return nativeDevice.getCurSceneId(deviceID);
    }

    /**
     * Get all scenario configurations
     * @param deviceID
     * @return the list of {@link SceneInfo}
     */
    public List<SceneInfo> getAllScenes(String deviceID) {
        return nativeDevice.getAllScenes(deviceID);
    }

    /**
     * Add a new scenario
     * @param deviceID
     * @param sceneID
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int addOneScene(String deviceID, int sceneID) {
        // sceneID is chosen by the caller. The same id is later used in the scene DAC and
        // device-setting calls.
        return nativeDevice.addOneScene(deviceID, sceneID);
    }

    /**
     * Delete a scenario
     * @param deviceID
     * @param sceneID
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int removeOneScene(String deviceID, int sceneID) {
        return nativeDevice.removeOneScene(deviceID, sceneID);
    }

    /**
     * Add sensor configuration in a scenario
     * @param deviceID
     * @param sceneID
     * @param type The channel type of sensor {@link DacInfo#channelType}
     * @param channel The channel of sensor {@link DacInfo#channel}
     * @param dacSetting
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int addOneDACSettingToScene(String deviceID, int sceneID, int type, long channel, DacSetting dacSetting) {
        // Use add for a sensor not yet in the scene and update for one already present. Both take
        // the type and channel pair from DacInfo.
        return nativeDevice.addOneDACSettingToScene(deviceID, sceneID, type, channel, dacSetting);
    }

    /**
     * Update the configuration of the sensor in a scenario
     * @param deviceID
     * @param sceneID
     * @param type The channel type of sensor {@link DacInfo#channelType}
     * @param channel The channel of sensor {@link DacInfo#channel}
     * @param dacSetting
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int updateOneDACSettingToScene(String deviceID, int sceneID, int type, long channel, DacSetting dacSetting) {
        return nativeDevice.updateOneDACSettingToScene(deviceID, sceneID, type, channel, dacSetting);
    }

    /**
     * Delete the sensor configuration in a scenario
     * @param deviceID
     * @param sceneID
     * @param type The channel type of sensor {@link DacInfo#channelType}
     * @param channel The channel of sensor {@link DacInfo#channel}
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int removeOneDACSettingFromScene(String deviceID, int sceneID, int type, long channel) {
        return nativeDevice.removeOneDACSettingFromScene(deviceID, sceneID, type, channel);
    }

    /**
     * Update the device configuration in a scenario
     * @param deviceID
     * @param sceneID
     * @param deviceSetting {@link DeviceSetting}
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int updateDeviceSettingToScene(String deviceID, int sceneID, DeviceSetting deviceSetting) {
        // This applies device-wide settings within the scene, separate from the per-sensor
        // settings above.
        return nativeDevice.updateDeviceSettingToScene(deviceID, sceneID, deviceSetting);
    }

    /**
     * Get all charging package information
     * @param deviceID
     * @return charging package information list
     * @see com.ixvevan.client.bean.ChargePackageInfo
     */
    public List<ChargePackageInfo> getAllChargePackageInfo(String deviceID){
        return nativeDevice.getAllChargePackageInfo(deviceID);
    }

    /**
     * Get the information of the charging package by package id
     * @param deviceID
     * @param packageID The id of the charging package
     * @return charging package information
     * @see com.ixvevan.client.bean.ChargePackageInfo
     */
    public ChargePackageInfo getOneChargePackageInfo(String deviceID, int packageID){
        // packageID selects one entry from the packages returned by getAllChargePackageInfo.
        return nativeDevice.getOneChargePackageInfo(deviceID, packageID);
    }

    /**
     * Check if the device and the client are on the same local area network
     * @param deviceID
     * @return same local area network:1 not same:0 failed:-1
     */
    public int checkSameLAN(String deviceID){
        // The result is tri-state: 1 means same LAN, 0 means a different network, -1 means the
        // check failed. Treat -1 separately from 0.
        return nativeDevice.isSameLAN(deviceID);
    }

    /**
     * Get the cache size in memory
     * @return Mem cache size:> = 0  failed:-1
     */
    public int getCacheSize(){
        // A value of 0 or more is the cache size. -1 signals failure.
        return nativeDevice.getLocalCacheSize();
    }

    /**
     * Clear memory cache
     * @param flag !=0
     * @return Succeed:OK  failed:ERROR
     */
    public int clearLocalCache(int flag){
        // flag must be non-zero, per the parameter description.
        return nativeDevice.clearLocalCache(flag);
    }

    /**
     * Register the callback for the result of {@link HMViewerDevice#getAppDeviceSetting(String)}
     * {@link HMViewerDevice#getCameraInfos(String)}
     * {@link HMViewerDevice#getMicInfos(String)}
     * {@link HMViewerDevice#getDACList(String)}
     * {@link HMViewerDevice#getCurSceneId(String)}
     * {@link HMViewerDevice#getAllScenes(String)}
     * {@link HMViewerDevice#getAllChargePackageInfo(String)}
     * {@link com.ixvevan.client.business.HMViewerUser#getDeviceAllConfig(String)}
     * @param callback
     * @see com.ixvevan.client.callback.CommonRequestCallback
     */
    public void addCommonRequestCallback(CommonRequestCallback callback) {
        // Register before calling the listed getters if their results through this callback are
        // needed.
        nativeDevice.addCommonRequestCallback(callback);
    }

    /**
     * Unregister the callback
     * @param callback
     * @see com.ixvevan.client.callback.CommonRequestCallback
     */
    public void removeCommonRequestCallback(CommonRequestCallback callback) {
        nativeDevice.removeCommonRequestCallback(callback);
    }

    /**
     * Register the callback for the state changes of some devices in the DeviceGroup
     * @param callback
     * @see com.ixvevan.client.callback.GroupStateChangeCallback
     */
    public void addGroupStateChangeCallback(GroupStateChangeCallback callback) {
        nativeDevice.addGroupStateChangeCallback(callback);
    }

    /**
     * Unregister the state changes of some devices in the DeviceGroup
     * @param callback
     * @see com.ixvevan.client.callback.GroupStateChangeCallback
     */
    public void removeGroupStateChangeCallback(GroupStateChangeCallback callback) {
        nativeDevice.removeGroupStateChangeCallback(callback);
    }

    /**
     * Register the callback of cache size
     * @param callback
     * @see CacheCallback
     */
    public void addCacheCallback(CacheCallback callback) {
        // Results related to the cache size are reported through CacheCallback.
        nativeDevice.addCacheCallback(callback);
    }

    /**
     * Unregister the callback of cache size
     * @param callback
     * @see CacheCallback
     */
    public void removeCacheCallback(CacheCallback callback) {
        nativeDevice.removeCacheCallback(callback);
    }

    /**
     * Register the callback of device configuration update
     * @param callback
     * @see DeviceConfigUpdateCallback
     */
    public void addDeviceConfigUpdateCallback(DeviceConfigUpdateCallback callback) {
        nativeDevice.addDeviceConfigUpdateCallback(callback);
    }

    /**
     * Unregister the callback of device configuration update
     * @param callback
     * @see DeviceConfigUpdateCallback
     */
    public void removeDeviceConfigUpdateCallback(DeviceConfigUpdateCallback callback) {
        nativeDevice.removeDeviceConfigUpdateCallback(callback);
    }
}
