package com.ixvevan.client.business;

import com.ixvevan.client.bean.DacSetting;
import com.ixvevan.client.bean.DacStatus;
import com.ixvevan.client.callback.CustomDataRecvCallback;
import com.ixvevan.client.callback.DacStatusCallback;
import com.ixvevan.client.callback.GetWifiListCallback;
import com.ixvevan.client.callback.QueryCommandCallback;
import com.ixvevan.client.constant.HmError;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the Java callback lists for device commands. Requests go out through the native methods;
 * results come back through the private on* methods, each of which delivers to every callback in
 * its list.
 */
public class NativeCommand {
	/**
	 * Plain ArrayLists: adding or removing a callback of the same list from inside a delivery loop
	 * can throw ConcurrentModificationException.
	 */
	private List<CustomDataRecvCallback> customDataRecvCallbacks = new ArrayList<>(0);
	private List<QueryCommandCallback> queryCommandCallbacks = new ArrayList<>(0);
	private List<GetWifiListCallback> getWifiListCallbacks = new ArrayList<>(0);
	private List<DacStatusCallback> dacStatusCallbacks = new ArrayList<>(0);

	NativeCommand() {

	}

	public void addCustomDataRecvCallback(CustomDataRecvCallback callback) {
		// The contains check keeps one entry per callback (by equals), so each result reaches it
		// once. A null is not rejected and can be added once; the delivery loops skip it.
		if (!customDataRecvCallbacks.contains(callback)) {
			customDataRecvCallbacks.add(callback);
		}
	}

	public void removeCustomDataRecvCallback(CustomDataRecvCallback callback) {
		// Null is ignored here, so a null added earlier stays in the list.
		if (callback != null && customDataRecvCallbacks.contains(callback)) {
			customDataRecvCallbacks.remove(callback);
		}
	}

	public void addQueryCommandCallback(QueryCommandCallback callback) {
		// Same duplicate rule as addCustomDataRecvCallback.
		if (!queryCommandCallbacks.contains(callback)) {
			queryCommandCallbacks.add(callback);
		}
	}

	public void removeQueryCommandCallback(QueryCommandCallback callback) {
		if (callback != null && queryCommandCallbacks.contains(callback)) {
			queryCommandCallbacks.remove(callback);
		}
	}

	public void addGetWifiListCallback(GetWifiListCallback callback) {
		// Same duplicate rule as addCustomDataRecvCallback.
		if (!getWifiListCallbacks.contains(callback)) {
			getWifiListCallbacks.add(callback);
		}
	}

	public void removeGetWifiListCallback(GetWifiListCallback callback) {
		if (callback != null && getWifiListCallbacks.contains(callback)) {
			getWifiListCallbacks.remove(callback);
		}
	}

	public void addDacStatusCallback(DacStatusCallback callback) {
		// Same duplicate rule as addCustomDataRecvCallback.
		if (!dacStatusCallbacks.contains(callback)) {
			dacStatusCallbacks.add(callback);
		}
	}

	public void removeDacStatusCallback(DacStatusCallback callback) {
		if (callback != null && dacStatusCallbacks.contains(callback)) {
			dacStatusCallbacks.remove(callback);
		}
	}

	public native int init();

	public native int destroy();

	/**
	 * 发送自定义数据到设备
	 * 
	 * @param deviceId
	 * @param data
	 * @return 错误码
	 */
	public native int sendCustomData(String deviceId, byte[] data);

	/**
	 * 云台控制接口（步进控制）
	 * 
	 * @param deviceId
	 * @param channelId 通道ID
	 * @param ptzId     控制命令号
	 * @param speed     步进速度
	 * @return 同步返回：-1 0
	 */
	public native int ptzContrl(String deviceId, int channelId, int ptzId, int speed);

	/**
	 * 云台控制接口 (连续控制开始)
	 * 
	 * @param deviceId
	 * @param channelId
	 * @param ptzId
	 * @param speed
	 * @return 同步返回：-1 0
	 */
	public native int ptzContrlStart(String deviceId, int channelId, int ptzId, int speed);

	/**
	 * 云台控制接口 (连续控制停止)
	 * 
	 * @param deviceId
	 * @param channelId
	 * @return 同步返回：-1 0
	 */
	public native int ptzContrlStop(String deviceId, int channelId);

	/**
	 * 设置时区时间
	 * 
	 * @param deviceId
	 * @param timeZone
	 * @param utcTime
	 * @param offUtcTime
	 * @return 同步返回：-1 0
	 */
	public native int setZoneAndTime(String deviceId, String timeZone, int utcTime, int offUtcTime);

	/**
	 * 获取时区时间
	 * 
	 * @param deviceId
	 * @return 同步返回：-1 0
	 */
	public native int getZoneAndTime(String deviceId);

	/**
	 * 切换拍摄场景
	 * 
	 * @param deviceId
	 * @param scen     场景
	 * @return 同步返回：-1 0
	 */
	public native int switchScene(String deviceId, int scen);

	/**
	 * 获取sd卡信息
	 * 
	 * @param deviceId
	 * @return 同步返回：-1 0
	 */
	public native int getSdCardInf(String deviceId);

	/**
	 * 格式化设备sd卡
	 * 
	 * @param deviceId
	 * @return 同步返回：-1 0
	 */
	public native int formatSdCard(String deviceId);

	/**
	 * 获取网络信息
	 * 
	 * @param deviceId
	 * @return 同步返回：-1 0
	 */
	public native int getNetworkInfo(String deviceId);

	/**
	 * 获取wifi列表
	 * 
	 * @param deviceId
	 * @return 同步返回：-1 0
	 */
	public native int getWifiList(String deviceId);

	/**
	 * 添加一条新的DAC设置
	 * 
	 * @param deviceId
	 * @param tag
	 * @param id
	 * @param dacSetting
	 * @return 同步返回：-1 0
	 */
	public native int addDAC(String deviceId, int tag, long id, DacSetting dacSetting);

	/**
	 * 删除一条DAC
	 * 
	 * @param deviceId
	 * @param tag
	 * @param id
	 * @return 同步返回：-1 0
	 */
	public native int removeDAC(String deviceId, int tag, long id);

	/**
	 * 操作DAC
	 * 
	 * @param deviceId
	 * @param tag
	 * @param id
	 * @param operate
	 * @return 同步返回：-1 0
	 */
	public native int operateDAC(String deviceId, int tag, long id, int operate);

	/**
	 * 获取所有DAC状态
	 * 
	 * @param deviceId
	 * @return 同步返回：-1 0
	 */
	public native int getAllDACStatus(String deviceId);

	/**
	 * 删除所有DAC
	 * 
	 * @param deviceId
	 * @return 同步返回：-1 0
	 */
	public native int removeAllDAC(String deviceId);

	// 以下方法由本地代码回调
	private void onRecvCustomData(String deviceId, String businessId, byte[] datas) {
		// Native code finds these methods by name and signature, so renaming one or changing its
		// parameter types breaks delivery.
		for (CustomDataRecvCallback callback : customDataRecvCallbacks) {
			if (null != callback) {
				callback.onReceiveCustomData(deviceId, businessId, datas);
			}
		}
	}

	private void onGetTimeZone(int timeZoneListLen, String timeZoneList, int timeUtc, int timeOffUtc, int errCode) {
		// Time zone, SD card and network results all share queryCommandCallbacks, so one
		// QueryCommandCallback receives all three kinds.
		for (QueryCommandCallback callback : queryCommandCallbacks) {
			if (null != callback) {
				// The raw error code is converted with HmError.valueOfInt before it reaches the
				// callback; every on* method here does the same.
				callback.onGetTimeZone(timeZoneListLen, timeZoneList, timeUtc, timeOffUtc, HmError.valueOfInt(errCode));
			}
		}
	}

	// totalStorage SD卡容量 remainStorage 剩余容量
	private void onGetSDCardInfo(int isFormatting, int totalStorage, int remainStorage, int errCode) {
		for (QueryCommandCallback callback : queryCommandCallbacks) {
			if (null != callback) {
				callback.onGetSDCardInfo(isFormatting, totalStorage, remainStorage, HmError.valueOfInt(errCode));
			}
		}
	}

	private void onGetNetworkInfo(int mode, int isConnect, String ssId, int signal, String sErr, String ip,
			int errCode) {
		for (QueryCommandCallback callback : queryCommandCallbacks) {
			if (null != callback) {
				callback.onGetNetworkInfo(mode, isConnect, ssId, signal, sErr, ip, HmError.valueOfInt(errCode));
			}
		}
	}

	private void onGetWifiList(int id, ArrayList<String> netList, int errCode) {
		for (GetWifiListCallback callback : getWifiListCallbacks) {
			if (null != callback) {
				callback.onGetWifiList(id, netList, HmError.valueOfInt(errCode));
			}
		}
	}

	private void onGetDacStatus(int id, ArrayList<DacStatus> dacStatus, int errCode) {
		for (DacStatusCallback callback : dacStatusCallbacks) {
			if (null != callback) {
				callback.onGetDacStatus(id, dacStatus, HmError.valueOfInt(errCode));
			}
		}
	}

}
