/*
 * Bridges device management to native code: the native methods read device, camera, microphone,
 * DAC, scene and charge data and push setting changes, each keyed by a device id string. Alongside
 * them, four listener lists let callers register for group-state, device-config, disk-cache and
 * common-request results. The private on* methods fan one incoming result out to the listeners of
 * the matching list, turning raw int codes into DeviceCfgItem or HmError values on the way.
 * Registration keeps one entry per equal listener, and instances can only be created inside this
 * package.
 */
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
import com.ixvevan.client.constant.DeviceCfgItem;
import com.ixvevan.client.constant.HmError;

import java.util.ArrayList;
import java.util.List;

/**
 * 与设备相关
 */
public class NativeDevice {

    /**
     * Starts empty with capacity 0, so no backing slots are allocated until the first add; only
     * onGroupStateChange reads it.
     */
    private List<GroupStateChangeCallback> groupStateChangeCallbacks = new ArrayList<>(0);
    private List<DeviceConfigUpdateCallback> deviceConfigUpdateCallbacks = new ArrayList<>(0);
    /**
     * Shared by onGetDiskCacheSize and onClearDiskCache, so one registered CacheCallback receives
     * both size and clear results.
     */
    private List<CacheCallback> cacheCallbacks = new ArrayList<>(0);
    private List<CommonRequestCallback> commonRequestCallbacks = new ArrayList<>(0);

    /**
     * Package-private, so only classes in com.ixvevan.client.business can create an instance.
     */
    NativeDevice() {
    }

    /**
     * 添加回调
     */
    public void addCommonRequestCallback(CommonRequestCallback commonRequestCallback) {
        // The contains check uses equals, so adding the same listener twice is a no-op and it is
        // called once per result.
        if (!commonRequestCallbacks.contains(commonRequestCallback))
            commonRequestCallbacks.add(commonRequestCallback);
    }

    /**
     * 移除回调
     */
    public void removeCommonRequestCallback(CommonRequestCallback commonRequestCallback) {
        // A null argument is ignored; otherwise List.remove drops the single matching entry, and
        // removing a listener that was never added leaves the list unchanged.
        if (null != commonRequestCallback)
            commonRequestCallbacks.remove(commonRequestCallback);
    }

    /**
     * 添加回调
     */
    public void addGroupStateChangeCallback(GroupStateChangeCallback groupStateChangeCallback) {
        // Same rule as addCommonRequestCallback; a null can be stored once, and onGroupStateChange
        // skips it when dispatching.
        if (!groupStateChangeCallbacks.contains(groupStateChangeCallback))
            groupStateChangeCallbacks.add(groupStateChangeCallback);
    }

    /**
     * 移除回调
     */
    public void removeGroupStateChangeCallback(GroupStateChangeCallback groupStateChangeCallback) {
        if (null != groupStateChangeCallback)
            groupStateChangeCallbacks.remove(groupStateChangeCallback);
    }

    /**
     * 添加回调
     */
    public void addDeviceConfigUpdateCallback(DeviceConfigUpdateCallback deviceConfigUpdateCallback) {
        if (!deviceConfigUpdateCallbacks.contains(deviceConfigUpdateCallback))
            deviceConfigUpdateCallbacks.add(deviceConfigUpdateCallback);
    }

    /**
     * 移除回调
     */
    public void removeDeviceConfigUpdateCallback(DeviceConfigUpdateCallback deviceConfigUpdateCallback) {
        if (null != deviceConfigUpdateCallback)
            deviceConfigUpdateCallbacks.remove(deviceConfigUpdateCallback);
    }

    /**
     * 添加回调
     */
    public void addCacheCallback(CacheCallback cacheCallback) {
        if (!cacheCallbacks.contains(cacheCallback))
            cacheCallbacks.add(cacheCallback);
    }

    /**
     * 移除回调
     */
    public void removeCacheCallback(CacheCallback cacheCallback) {
        // The extra contains check does not change the outcome, since remove on an absent element
        // already leaves the list as it was.
        if (null != cacheCallback && cacheCallbacks.contains(cacheCallback))
            cacheCallbacks.remove(cacheCallback);
    }

    /**
     * Carries no data, so a listener learns only that some group state changed.
     */
    private void onGroupStateChange() {
        for (GroupStateChangeCallback callback : groupStateChangeCallbacks) {
            if (null != callback)
                callback.onGroupStateChange();
        }
    }

    /**
     * DeviceCfgItem.valueOfInt runs inside the loop, once per listener, while deviceId is passed
     * through unchanged.
     */
    private void onDeviceConfigUpdate(String deviceId, int item) {
        for (DeviceConfigUpdateCallback callback : deviceConfigUpdateCallbacks) {
            if (null != callback)
                callback.onDeviceConfigUpdate(deviceId, DeviceCfgItem.valueOfInt(item));
        }
    }
    /**
     * size is passed through as the raw int with no conversion, unlike the error code in
     * onClearDiskCache.
     */
    private void onGetDiskCacheSize(int requestHandle, int size) {
        for (CacheCallback callback : cacheCallbacks) {
            if (null != callback)
                callback.onGetDiskCacheSize(requestHandle, size);
        }
    }

    /**
     * Reports clear-cache completion to the same cacheCallbacks list as onGetDiskCacheSize,
     * converting error with HmError.valueOfInt for each listener.
     */
    private void onClearDiskCache(int requestHandle, int error) {
        for (CacheCallback callback : cacheCallbacks) {
            if (null != callback)
                callback.onClearDiskCache(requestHandle, HmError.valueOfInt(error));
        }
    }

    private void onCommonRequestResult(int requestHandle, int error) {
        // The null and size check runs first, so an empty list makes the call a no-op.
        if(commonRequestCallbacks != null && commonRequestCallbacks.size() > 0){
            for (CommonRequestCallback commonRequestCallback:commonRequestCallbacks) {
                commonRequestCallback.onCommonRequestResult(requestHandle, HmError.valueOfInt(error));
            }
        }
    }

    
    /**
     * Declared native, so the body is supplied by native code through JNI; the int result is
     * whatever status that code returns.
     */
    public native int init();

    
    public native int destroy();

    
    /**
     * Returns a bean built on the native side for devId, not assembled in Java.
     */
    public native AppDevCfg getAppDevCfg(String devId);

    
    /**
     * Returns an int rather than a boolean, so the caller reads the native result code directly.
     */
    public native int isSameLAN(String devId);
    
    public native int setDevicePushInterval(String deviceId,int pushInterval);

    
    /**
     * Unlike most methods here it is keyed by a group id, not a device id.
     */
    public native int getCurSceneId(String groupId);

    
    public native int getLocalCacheSize();

    
    /**
     * diskCacheType is passed as a raw int; the completion codes handled by onClearDiskCache are
     * converted to HmError before listeners see them.
     */
    public native int clearLocalCache(int diskCacheType);

    
    public native List<CameraInfo> getCamInfos(String devId);

    
    public native List<MicInfo> getMicInfos(String devId);

    
    public native List<DacInfo> getDACInfo(String devId);

    
    public native DeviceInfo getDeviceInfo(String devId);

    
    public native ChargeInfo getCurChargeInfo(String devId);

    
    /**
     * portIndex together with the long portType picks the DAC port inside the scene at sceneIndex;
     * the same trio addresses a port in addOneDACSettingToScene and removeOneDACSettingFromScene.
     */
    public native int updateOneDACSettingToScene(String devId,int sceneIndex,int portIndex,long portType,DacSetting dacSetting);

    
    public native int updateDeviceSettingToScene(String devId,int sceneIndex,DeviceSetting deviceSetting);

    
    public native int addOneDACSettingToScene(String devId,int sceneIndex,int portIndex,long portType,DacSetting dacSetting);

    
    public native int removeOneDACSettingFromScene(String devId,int sceneIndex,int portIndex,long portType);

    
    /**
     * Scenes are addressed by an int index here and in removeOneScene, matching the sceneIndex
     * used by the DAC setting methods; getAllScenes returns the resulting list.
     */
    public native int addOneScene(String devId,int index);

    
    public native int removeOneScene(String devId,int index);

    
    public native List<SceneInfo> getAllScenes(String devId);

    /**
     * @param enable 是否自动删除
     */
    
    public native int setRecordAutoDelDays(String devId, boolean enable, int days);


    
    /**
     * Takes the whole list of time records for one port in a single call.
     */
    public native int setTimeRecordInfos(String devId, int port, List<TimeRecordInfo> timeRecordInfoList);

    
    public native int setDeviceName(String devId,String name);

    
    public native int setAudioOpenFlag(String devId,int flag);

    
    /**
     * A single DAC is addressed by the pair dacIndex and long dacType, the same pair used by
     * setDACOpenFlag, setDACSMSFlag and the other setDAC* methods.
     */
    public native int setDACName(String devId , int dacIndex, long dacType,String name);

    
    public native int setDACOpenFlag(String devId,int dacIndex, long dacType,int flag);

    /**
     * 设置离线/在线状态
     *
     * @param devId  设备id
     * @param isOpen T open | false close
     */
    
    public native int setDeviceOpenFlag(String devId, boolean isOpen);

    
    public native int setSMSOpenFlag(String devId, int flag);

    
    public native int setDACSMSFlag(String devId , int dacIndex, long dacType,int flag);

    
    public native int setDACAlarmFlag(String devId, int dacIndex, long dacType,int flag);

    
    public native int setDACAlarmInterval(String devId, int dacIndex, long dacType,int interval);

    
    public native int setPushOpenFlag(String devId, int flag);

    
    /**
     * type selects which push setting value applies to, both as raw ints with no Java-side
     * checking.
     */
    public native int setDACPushConfig(String devId, int dacIndex, long dacType,int type,int value);

    
    public native int setDACHumanTraceFlag(String devId, int dacIndex, long dacType,int flag);

    
    public native int setDACSensitive(String devId, int dacIndex, long dacType,int value);

    
    /**
     * json is handed to native code as a raw string; no parsing or validation happens on the Java
     * side.
     */
    public native int setDACExternProp(String devId, int dacIndex, long dacType, String json);

    
    /**
     * Cameras are addressed by index alone, with no type argument, unlike the DAC setters.
     */
    public native int setCamRotateType(String devId, int index, int type);

    
    public native int setCamIRMode(String devId,int index, int mode);

    
    /**
     * Takes the full schedule list for one DAC in a single call.
     */
    public native int setDACSchedule(String devId, int dacIndex, long dacType, List<ScheduleInfo> scheduleInfos);

    /**********************charge*****************************/
    public native ChargeInfo getDefaultChargeInfo(String devId);
    /**
     * Returns every charge package for devId, while getOneChargePackageInfo picks one by
     * packageId.
     */
    public native List<ChargePackageInfo> getAllChargePackageInfo(String devId);
    public native ChargePackageInfo getOneChargePackageInfo(String devId,int packageId);
}
