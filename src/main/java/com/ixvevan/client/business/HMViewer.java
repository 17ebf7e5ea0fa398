/*
 * The entry point for the client SDK: a lazily created singleton that owns one NativeClient plus
 * user, device, command, upgrade, internal and media helpers, and that reports network changes to
 * the native client. Calls must come in order: initViewer (native init, receiver registration,
 * first network report), then setAuthInfo (identity and OS details, then each helper's init), then
 * start. destroy undoes these steps and clears the singleton, so the next getInstance builds fresh
 * objects. The upgrade methods forward to NativeUpgrade unchanged.
 */
package com.ixvevan.client.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.ixvevan.client.callback.CanUpdateToHmDevCallback;
import com.ixvevan.client.callback.UpdateCallback;
import com.ixvevan.client.constant.NetWorkType;
import com.ixvevan.client.constant.OSType;
import com.ixvevan.client.internal.HmLog;
import com.ixvevan.client.util.HmUtil;
import com.ixvevan.client.util.NetUtil;

/**
 * HMViewer，客户端SDK主体功能入口
 */
public final class HMViewer {

    private static final String TAG = "HMViewer";
    /**
     * Created lazily by getInstance, with no locking, and set back to null by destroy.
     */
    private static HMViewer HMViewer_Instance;
    private NativeClient nativeClient;
    private HMViewerUser viewerUser;
    private HMViewerDevice viewerDevice;
    private HMViewerCmd viewerCmd;
    private NativeUpgrade upgrader;
    private HMViewerInternal viewerInternal;
    private HMViewerMedia viewerMedia;

    private Context context;
    /**
     * Keeps repeated initViewer calls from registering the receiver twice, and keeps destroy from
     * unregistering a receiver that was never registered.
     */
    private boolean receiverRegistered;

    /**
     * Runs on each connectivity broadcast and reports the current network type to the native
     * client again.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            HmLog.i(TAG, "connectionChangeReceiver, network changed");
            setLocalNetStatus();
        }
    };

    public static HMViewer getInstance() {
        if (HMViewer_Instance == null) {
            HMViewer_Instance = new HMViewer();
        }
        return HMViewer_Instance;
    }

    /**
     * Builds every helper eagerly, but their init methods run only in setAuthInfo.
     */
    private HMViewer() {
        nativeClient = new NativeClient();

        viewerUser = new HMViewerUser();
        viewerDevice = new HMViewerDevice();
        viewerCmd = new HMViewerCmd();
        upgrader = new NativeUpgrade();
        viewerInternal = new HMViewerInternal();
        viewerMedia = new HMViewerMedia();
    }


    public HMViewerCmd getHmViewerCmd() {
        return viewerCmd;
    }


    public HMViewerDevice getHmViewerDevice() {
        return viewerDevice;
    }


    public HMViewerMedia getHmViewerMedia() {
        return viewerMedia;
    }

    /**
     * 获取用户对象
     */
    public HMViewerUser getHmViewerUser() {
        return viewerUser;
    }

    /**
     * 获取内部对象
     */
    public HMViewerInternal getHmViewerInternal() {
        return viewerInternal;
    }

    /**
     * <pre>
     * 初始化sdk
     * </pre>
     *
     * @param appId  应用的appld
     * @param appKey 应用的appKey
     * @return 是否初始化成功
     */
    public boolean initViewer(Context context, String appId, String appKey) {
        // The context is stored before native init because setLocalNetStatus and setAuthInfo read
        // it. A non-zero native result returns false before the receiver is registered or the
        // network is reported.
        this.context = context;
        int ret = nativeClient.init(appId, appKey);
        if (ret != 0) {
            return false;
        }
        if (!receiverRegistered) {
            // Registers on the application context so the receiver is not tied to the Context
            // passed in. destroy unregisters it from the same application context.
            this.context.getApplicationContext().registerReceiver(connectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }
        setLocalNetStatus();

        HmLog.i(TAG, "sdk init success ret:" + ret);
        return true;
    }

    /**
     * Null strings become empty strings before reaching the native client. This needs initViewer
     * first, because the app version lookup reads the stored context. It then calls init on every
     * helper, so calling it again repeats all of those init calls.
     */
    public void setAuthInfo(String langCode, String appVer, String cliSessionId) {
        if (langCode == null) {
            langCode = "";
        }
        if (appVer == null) {
            appVer = "";
        }
        if (cliSessionId == null) {
            cliSessionId = "";
        }

        nativeClient.setAuthInfo(langCode, appVer, cliSessionId);
        nativeClient.setOSType(OSType.Android.intValue());
        nativeClient.setOsVersion("Android-" + Build.VERSION.RELEASE);
        nativeClient.setAppVersion(HmUtil.getVersionName(context));
        nativeClient.setLanguage(HmUtil.getHMLanguage());

        viewerUser.init();
        viewerDevice.init();
        viewerCmd.init();
        upgrader.init();
        viewerInternal.init();
        viewerMedia.init();
    }

    public void setRegion(String infoCode) {
        nativeClient.setDevRegionInf(infoCode);
    }

    public void setPushToken(String pushToken, String pushAppId) {
        nativeClient.setPushToken(pushToken, pushAppId);
    }

    /**
     * 开启日志log
     *
     * @param logEnable 是否启用日志
     */
    public void setLogEnabled(boolean logEnable) {
        nativeClient.setDebugMode(logEnable);
        HmLog.enableLog(logEnable);
    }

    /**
     * <pre>
     * 启动客户端SDK
     * </pre>
     */
    public void start() {
        nativeClient.start();
    }

    /**
     * <pre>
     * 销毁HMViewer实例
     * </pre>
     */
    public void destroy() {
        // A failed unregister is only logged. The flag is still cleared so a later initViewer
        // registers the receiver afresh.
        if (receiverRegistered) {
            try {
                this.context.getApplicationContext().unregisterReceiver(connectionReceiver);
            } catch (Exception e) {
                HmLog.e(TAG, "destroy(), unregisterReceiver fail");
            }
            receiverRegistered = false;
        }

        nativeClient.destroy();

        viewerUser.destroy();
        viewerDevice.destroy();
        viewerCmd.destroy();
        upgrader.destroy();
        viewerInternal.destroy();
        viewerMedia.destroy();

        // After this, getInstance builds a new NativeClient and new helpers. References taken
        // before destroy still point at the destroyed objects.
        HMViewer_Instance = null;
    }


    /**
     * 增加升级回调
     *
     * @param callback 回调函数
     */
    public void addUpdateCallback(UpdateCallback callback) {
        upgrader.addUpdateCallback(callback);
    }

    /**
     * 移除升级回调
     *
     * @param callback 回调函数
     */
    public void removeUpdateCallback(UpdateCallback callback) {
        upgrader.removeUpdateCallback(callback);
    }

    /**
     * 增加升级列表回调
     *
     * @param callback 回调函数
     */
    public void addCanUpdateToHmDevCallback(CanUpdateToHmDevCallback callback) {
        upgrader.addCanUpdateToHmDevCallback(callback);
    }

    /**
     * 删除升级列表回调
     *
     * @param callback 回调函数
     */
    public void removeCanUpdateToHmDevCallback(CanUpdateToHmDevCallback callback) {
        upgrader.removeCanUpdateToHmDevCallback(callback);
    }

    /**
     * 版本查询
     */
    public void checkVersion(String param) {
        upgrader.checkVersion(param);
    }


    /**
     * 版本下载
     */
    public void downVersion(String param) {
        upgrader.downVersion(param);
    }

    /**
     * 取消版本下载
     */
    public void cancelDownVersion(String param) {
        upgrader.cancelDownVersion(param);
    }

    /**
     * 版本升级
     */
    public void updateVersion(String param) {
        upgrader.updateVersion(param);
    }

    /**
     * 获取可升级设备列表
     */
    public void getCanUpdateToHmDevList() {
        upgrader.getCanUpdateToHmDevList();
    }

    /**
     * Maps the NetUtil type: 1 becomes WIFI, 0 becomes NET_4G, and anything else, such as -1,
     * becomes NONET. Runs from initViewer and on every connectivity broadcast, and reads the
     * stored context.
     */
    public void setLocalNetStatus() {
        int netType = NetUtil.getNetType(context);
        HmLog.i(TAG, "setLocalNetStatus, netType:" + netType + ",localIP:" + NetUtil.getLocalIp());
        if (netType == 1) {
            nativeClient.setLocalNetStatus(NetWorkType.WIFI.intValue());
        } else if (netType == 0) {
            nativeClient.setLocalNetStatus(NetWorkType.NET_4G.intValue());
        } else {
            nativeClient.setLocalNetStatus(NetWorkType.NONET.intValue());
        }
    }

    /**
     * Forces NONET without checking the real network state. The next connectivity broadcast or
     * setLocalNetStatus call reports the actual type again.
     */
    public void disConnectNet() {
        HmLog.i(TAG, "disConnectNet set NONET");
        nativeClient.setLocalNetStatus(NetWorkType.NONET.intValue());
    }
}
