/*
 * Static logging facade: each level method, when enabled, writes the message to Android's Log at
 * that level and also sends "tag-->msg" to NativeClient.writeLog. A single static flag, on by
 * default, switches all five levels off together.
 */
package com.ixvevan.client.internal;

import android.util.Log;

import com.ixvevan.client.business.NativeClient;

public class HmLog{
    /**
     * Shared by every caller in the process; turning it off silences both the Android and the
     * native output.
     */
    private static boolean enabled = true;

    public static void enableLog(boolean enable) {
        enabled = enable;
    }

    public static void v(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
            NativeClient.writeLog(tag+"-->"+msg);
        }
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
            NativeClient.writeLog(tag+"-->"+msg);
        }
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
            NativeClient.writeLog(tag+"-->"+msg);
        }
    }

    public static void w(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
            NativeClient.writeLog(tag+"-->"+msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
            NativeClient.writeLog(tag+"-->"+msg);
        }
    }
}
