/*
 * Static helpers that read the device locale, the app's version name, and a country code taken
 * from the SIM or, failing that, from the locale.
 */
package com.ixvevan.client.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.ixvevan.client.constant.HMLanguage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Utility methods for language, version and country lookups.
 */
public class HmUtil {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static Date date = new Date();

    /**
     * Map the default locale to an HMLanguage value.
     *
     * @return the HMLanguage int value, 2 if the locale has no matching entry
     */
    public static int getHMLanguage() {
        // For Chinese, HMLanguage is looked up by language and country, so "zh" plus "CN" gives
        // the name "zh_CN"; other languages use the bare code, such as "en".
        String lang = Locale.getDefault().getLanguage();
        String cnty = Locale.getDefault().getCountry();
        int ret;
        try {
            if ("zh".equals(lang))
                ret = HMLanguage.valueOf(lang + "_" + cnty).intValue();
            else
                ret = HMLanguage.valueOf(lang).intValue();
        } catch (Exception ex) {
            // Enum valueOf throws when no constant has that name, so any unsupported locale ends
            // here and yields 2.
            ex.printStackTrace();
            ret = 2;
        }
        Log.i("HMUtil", "getDefaultHMLanguage: lan:"+lang+",ctr:"+cnty+",ret:"+ret);
        return ret;
    }

    public static String getVersionName(Context context){
        try {
            // Returns "" if the package manager cannot find this app's own package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getCountryId(Context context) {
        String id = "";
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            // The SIM country is tried first and upper-cased to match the form of locale country
            // codes.
            id = manager.getSimCountryIso().toUpperCase();
            Log.i("HMUtil", "getSimCountryIso getCountryID: " + id);
        }
        // A missing telephony service or an empty SIM value falls back to the configured locale's
        // country, which can itself be empty.
        if(TextUtils.isEmpty(id)) {
            id = context.getResources().getConfiguration().locale.getCountry();
            Log.i("HMUtil", "locale.getCountry getCountryID: " + id);
        }
        Log.i("HMUtil", "getCountryID: " + id);
        return id;

    }
}
