/*
 * Java side of the native user module: native methods cover login, registration, device sharing,
 * groups and LAN search. The private on* methods receive results as raw ints and strings, convert
 * codes to enums and pass them to every listener in the matching list. Device presence changes are
 * also cached in the static deviceStates map, which DevicePlayer reads before opening a live
 * stream. The constructor replaces that map, so building a new NativeUser discards previously
 * cached states.
 */
package com.ixvevan.client.business;

import com.ixvevan.client.bean.AccountInfo;
import com.ixvevan.client.bean.DeviceIdBySsidInfo;
import com.ixvevan.client.bean.Group;
import com.ixvevan.client.bean.UserVCardInfo;
import com.ixvevan.client.callback.AddDeviceCallback;
import com.ixvevan.client.callback.CreateNewGroupCallback;
import com.ixvevan.client.callback.DeviceStateListener;
import com.ixvevan.client.callback.GetSMSNumCallback;
import com.ixvevan.client.callback.LanSearchCallback;
import com.ixvevan.client.callback.SelfAuthStateListener;
import com.ixvevan.client.callback.UserCallback;
import com.ixvevan.client.callback.UserCfgUpdateCallback;
import com.ixvevan.client.constant.DevicePresenceState;
import com.ixvevan.client.constant.HmError;
import com.ixvevan.client.constant.OSType;
import com.ixvevan.client.constant.ServerStatus;
import com.ixvevan.client.constant.UserCfgItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeUser {
    /**
     * Plain ArrayLists with no synchronization; add methods skip duplicates, so each registered
     * object is notified once per event.
     */
    private List<LanSearchCallback> lanSearchCallbacks = new ArrayList<>(0);
    private List<DeviceStateListener> deviceStateListeners = new ArrayList<>(0);
    private List<SelfAuthStateListener> selfAuthStateListeners = new ArrayList<>(0);

    private List<CreateNewGroupCallback> createNewGroupCallbacks = new ArrayList<>(0);
    private List<UserCallback> userCallbacks = new ArrayList<>(0);
    private List<GetSMSNumCallback> smsNumCallbacks = new ArrayList<>(0);
    private List<AddDeviceCallback> addDeviceCallbacks = new ArrayList<>(0);
    private List<UserCfgUpdateCallback> userCfgUpdateCallbacks = new ArrayList<>(0);

    /**
     * Null until a NativeUser is constructed. Keys are device ids and values are raw presence
     * codes as received in onDeviceStateChange.
     */
    public static Map<String, Integer> deviceStates = null;

    NativeUser() {
        deviceStates = new HashMap<>(0);
    }

    /**
     * The contains check keeps each callback in the list at most once.
     */
    public void addCreateNewGroupCallback(CreateNewGroupCallback callback) {
        if (!createNewGroupCallbacks.contains(callback)) {
            createNewGroupCallbacks.add(callback);
        }
    }

    /**
     * Null and unregistered callbacks are ignored.
     */
    public void removeCreateNewGroupCallback(CreateNewGroupCallback callback) {
        if (callback != null && createNewGroupCallbacks.contains(callback)) {
            createNewGroupCallbacks.remove(callback);
        }
    }

    public void addDeviceStateListener(DeviceStateListener listener) {
        if (!deviceStateListeners.contains(listener)) {
            deviceStateListeners.add(listener);
        }
    }

    public void removeDeviceStateListener(DeviceStateListener listener) {
        if (listener != null && deviceStateListeners.contains(listener)) {
            deviceStateListeners.remove(listener);
        }
    }

    public void addSelfAuthStateListener(SelfAuthStateListener listener) {
        if (!selfAuthStateListeners.contains(listener)) {
            selfAuthStateListeners.add(listener);
        }
    }

    public void removeSelfAuthStateListener(SelfAuthStateListener listener) {
        if (listener != null && selfAuthStateListeners.contains(listener)) {
            selfAuthStateListeners.remove(listener);
        }
    }

    /**
     * The native callback hookup is redone on every add, even when the callback was already
     * registered.
     */
    public void addLanSearchCallback(LanSearchCallback callback) {
        if (!lanSearchCallbacks.contains(callback)) {
            lanSearchCallbacks.add(callback);
        }
        setLansearchCallback();
    }

    /**
     * Removing the last callback does not undo the native setLansearchCallback registration.
     */
    public void removeLanSearchCallback(LanSearchCallback callback) {
        if (callback != null && lanSearchCallbacks.contains(callback)) {
            lanSearchCallbacks.remove(callback);
        }
    }

    public void addUserCallback(UserCallback callback) {
        if (!userCallbacks.contains(callback)) {
            userCallbacks.add(callback);
        }
    }

    public void removeUserCallback(UserCallback callback) {
        if (callback != null && userCallbacks.contains(callback)) {
            userCallbacks.remove(callback);
        }
    }

    public void addGetSMSNumCallback(GetSMSNumCallback callback) {
        if (!smsNumCallbacks.contains(callback)) {
            smsNumCallbacks.add(callback);
        }
    }

    public void removeGetSMSNumCallback(GetSMSNumCallback callback) {
        if (callback != null && smsNumCallbacks.contains(callback)) {
            smsNumCallbacks.remove(callback);
        }
    }

    public void addAddDeviceCallback(AddDeviceCallback callback) {
        if (!addDeviceCallbacks.contains(callback)) {
            addDeviceCallbacks.add(callback);
        }
    }

    public void removeAddDeviceCallback(AddDeviceCallback callback) {
        if (callback != null && addDeviceCallbacks.contains(callback)) {
            addDeviceCallbacks.remove(callback);
        }
    }

    public void addUserCfgUpdateCallback(UserCfgUpdateCallback callback) {
        if (!userCfgUpdateCallbacks.contains(callback)) {
            userCfgUpdateCallbacks.add(callback);
        }
    }

    public void removeUserCfgUpdateCallback(UserCfgUpdateCallback callback) {
        if (callback != null && userCfgUpdateCallbacks.contains(callback)) {
            userCfgUpdateCallbacks.remove(callback);
        }
    }

    /**
     * The OS type arrives as an int and is mapped with OSType.valueOfInt before dispatch.
     */
    private void onLanSearchResult(String deviceId, String deviceIP, String localSubNet,
                                   String devModel, int osType) {
        if (lanSearchCallbacks != null && lanSearchCallbacks.size() > 0) {
            for (LanSearchCallback callback : lanSearchCallbacks) {
                callback.onLanSearchDevice(deviceId, deviceIP, localSubNet, devModel,
                        OSType.valueOfInt(osType));
            }
        }
    }

    /**
     * The cache is written before listeners run, so a listener that reads deviceStates sees the
     * new value. DevicePlayer depends on this: it calls startLiveStream from the listener, and
     * that method checks the map.
     */
    private void onDeviceStateChange(String userId, String deviceId, int state) {
        deviceStates.put(deviceId, state);
        if (deviceStateListeners != null && deviceStateListeners.size() > 0) {
            for (DeviceStateListener listener : deviceStateListeners) {
                listener.onDeviceStateChange(userId, deviceId, DevicePresenceState.valueOfInt(state));
            }
        }
    }

    /**
     * Both the server status and the error code are converted from ints to enums before dispatch.
     */
    private void onSelfAuthStateChange(int state, int errorCode) {
        if (selfAuthStateListeners != null && selfAuthStateListeners.size() > 0) {
            for (SelfAuthStateListener listener : selfAuthStateListeners) {
                listener.onSelfAuthStateChange(ServerStatus.valueOfInt(state), HmError.valueOfInt(errorCode));
            }
        }
    }

    /**
     * rspSeqNum is passed through unchanged so callers can match the reply to their request.
     */
    private void onCreateNewGroup(int rspSeqNum, String groupId, int errorCode) {
        if (createNewGroupCallbacks != null && createNewGroupCallbacks.size() > 0) {
            for (CreateNewGroupCallback callback : createNewGroupCallbacks) {
                callback.onCreateNewGroup(rspSeqNum, groupId, HmError.valueOfInt(errorCode));
            }
        }
    }

    private void onGetSmsNum(int rspSeqNum, int smsNum, int errorCode) {
        if (smsNumCallbacks != null && smsNumCallbacks.size() > 0) {
            for (GetSMSNumCallback callback : smsNumCallbacks) {
                callback.onGetSmsNum(rspSeqNum, smsNum, HmError.valueOfInt(errorCode));
            }
        }
    }

    /**
     * Dispatched to the general user callbacks rather than a dedicated list.
     */
    private void onGetUserIdByMobile(int rspSeqNum, String userId, int errorCode) {
        if (userCallbacks != null && userCallbacks.size() > 0) {
            for (UserCallback callback : userCallbacks) {
                callback.onGetUserIdByMobile(rspSeqNum, userId, HmError.valueOfInt(errorCode));
            }
        }
    }

    private void onAddDevice(int rspSeqNum, String hmDeviceId, int errorCode) {
        if (addDeviceCallbacks != null && addDeviceCallbacks.size() > 0) {
            for (AddDeviceCallback callback : addDeviceCallbacks) {
                callback.onAddDeviceCallback(rspSeqNum, hmDeviceId, HmError.valueOfInt(errorCode));
            }
        }
    }

    /**
     * Shares its callback list with onOwnerCfgUpdate; this one carries the user id, the other does
     * not.
     */
    private void onUserCfgUpdate(String userId, int userCfgItem) {
        if (userCfgUpdateCallbacks != null && userCfgUpdateCallbacks.size() > 0) {
            for (UserCfgUpdateCallback callback : userCfgUpdateCallbacks) {
                callback.onUserCfgUpdate(userId, UserCfgItem.valueOfInt(userCfgItem));
            }
        }
    }

    private void onOwnerCfgUpdate(int userCfgItem) {
        if (userCfgUpdateCallbacks != null && userCfgUpdateCallbacks.size() > 0) {
            for (UserCfgUpdateCallback callback : userCfgUpdateCallbacks) {
                callback.onOwnerCfgUpdate(UserCfgItem.valueOfInt(userCfgItem));
            }
        }
    }

    /**
     * The native methods below mostly return int status codes. Their values are passed to callers
     * unchanged and are not interpreted in Java.
     */
    public native int init();

    public native int destroy();

    /**
     * Called by addLanSearchCallback so that search results reach onLanSearchResult.
     */
    public native int setLansearchCallback();

    public native int startLansearch();

    public native int stopLansearch();

    public native int loginByMobile(final String mobile, final String password,
                                   final String areaCode);

    public native int loginByThirdParty(final int thirdPartyType, final String thirdPartyId,
                                        final String accessToken);

    public native int logout();

    public native int isLogin();

    public native String getUsrId();

    public native int loginByVerifyCode(final String mobile, final String verifyCode,
                                        final String areaCode);

    public native AccountInfo getOwnerAccountInfo();

    public native UserVCardInfo getOwnerVCardInfo();

    public native int setOwnerVCardInfo(UserVCardInfo vCardInfo);

    public native int registerByMobile(final String mobile, final String password,
                                       final String verifyCode, final String areaCode);

    public native int getShortMsgNum();

    public native int bindMobile(final String mobile, final String verifyCode, final String areaCode);

    public native int getAccountInfoByMobile(final String mobile, final String areaCode);

    public native UserVCardInfo getShareUserVCardInfo(String shareUserId);

    public native int removeDevice(String sharedUserId, String hmDeviceId);

    public native int authorizedOtherUserAccess(String hmDeviceId, String sharedUserId,
                                                String sharedUserIdentificationCode);

    public native int cancelAuthorizedOtherUserAccess(String hmDeviceId, String sharedUserId);

    public native int exitAuthorizedOtherUserAccess(String hmDeviceId);

    public native int createNewGroup();

    public native int notifyPeerDeviceToJoinGroup(final String hmDeviceId, final String hmGroupId);

    public native int notifyPeerDeviceToJoinGroupByAP(final String hmAPDeviceId, final String hmGroupId,
                                                      final String apSSid, final String apPassword);

    public native int connectDeviceByAP(final String apDeviceId);

    public native int disconnectDeviceByAP(final String apDeviceId);

    public native List<Group> getGroupList();

    public native int refreshGroupList();

    public native int resetPasswordByMobile(final String mobile, final String verifyCode, final String newPassword,
                                            final String areaCode);

    public native DeviceIdBySsidInfo getDeviceIdBySSid(String ssid);
}
