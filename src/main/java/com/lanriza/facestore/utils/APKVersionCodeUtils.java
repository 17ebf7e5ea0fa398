/*
 * Both methods look up the package info of the app's own package name, with no flags, and read one
 * field from it. A failed lookup is printed and answers 0 or an empty name instead of throwing.
 */
package com.lanriza.facestore.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version code and version name of the installed app.
 */
public class APKVersionCodeUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
