package com.lanriza.facestore.data;

import com.lanriza.facestore.model.MyUserInfoBean;
import com.lanriza.facestore.model.VipBean;
import com.lanriza.facestore.utils.SharedPreferencesHelper;

/**
 * State shared by every screen. AppMain fills in the server addresses, the preferences helper and
 * isFirstToMain when the app starts; login fills in the user's fields.
 */
public class StaticData {

    /**
     * Base of every API request; ends with "/". Set by AppMain from the backend_url setting.
     */
    public static String baseUrl;
    /**
     * Prefix of every relative image or file path the server returns; the same server as baseUrl.
     */
    public static String baseImageUrl;

    public static SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Sent as "Authorization: Bearer " + token on every request after login.
     */
    public static String token;
    public static String fuserId;
    public static MyUserInfoBean.items myUserInfo;
    public static VipBean myVipInfo;

    /**
     * True until the VIP offer has been shown once on the main screen.
     */
    public static boolean isFirstToMain;
    public static boolean isLoginHuiYunSuccess;
    public static boolean isTest;

    /**
     * Receivables of the current month, shown by the account book.
     */
    public static double daiShou;
    /**
     * Order id of the last WeChat payment started.
     */
    public static String fordId;
    /**
     * Id of a post the main screen opens when it is shown; empty for none.
     */
    public static String needGoToFmomentId = "";
    public static String PATH_CACHE;
}
