/*
 * Holds string keys and one int code as public constants; they define names and values only, with
 * no behaviour of their own.
 */
package com.lanriza.facestore.ui.jiankong2;

public class Constants {

	public static final String INTENT_DEVICE_ID = "deviceId";

	public static final String INTENT_GROUP_ID = "groupId";

	public static final String UPDATE_DEVICE_LIST = "update_device_list";

	public static final String REMOVE_DEVICE_SUCCESS = "remove_device_success";

	public static final String LOGIN_SUCCESS = "login_success";

	public static final int ADD_DEVICE_ID = 1000;

}
