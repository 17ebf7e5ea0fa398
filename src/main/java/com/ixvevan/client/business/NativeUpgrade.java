/*
 * Wraps native version-upgrade calls (check, download, cancel, apply, and listing devices that can
 * be upgraded) and relays results to two listener lists. Version results go to every
 * UpdateCallback, with int mode, status and error codes turned into UpdateMode, UpdateStatus and
 * HmError where converted. The device-list result reaches CanUpdateToHmDevCallback listeners as
 * one string.
 */
package com.ixvevan.client.business;

import com.ixvevan.client.callback.CanUpdateToHmDevCallback;
import com.ixvevan.client.callback.UpdateCallback;
import com.ixvevan.client.constant.HmError;
import com.ixvevan.client.constant.UpdateMode;
import com.ixvevan.client.constant.UpdateStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 与升级相关
 */
public class NativeUpgrade {

    /**
     * Both lists start at capacity 0; updateCallbacks serves the three version dispatchers,
     * canUpdateToHmDevCallbacks only onGetCanUpdateToHmDevice.
     */
    private List<UpdateCallback> updateCallbacks = new ArrayList<>(0);
    private List<CanUpdateToHmDevCallback> canUpdateToHmDevCallbacks = new ArrayList<>(0);

    /**
     * Package-private, so only classes in com.ixvevan.client.business can create an instance.
     */
    NativeUpgrade() {
    }

    /**
     * 添加升级回调
     */
    public void addUpdateCallback(UpdateCallback updateCallback) {
        // The contains check uses equals, so a listener registered twice is still called once per
        // result.
        if (!updateCallbacks.contains(updateCallback))
            updateCallbacks.add(updateCallback);
    }

    /**
     * 移除升级回调
     */
    public void removeUpdateCallback(UpdateCallback updateCallback) {
        if (null != updateCallback && updateCallbacks.contains(updateCallback))
            updateCallbacks.remove(updateCallback);
    }

    /**
     * 添加获取可升级设备回调
     */
    public void addCanUpdateToHmDevCallback(CanUpdateToHmDevCallback canUpdateToHmDevCallback) {
        if (!canUpdateToHmDevCallbacks.contains(canUpdateToHmDevCallback))
            canUpdateToHmDevCallbacks.add(canUpdateToHmDevCallback);
    }

    /**
     * 移除获取可升级设备回调
     */
    public void removeCanUpdateToHmDevCallback(CanUpdateToHmDevCallback canUpdateToHmDevCallback) {
        if (null != canUpdateToHmDevCallback && canUpdateToHmDevCallbacks.contains(canUpdateToHmDevCallback))
            canUpdateToHmDevCallbacks.remove(canUpdateToHmDevCallback);
    }

    /**
     * 上报新版本升级提醒
     */
    private void onCheckVersionNotice(final String version, int updateMode, String newVersionExplain, int size, int error) {
        // updateMode is converted once before the loop so every listener gets the same UpdateMode,
        // while error is converted per listener; an empty list makes this a no-op.
        if (null != updateCallbacks && updateCallbacks.size() > 0) {
            UpdateMode mode = UpdateMode.valueOfInt(updateMode);
            for (UpdateCallback updateCallback : updateCallbacks) {
                updateCallback.onCheckVersionNotice(version, mode, newVersionExplain, size, HmError.valueOfInt(error));
            }
        }
    }

    /**
     * 下载新版本状态（进度）
     */
    private void onDownloadVersionStatus(final String version, final int status, int error) {
        // status stays a raw int here, unlike onUpdateVersionStatus, which converts it to
        // UpdateStatus.
        if (null != updateCallbacks && updateCallbacks.size() > 0) {
            for (UpdateCallback updateCallback : updateCallbacks) {
                updateCallback.onDownloadVersionStatus(version, status, HmError.valueOfInt(error));
            }
        }
    }

    /**
     * 升级状态（进度）
     */
    private void onUpdateVersionStatus(final String version, final int status, int progress, int error) {
        if (null != updateCallbacks && updateCallbacks.size() > 0) {
            // Converting before the loop means each listener receives the same UpdateStatus;
            // progress passes through unchanged.
            final UpdateStatus updateStatus = UpdateStatus.valueOfInt(status);
            for (UpdateCallback updateCallback : updateCallbacks) {
                updateCallback.onUpdateVersionStatus(version, updateStatus, progress, HmError.valueOfInt(error));
            }
        }
    }

    /**
     * 获取可升级的设备列表
     */
    private void onGetCanUpdateToHmDevice(final String deviceIdStr) {
        // deviceIdStr is forwarded as one string with no splitting on the Java side.
        if (null != canUpdateToHmDevCallbacks && canUpdateToHmDevCallbacks.size() > 0) {
            for (CanUpdateToHmDevCallback canUpdateToHmDevCallback : canUpdateToHmDevCallbacks) {
                canUpdateToHmDevCallback.onGetCanUpdateToHmDevice(deviceIdStr);
            }
        }
    }


    
    public native int init();

    
    public native int destroy();

    
    /**
     * checkVersion, cancelDownVersion, downVersion and updateVersion each take only a version
     * string and return the native int result.
     */
    public native int checkVersion(String version);

    
    public native int cancelDownVersion(String version);

    
    public native int downVersion(String version);

    
    public native int updateVersion(String version);

    
    public native int getCanUpdateToHmDevList();
}
