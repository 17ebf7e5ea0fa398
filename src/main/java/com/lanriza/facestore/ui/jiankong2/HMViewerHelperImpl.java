/*
 * Receives HMViewer SDK callbacks and caches their results in two static maps keyed by device id:
 * one holds DeviceInfo and the other holds presence state. The device list UI reads both maps when
 * binding rows. getInstance builds a single instance lazily, and building it replaces both maps
 * with empty ones. A presence change is stored and then announced with an update_device_list
 * broadcast. Device info is loaded in bulk by refreshDeviceConfig, and for a single device when
 * the SDK reports a DEVINF change.
 */
package com.lanriza.facestore.ui.jiankong2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ixvevan.client.bean.DeviceInfo;
import com.ixvevan.client.business.HMViewer;
import com.ixvevan.client.business.HMViewerDevice;
import com.ixvevan.client.business.HMViewerHelper;
import com.ixvevan.client.constant.DeviceCfgItem;
import com.ixvevan.client.constant.DevicePresenceState;
import com.ixvevan.client.constant.HmError;
import com.ixvevan.client.constant.ServerStatus;
import com.ixvevan.client.constant.UserCfgItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HMViewerHelperImpl extends HMViewerHelper {
    private final String TAG = HMViewerHelperImpl.class.getSimpleName();
    private Context context;
    public static Map<String, DeviceInfo> deviceInfoMap;
    public static Map<String, DevicePresenceState> deviceStateMap;
    private HMViewerDevice hmViewerDevice;
    private static HMViewerHelperImpl instance;
    private HMViewerHelperImpl(Context context){
        // Keeps the application context, so the long-lived singleton holds no activity and can
        // still send broadcasts after its caller has gone.
        this.context = context.getApplicationContext();
        this.hmViewerDevice = HMViewer.getInstance().getHmViewerDevice();

        // The maps exist only once the constructor has run, so any reader depends on getInstance
        // having been called first.
        deviceStateMap = new HashMap<>(0);
        deviceInfoMap = new HashMap<>(0);
    }

    public static HMViewerHelperImpl getInstance(Context context){
        // The first caller wins: later calls return the same instance and ignore their context
        // argument.
        if(instance == null){
            instance = new HMViewerHelperImpl(context);
        }
        return instance;

    }

    /**
     * 刷新设备配置
     * @param deviceList
     */
    public void refreshDeviceConfig(List<Device> deviceList) {
        if (deviceList != null && deviceList.size() > 0) {
            for (Device device : deviceList) {
                String deviceId = device.getDeviceId();
                if(!TextUtils.isEmpty(deviceId)){
                    DeviceInfo deviceInfo = hmViewerDevice.getDeviceInfo(deviceId);
                    // Overwrites any earlier entry. A null DeviceInfo from the SDK is stored as it
                    // is, and setView then falls back to the id.
                    deviceInfoMap.put(deviceId, deviceInfo);
                }
            }
        }
    }


    @Override
    public void onOwnerCfgUpdate(UserCfgItem userCfgItem) {

    }

    @Override
    public void onDeviceConfigUpdate(String deviceId, DeviceCfgItem devCfgItemN) {
        Log.i(TAG, "onDeviceConfigUpdate deviceId:" + deviceId + ",deviceCfgItem:" + devCfgItemN);
        // Only DEVINF updates are cached; other config items are logged and dropped.
        switch (devCfgItemN) {
            case DEVINF:
                DeviceInfo deviceInfo = hmViewerDevice.getDeviceInfo(deviceId);
                deviceInfoMap.put(deviceId, deviceInfo);
                break;
        }
    }

    @Override
    public void onUserCfgUpdate(String s, UserCfgItem userCfgItem) {

    }



    @Override
    public void onDeviceStateChange(String groupId, String deviceId, DevicePresenceState devPS) {
        deviceStateMap.put(deviceId, devPS);
        // The broadcast carries no extras, so receivers read deviceStateMap again themselves.
        context.sendBroadcast(new Intent("update_device_list"));
    }

    @Override
    public void onSelfAuthStateChange(ServerStatus serverStatus, HmError hmError) {

    }

    @Override
    public String getAppID() {
        return "YOUR_APP_ID";
    }

    @Override
    public String getProductID() {
        return "YOUR_PRODUCT_ID";
    }

    @Override
    public String getCompanyID() {
        return "YOUR_COMPANY_ID";
    }
}
