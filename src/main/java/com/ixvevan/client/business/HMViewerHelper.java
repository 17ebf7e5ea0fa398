/*
 * Boots and tears down the SDK for an app. A subclass supplies the company, product and app IDs
 * and handles the device, user and auth events. start stores the context and, the first time,
 * loads the native libraries and gets the HMViewer singleton. It then configures the viewer with
 * paths, region and IDs, registers this object as four listeners, and starts the viewer. destroy
 * removes those listeners and destroys the viewer. Both flags are static, so setup runs once per
 * process until destroy is called, whichever instance calls start.
 */
package com.ixvevan.client.business;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.ixvevan.client.callback.DeviceConfigUpdateCallback;
import com.ixvevan.client.callback.DeviceStateListener;
import com.ixvevan.client.callback.SelfAuthStateListener;
import com.ixvevan.client.callback.UserCfgUpdateCallback;
import com.ixvevan.client.constant.DeviceCfgItem;
import com.ixvevan.client.constant.DevicePresenceState;
import com.ixvevan.client.constant.HmError;
import com.ixvevan.client.constant.ServerStatus;
import com.ixvevan.client.constant.UserCfgItem;
import com.ixvevan.client.internal.HmLog;
import com.ixvevan.client.util.HmUtil;

import java.io.File;

/**
 * Manager of basic function
 */
public abstract class HMViewerHelper implements DeviceConfigUpdateCallback,
        DeviceStateListener, SelfAuthStateListener,UserCfgUpdateCallback{

    private final String tag = HMViewerHelper.class.getSimpleName();
    private Context context;
    private HMViewer viewer;
    /**
     * Shared by all instances: start sets initialized and clears destroyed only when it actually
     * runs setup, and destroy does the reverse, so repeated calls in either direction are logged
     * or ignored.
     */
    private static boolean initialized;
    private static boolean destroyed;

    public HMViewerHelper() {
    }

    /**
     * Init sdk
     * @param context
     */
    public void start(Context context) {
        // Assigned before setupViewer because setup, getConfigPath and getCachePath all read it.
        this.context = context;
        if (initialized) {
            HmLog.w(tag, "Has init, should init once.");
        } else {
            setupViewer();
            initialized = true;
            destroyed = false;
        }

        // Covers a second instance started after another already set up the SDK; setupViewer is
        // skipped, so the singleton is fetched here to keep later calls from seeing null.
        if (viewer == null) {
            viewer = HMViewer.getInstance();
        }
    }

    private void setupViewer() {
        // The native libraries are loaded before the first HMViewer call, so the native methods
        // behind it can be resolved.
        loadNativeLibraries();
        viewer = HMViewer.getInstance();
        viewer.initViewer(context, getConfigPath(), getCachePath());
        viewer.setRegion(HmUtil.getCountryId(context));
        viewer.setAuthInfo(getCompanyID(), getProductID(), getAppID());
        viewer.setLogEnabled(true);

        viewer.getHmViewerDevice().addDeviceConfigUpdateCallback(this);
        viewer.getHmViewerUser().addSelfAuthStateListener(this);
        viewer.getHmViewerUser().addUserCfgUpdateCallback(this);
        viewer.getHmViewerUser().addDeviceStateListener(this);

        viewer.start();
        HmLog.i(tag,  "device : " + android.os.Build.BRAND + " " + android.os.Build.MODEL + " sdk : " + Build.VERSION.RELEASE + " abi : " + Build.CPU_ABI.toLowerCase());

    }

    /**
     * Destroy sdk
     */
    public void destroy() {
        if (destroyed) {
            HmLog.w(tag, "Has destroy");
            return;
        }

        // Needs start to have run on this instance first, since viewer is only assigned there.
        initialized = false;
        destroyed = true;

        viewer.getHmViewerDevice().removeDeviceConfigUpdateCallback(this);
        viewer.getHmViewerUser().removeDeviceStateListener(this);
        viewer.getHmViewerUser().removeSelfAuthStateListener(this);
        viewer.getHmViewerUser().removeUserCfgUpdateCallback(this);
        viewer.destroy();
    }

    private void loadNativeLibraries() {
        try {
            System.loadLibrary("gnustl_shared");
            System.loadLibrary("avcodec");
            System.loadLibrary("avdevice");
            System.loadLibrary("avfilter");
            System.loadLibrary("avformat");
            System.loadLibrary("avutil");
            System.loadLibrary("swresample");
            System.loadLibrary("swscale");
            System.loadLibrary("hm_sdk");
            System.loadLibrary("vr360");
            System.loadLibrary("hm_sa");
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public String getConfigPath() {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * With external storage mounted and package "com.example.app", this yields "<external
     * root>/HMViewer_com.example.app"; otherwise it returns the files directory, the same path
     * getConfigPath gives.
     */
    public String getCachePath() {
        String path = "/HMViewer_" + context.getPackageName();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            return sdCardDir.getAbsolutePath() + path;
        } else {// no external storage, fall back to the data directory
            return getConfigPath();
        }
    }

    /**
     * Get your appid which origin from backend management platform.
     */
    public abstract String getAppID();

    /**
     * Get your companyid which origin from backend management platform.
     */
    public abstract String getCompanyID();

    /**
     * Get your productid which origin from backend management platform.
     */
    public abstract String getProductID();

    /**
     * Redeclared abstract so each subclass must handle the events that setupViewer routes to this
     * object.
     */
    @Override
    public abstract void onDeviceConfigUpdate(String deviceID, DeviceCfgItem cfgItem);

    @Override
    public abstract void onDeviceStateChange(String deviceID, String extra, DevicePresenceState state);

    @Override
    public abstract void onOwnerCfgUpdate(UserCfgItem cfgItem);

    @Override
    public abstract void onSelfAuthStateChange(ServerStatus status, HmError error);

    @Override
    public abstract void onUserCfgUpdate(String id, UserCfgItem cfgItem);
}
