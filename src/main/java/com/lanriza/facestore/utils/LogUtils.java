/*
 * Logs info, debug and error messages under one fixed tag; all three are suppressed while the
 * public isDebug flag is set to false.
 */
package com.lanriza.facestore.utils;

import android.util.Log;

public class LogUtils {

    public static boolean isDebug=true;

    private static String tag = "bao";

    public static void i(String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }
    public static void d(String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }
    public static void e(String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }
}
