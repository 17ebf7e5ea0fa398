package com.ixvevan.client.business;

/**
 * All work is done in native methods. The package-private constructor means only classes in this
 * package create instances, while the static writeLog can be called without one.
 */
public class NativeClient {

	NativeClient(){
            
        }
	public native int init(String string,String jsctoken);	

	public native int destroy();

	public native int start();

	/**
	 *  设置APP版本号
	 * @param appVersion APP 版本号
	 * @return 0 成功 -1失败
	 */
	public native int setAppVersion(String appVersion);

	/**
	 * 设置操作系统版本号
	 * @param OSVersion 操作系统版本号
	 * @return 0 成功 -1 失败
	 */
	public native int setOsVersion(String OSVersion);
	
	/**
	 * 设置本地网络状态
	 * @param iStatus 网络状态
	 */
	public native int setLocalNetStatus(int iStatus);
	
	/**
     * 设置操作系统类型
     * @param type
     */
    public native int setOSType(int type);
	
	
	/**
	 * @param token 设备token
	 * @param pushInfo 推送信息
	 * @return 0表示发送成功 -1表示发送失败
	 */
	public native int setPushToken(String token, String pushInfo);

	/**
	 * 设置当前使用的语言
	 * @param languageCode
	 * @Return errCode
	 */
	public native int setLanguage(int languageCode);

	/**
	 * 设置地区信息
	 * 
	 * @param regionName 地区名
	 */
	public native int setDevRegionInf(String regionName);

	/**
	 * 设置debug信息模式
	 * 
	 * @param enable 是否开启
	 */
	public native int setDebugMode(boolean enable);
	
    /**
     * 写入调试日志
     *
     * @param pcLogData 日志信息
     */
    public static native int writeLog(String pcLogData);

    /**
     * 设置认证信息
     */
    public native int setAuthInfo(String imageId, String companyName, String mobileNumber);
    
}
