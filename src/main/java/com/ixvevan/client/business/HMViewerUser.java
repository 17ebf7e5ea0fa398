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

import java.util.List;

/**
 * 用户模块业务处理
 *
 */
public class HMViewerUser {
        
        /**
         * All user operations are forwarded to this native wrapper with no checks in Java; int
         * results are the native return values passed through unchanged.
         */
        private NativeUser nativeUser;
    
        /**
         * The constructor only creates the wrapper; init() is a separate step and its result is
         * returned to the caller.
         */
        HMViewerUser(){
            nativeUser = new NativeUser();
        }
        
        int init(){
            return nativeUser.init();
        }
        
        int destroy(){
            return nativeUser.destroy();
        }
        
	/**
	 * 开始局域网搜索设备
	 * 
	 * @return 0表示发送成功 -1表示发送失败
	 */
	public int startLanSearch() {
		return nativeUser.startLansearch();
	}

	/**
	 * 停止局域网搜索
	 * 
	 * @return 0表示发送成功 -1表示发送失败
	 */
	public int stopLanSearch() {
		return nativeUser.stopLansearch();
	}

	/**
	 * 使用AP连接设备
	 * 
	 * @param srcId 连接的设备ID
	 * @return 0表示发送成功 -1表示发送失败
	 */
	public int connectDeviceByAP(String srcId) {
		return nativeUser.connectDeviceByAP(srcId);
	}

	/**
	 * 断开AP连接的设备
	 * 
	 * @param srcId 连接的设备ID
	 * @return 0表示发送成功 -1表示发送失败
	 */
	public int disconnectDeviceByAP(String srcId) {
		return nativeUser.disconnectDeviceByAP(srcId);
	}

	/**
	 * 通过SSID获取设备ID
	 * 
	 * @param strSSID
	 * @return 设备ID信息
	 */
	public DeviceIdBySsidInfo getDeviceIdFromIp(String strSSID) {
		// The argument is handed to the native lookup as an SSID.
		return nativeUser.getDeviceIdBySSid(strSSID);
	}

	/**
	 * 通过手机号注册
	 * 
	 * @param area
	 * @param number
	 * @param pwd
	 * @param code
	 * @return 同步返回0 -1
	 */
	public int registerByPhoneNumber(String area, String number, String pwd, String code) {
		return nativeUser.registerByMobile(area, number, pwd, code);
	}

	/**
	 * 通过手机号登录
	 * 
	 * @param countryCode
	 * @param account
	 * @param password
	 * @return 同步返回0 -1
	 */
	public int loginByPhoneNumber(String countryCode, String account, String password) {
		return nativeUser.loginByMobile(countryCode, account, password);
	}

	/**
	 * 通过手机号验证码登录
	 * 
	 * @param countryCode
	 * @param account
	 * @param verifyCode
	 * @return 同步返回成功0 失败-1
	 */
	public int loginByPhoneNumberVerifyCode(String countryCode, String account, String verifyCode) {
		return nativeUser.loginByVerifyCode(countryCode, account, verifyCode);
	}

	/**
	 * 通过第三方账号登录
	 * 
	 * @param type
	 * @param accessToken
	 * @param openId
	 * @return 同步返回0 -1
	 */
	public int loginByThirdPlatform(int type, String accessToken, String openId) {
		return nativeUser.loginByThirdParty(type, accessToken, openId);
	}

	/**
	 * 绑定手机号
	 * 
	 * @param countryCode
	 * @param account
	 * @param password
	 * @return 同步返回 0 -1
	 */
	public int bindPhoneNumber(String countryCode, String account, String password) {
		return nativeUser.bindMobile(countryCode, account, password);
	}

	/**
	 * 使用手机号重置密码
	 * 
	 * @param countryCode
	 * @param account
	 * @param password
	 * @param verifyCode
	 * @return 同步返回0 -1
	 */
	public int resetPwdByMobilephone(String countryCode, String account, String password, String verifyCode) {
		return nativeUser.resetPasswordByMobile(countryCode, account, password, verifyCode);
	}

	/**
	 * 退出登录
	 * 
	 * @return 0表示发送成功 -1表示发送失败
	 */
	public int logout() {
		return nativeUser.logout();
	}

	/**
	 * 添加局域网搜索到的设备
	 * 
	 * @param ip      局域网设备IP
	 * @param devName 设备名
	 * @return 0表示发送成功 -1表示发送失败
	 */
	public int addDeviceByLanSearch(String ip, String devName) {
		// The device found by LAN search is addressed by its ip and asked to join the group under
		// devName.
		return nativeUser.notifyPeerDeviceToJoinGroup(ip, devName);
	}

	/**
	 * 通过设备AP添加设备
	 * 
	 * @param localIp
	 * @param connectDeviceId
	 * @param connectSrcIp
	 * @param devName
	 * @return 0表示发送成功 -1表示发送失败
	 */
	public int addDeviceByAP(String localIp, String connectDeviceId, String connectSrcIp, String devName) {
		// Both the local address and the device's address on the AP are passed, together with the
		// device id.
		return nativeUser.notifyPeerDeviceToJoinGroupByAP(localIp, connectDeviceId, connectSrcIp, devName);
	}

	/**
	 * 移除用户已经绑定的设备
	 * 
	 * @param devName
	 * @param devId
	 * @return 0表示发送成功 -1表示发送失败
	 */
	public int removeDevice(String devName, String devId) {
		return nativeUser.removeDevice(devName, devId);
	}

	/**
	 * 获取短信验证码
	 * 
	 * @return 0 发送成功 -1失败
	 */
	public int getSMSNumber() {
		return nativeUser.getShortMsgNum();
	}

	/**
	 * 创建新的分组
	 * 
	 * @Return errCode
	 */
	public int createNewGroup() {
		return nativeUser.createNewGroup();
	}

	/**
	 * 获取用户账号信息
	 * 
	 * @return 账号信息
	 */
	public AccountInfo getOwnerAccountInfo() {
		return nativeUser.getOwnerAccountInfo();
	}

	/**
	 * 获取用户个人信息
	 * 
	 * @return 用户个人信息
	 */
	public UserVCardInfo getOwnerVCardInfo() {
		return nativeUser.getOwnerVCardInfo();
	}

	/**
	 * 获取设备共享用户信息
	 * 
	 * @param userId
	 * @return 用户信息
	 */
	public UserVCardInfo getUserVCardInfo(String userId) {
		return nativeUser.getShareUserVCardInfo(userId);
	}

	/**
	 * 设置用户个人信息
	 * 
	 * @param info
	 * @Return errCode
	 */
	public int setOwnerVCardInfo(UserVCardInfo info) {
		return nativeUser.setOwnerVCardInfo(info);
	}

	/**
	 * 是否已经登录
	 * 
	 * @Return true表示已登录 false表示未登录
	 */
	public boolean isLogin() {
		// Only a native value of 1 means logged in; 0, -1 or any other value gives false.
		if (nativeUser.isLogin() == 1) {
			return true;
		}
		return false;
	}

	/**
	 * 返回用户ID号
	 * 
	 * @Return String 用户ID
	 */
	public String getUsrId() {
		return nativeUser.getUsrId();
	}

	/**
	 * 返回已绑定设备列表
	 * 
	 * @Return List<Group>
	 */
	public List<Group> getGroupList() {
		return nativeUser.getGroupList();
	}

	/**
	 * 通过手机号获取账号相关信息
	 * 
	 * @param area   区号
	 * @param mobile 手机号
	 * @return 0发送成功 -1发送失败
	 */
	public int getAccountInfoByPhoneNumber(String area, String mobile) {
		return nativeUser.getAccountInfoByMobile(area, mobile);
	}

	/**
	 * 授权其他用户使用设备
	 * 
	 * @param usrPid
	 * @param p2pId
	 * @return 0发送成功 -1 失败
	 */
	public int authorizedOtherUserAccess(String usrPid, String p2pId) {
		// The third native argument is always an empty string; callers cannot set it through this
		// method.
		return nativeUser.authorizedOtherUserAccess(usrPid, p2pId, "");
	}

	/**
	 * 撤销授权其他用户使用设备
	 * 
	 * @param usrPid
	 * @param p2pId
	 * @return 0发送成功 -1 失败
	 */
	public int cancelAuthorizedOtherUserAccess(String usrPid, String p2pId) {
		return nativeUser.cancelAuthorizedOtherUserAccess(usrPid, p2pId);
	}

	/**
	 * 授权用户主动退出已授权的设备
	 * 
	 * @param devId 授权设备ID
	 * @Return 同步返回-1 0
	 */
	public int exitAuthorizedOtherUserAccess(String devId) {
		return nativeUser.exitAuthorizedOtherUserAccess(devId);
	}

	/**
	 * 刷新设备列表
	 * 
	 * @Return errCode
	 */
	public int refreshGroupList() {
		return nativeUser.refreshGroupList();
	}

	/**
	 * Registration calls are passed straight to NativeUser, which decides how duplicates and nulls
	 * are handled.
	 */
	public void addCreateNewGroupCallback(CreateNewGroupCallback callback) {
		nativeUser.addCreateNewGroupCallback(callback);
	}

	public void removeCreateNewGroupCallback(CreateNewGroupCallback callback) {
		nativeUser.removeCreateNewGroupCallback(callback);
	}

	public void addDeviceStateListener(DeviceStateListener listener) {
		nativeUser.addDeviceStateListener(listener);
	}

	public void removeDeviceStateListener(DeviceStateListener listener) {
		nativeUser.removeDeviceStateListener(listener);
	}

	public void addSelfAuthStateListener(SelfAuthStateListener listener) {
		nativeUser.addSelfAuthStateListener(listener);
	}

	public void removeSelfAuthStateListener(SelfAuthStateListener listener) {
		nativeUser.removeSelfAuthStateListener(listener);
	}

	public void addLanSearchCallback(LanSearchCallback callback) {
		nativeUser.addLanSearchCallback(callback);
	}

	public void removeLanSearchCallback(LanSearchCallback callback) {
		nativeUser.removeLanSearchCallback(callback);
	}

	public void addUserCallback(UserCallback callback) {
		nativeUser.addUserCallback(callback);
	}

	public void removeUserCallback(UserCallback callback) {
		nativeUser.removeUserCallback(callback);
	}

	public void addGetSMSNumCallback(GetSMSNumCallback callback) {
		nativeUser.addGetSMSNumCallback(callback);
	}

	public void removeGetSMSNumCallback(GetSMSNumCallback callback) {
		nativeUser.removeGetSMSNumCallback(callback);
	}

	public void addAddDeviceCallback(AddDeviceCallback callback) {
		nativeUser.addAddDeviceCallback(callback);
	}

	public void removeAddDeviceCallback(AddDeviceCallback callback) {
		nativeUser.removeAddDeviceCallback(callback);
	}

	public void addUserCfgUpdateCallback(UserCfgUpdateCallback callback) {
		nativeUser.addUserCfgUpdateCallback(callback);
	}

	public void removeUserCfgUpdateCallback(UserCfgUpdateCallback callback) {
		nativeUser.removeUserCfgUpdateCallback(callback);
	}
}
