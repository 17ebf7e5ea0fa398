package com.ixvevan.client.business;

import com.ixvevan.client.bean.DacSetting;
import com.ixvevan.client.callback.CustomDataRecvCallback;
import com.ixvevan.client.callback.DacStatusCallback;
import com.ixvevan.client.callback.GetWifiListCallback;
import com.ixvevan.client.callback.QueryCommandCallback;

/**
 * Send some command to device
 * @see com.ixvevan.client.business.HMViewer#getHmViewerCmd()
 */
public class HMViewerCmd {

    /**
     * Each facade owns its own NativeCommand. init and destroy are package-private, so only the
     * owning viewer decides when commands can be sent.
     */
    private NativeCommand nativeCommand = new NativeCommand();

    HMViewerCmd() {
    }

    void init() {
        nativeCommand.init();
    }

    void destroy() {
        nativeCommand.destroy();
    }

    /**
     * Get timezone from device
     * @param deviceID
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int getTimeZone(String deviceID) {
        // A non-negative return is only the sequence number of a queued request. The device's
        // answer arrives later through the callbacks registered in this class, so register them
        // before sending.
        return nativeCommand.getZoneAndTime(deviceID);
    }

    /**
     * Set timezone to device
     * @param deviceID
     * @param timezone "+8"
     * @param curTimestamp
     * @param dst 0:Disable daylight saving timezone
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int setTimeZone(String deviceID, String timezone, int curTimestamp, int dst) {
        // timezone is an offset string such as "+8", not a zone name. dst 0 leaves daylight saving
        // off.
        return nativeCommand.setZoneAndTime(deviceID, timezone, curTimestamp, dst);
    }

    /**
     * Format device's sdcard
     * @param deviceID
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int formatSDCard(String deviceID) {
        return nativeCommand.formatSdCard(deviceID);
    }

    /**
     * Get device's sdcard info
     * @param deviceID
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int getSDCardInfo(String deviceID) {
        return nativeCommand.getSdCardInf(deviceID);
    }

    /**
     * Control the ptz of the camera, let camera move around
     * @param deviceID
     * @param camID
     * @param direction direction of camera move
     * @param step the distance of camera move at once time
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int PTZMoveCtrl(String deviceID, int camID, int direction, int step) {
        // This moves by one step and returns. For continuous motion use PTZStartMoveCtrl, which
        // takes a speed instead of a step and runs until PTZStopMoveCtrl is sent.
        return nativeCommand.ptzContrl(deviceID, camID, direction, step);
    }

    /**
     * Start moving the camera according to speed for automatic movement
     * @param deviceID
     * @param camID
     * @param direction
     * @param speed
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int PTZStartMoveCtrl(String deviceID, int camID, int direction, int speed) {
        return nativeCommand.ptzContrlStart(deviceID, camID, direction, speed);
    }

    /**
     * Stop moving the camera
     * @param deviceID
     * @param camID
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int PTZStopMoveCtrl(String deviceID, int camID) {
        // Stop carries no direction, so pass the same deviceID and camID that were given to
        // PTZStartMoveCtrl.
        return nativeCommand.ptzContrlStop(deviceID, camID);
    }

    /**
     * Get the wifi list visible to the device
     * @param deviceID
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int getWiFiList(String deviceID) {
        // The list itself is not returned here. It is delivered through GetWifiListCallback.
        return nativeCommand.getWifiList(deviceID);
    }

    /**
     * Get the sensor status
     * @param deviceID
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int getDACStatusList(String deviceID) {
        // Sensor states are delivered through DacStatusCallback, not through this return value.
        return nativeCommand.getAllDACStatus(deviceID);
    }

    /**
     * Get the network status
     * @param deviceID
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int getNetWorkInfo(String deviceID) {
        return nativeCommand.getNetworkInfo(deviceID);
    }

    /**
     * Add sensor
     * @param deviceID
     * @param type type of sensor
     * @param channel
     * @param dacSetting dac setting {@link DacSetting}
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     * @see com.ixvevan.client.constant.DAC
     */
    public int addDAC(String deviceID, int type, long channel, DacSetting dacSetting) {
        // A sensor is addressed by its type and channel pair. channel is a long, and narrowing it
        // to int would cut off larger channel values.
        return nativeCommand.addDAC(deviceID, type, channel, dacSetting);
    }

    /**
     * Disarm or arm sensor
     * @param deviceID
     * @param type type of sensor
     * @param channel
     * @param operator 0:disarm 1:arm
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     * @see com.ixvevan.client.constant.DAC
     */
    public int operatorDAC(String deviceID, int type, long channel, int operator) {
        // operator 0 disarms and 1 arms. Use the same type and channel pair the sensor was added
        // with.
        return nativeCommand.operateDAC(deviceID, type, channel, operator);
    }

    /**
     * Delete sensor
     * @param deviceID
     * @param type
     * @param channel
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     * @see com.ixvevan.client.constant.DAC
     */
    public int removeDAC(String deviceID, int type, long channel) {
        return nativeCommand.removeDAC(deviceID, type, channel);
    }

    /**
     * Delete all sensors
     * @param deviceID
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     * @see com.ixvevan.client.constant.DAC
     */
    public int removeAllDACs(String deviceID) {
        return nativeCommand.removeAllDAC(deviceID);
    }

    /**
     * Send custom data to device
     * @param deviceID
     * @param bytes
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int sendCustomData(String deviceID, byte[] bytes) {
        // Replies to custom data come back through CustomDataRecvCallback.
        return nativeCommand.sendCustomData(deviceID, bytes);
    }

    /**
     * Switch the device to the scene
     * @param deviceID
     * @param sceneID
     * @return request sequence or error(negative number)
     * @see com.ixvevan.client.constant.HmError
     */
    public int switchScene(String deviceID, int sceneID) {
        return nativeCommand.switchScene(deviceID, sceneID);
    }

    /**
     * Register the callback of custom data from device
     * @param callback
     * @see com.ixvevan.client.callback.CustomDataRecvCallback
     */
    public void addCustomDataRecvCallback(CustomDataRecvCallback callback) {
        // Callbacks are matched by instance, so remove with the same object that was added.
        nativeCommand.addCustomDataRecvCallback(callback);
    }

    /**
     * Unregister the callback of custom data from device
     * @param callback
     * @see com.ixvevan.client.callback.CustomDataRecvCallback
     */
    public void removeCustomDataRecvCallback(CustomDataRecvCallback callback) {
        nativeCommand.removeCustomDataRecvCallback(callback);
    }

    /**
     * Register querying information callback,
     * after querying the network, light, weather, etc. of the device,
     * this callback will be invoked
     * @param callback
     * @see com.ixvevan.client.callback.QueryCommandCallback
     */
    public void addQueryCommandCallback(QueryCommandCallback callback) {
        nativeCommand.addQueryCommandCallback(callback);
    }

    /**
     * Unregister querying information callback
     * @param callback
     * @see com.ixvevan.client.callback.QueryCommandCallback
     */
    public void removeQueryCommandCallback(QueryCommandCallback callback) {
        nativeCommand.removeQueryCommandCallback(callback);
    }

    /**
     * Register the callback of wifi list from device
     * @param callback
     * @see com.ixvevan.client.callback.GetWifiListCallback
     */
    public void addGetWifiListCallback(GetWifiListCallback callback) {
        nativeCommand.addGetWifiListCallback(callback);
    }

    /**
     * Unregister the callback of wifi list from device
     * @param callback
     * @see com.ixvevan.client.callback.GetWifiListCallback
     */
    public void removeGetWifiListCallback(GetWifiListCallback callback) {
        nativeCommand.removeGetWifiListCallback(callback);
    }

    /**
     * Register the callback of the sensor status from device
     * @param callback
     * @see com.ixvevan.client.callback.DacStatusCallback
     */
    public void addDacStatusCallback(DacStatusCallback callback) {
        nativeCommand.addDacStatusCallback(callback);
    }

    /**
     * Unregister the callback of the sensor status from device
     * @param callback
     * @see com.ixvevan.client.callback.DacStatusCallback
     */
    public void removeDacStatusCallback(DacStatusCallback callback) {
        nativeCommand.removeDacStatusCallback(callback);
    }
}
