/*
 * Handles push-service broadcasts by matching the action string in one if/else chain. Every intent
 * is logged with a dump of its extras, and other actions are logged. An opened notification either
 * sends the user to LoginActivity when no token is stored or opens an activity picked by the
 * notification category, carrying the push extras. The whole dispatch runs inside one try, so each
 * intent takes at most one branch and failures are logged rather than thrown. printBundle builds
 * the log dump; the notification builder, the time formatter and isEmpty stand on their own.
 */
package com.lanriza.facestore.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.lanriza.facestore.R;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.ui.keliu.activity.KeliujiluActivity;
import com.lanriza.facestore.ui.login.activity.LoginActivity;
import com.lanriza.facestore.ui.wode.activity.AboutActivity;
import com.lanriza.facestore.ui.wode.activity.XiaoxizhongxinActivity;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * The tag passed with every log message from this receiver.
     */
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every branch runs inside this try. An exception, such as from a null extras bundle or a
        // null category, ends handling and is logged.
        try {
            Bundle bundle = intent.getExtras();
            // Extras are logged for every action before dispatch, including unhandled ones.
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The registration id is only logged; it is not stored here.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // getInt returns 0 if the key is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");

                // With no login token (null or empty), any opened notification sends the user to
                // LoginActivity and returns before category routing, so the notification's extras
                // are not forwarded.
                if (TextUtils.isEmpty(StaticData.token)) {
                    Intent i = new Intent(context, LoginActivity.class);
                    // NEW_TASK is required to start an activity from a receiver's non-activity
                    // context; CLEAR_TOP reuses an existing instance in the task by closing the
                    // activities above it.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    return;
                }
                //打开自定义的Activity
                if (bundle.containsKey("cn.jpush.android.NOTI_CATEGORY")) {
                    String category = bundle.getString("cn.jpush.android.NOTI_CATEGORY");
                    // Categories map to the type extra for KeliujiluActivity: A→0, F→1, H→2, D→3,
                    // G→4, and B and C→5. The full bundle is copied in too, so the activity sees
                    // the push extras alongside type. A null category value throws here and is
                    // caught below.
                    if (category.equals("A")) {
                        Intent i = new Intent(context, KeliujiluActivity.class);
                        i.putExtras(bundle);
                        i.putExtra("type",  0);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } else if (category.equals("B") || category.equals("C")) {
                        Intent i = new Intent(context, KeliujiluActivity.class);
                        i.putExtras(bundle);
                        i.putExtra("type",  5);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } else if (category.equals("H")) {
                        Intent i = new Intent(context, KeliujiluActivity.class);
                        i.putExtras(bundle);
                        i.putExtra("type",  2);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } else if (category.equals("G")) {
                        Intent i = new Intent(context, KeliujiluActivity.class);
                        i.putExtras(bundle);
                        i.putExtra("type",  4);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                    else if (category.equals("D")) {
                        Intent i = new Intent(context, KeliujiluActivity.class);
                        i.putExtras(bundle);
                        i.putExtra("type",  3);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                    else if (category.equals("F")) {
                        Intent i = new Intent(context, KeliujiluActivity.class);
                        i.putExtras(bundle);
                        i.putExtra("type",  1);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                    else {
                        Intent i = new Intent(context, XiaoxizhongxinActivity.class);
                        i.putExtras(bundle);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // This is read from the intent rather than the bundle, and is false if the extra
                // is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (
                Exception ex) {
            // Logging here keeps a malformed intent from crashing the receiver.
            Logger.e(ex, "[MyReceiver] onReceive failed for " + intent.getAction());
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra, each starting with a newline. The notification id and
        // connection flag are read with their typed getters, and the EXTRA JSON string is expanded
        // key by key.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA string adds no line, and the loop moves to the next
                // key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each JSON field becomes its own line; for example, {"a":1} gives
                        // "key:cn.jpush.android.EXTRA, value: [a - 1]".
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A JSON parse failure is logged and the loop continues with the remaining
                    // keys, so one bad EXTRA does not stop the dump.
                    Logger.e(TAG, "Get message extra JSON error!");
                }
            } else {
                // Other keys use the untyped get, and the value is turned to text by string
                // concatenation.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * Returns true for null, empty or whitespace-only input; for example, "  " trims to length 0
     * and returns true, while " a " returns false.
     */
    public static boolean isEmpty(String s) {
        if (null == s)
            return true;
        if (s.length() == 0)
            return true;
        if (s.trim().length() == 0)
            return true;
        return false;
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }

    /**
     * Builds and posts a heads-up style notification whose tap and full-screen intent both open
     * AboutActivity; it auto-cancels when tapped.
     */
    private void toMyTuiSong(Context context, Bundle bundle) {

        // 获取系统的通知管理器，专门管理通知
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 创建通知
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setContentTitle("横幅通知");
        builder.setContentText("请在设置通知管理中开启消息横幅提醒权限");
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setSmallIcon(R.mipmap.ic_launcher);//设置小图标
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon));//大图标

        // Uses request code 1 with flags 0, so a later getActivity call with the same request code
        // and an equal intent returns the same PendingIntent.
        PendingIntent pendingIntent1 = PendingIntent.getActivity(context, 1, new Intent(context, AboutActivity.class), 0);

        builder.setContentIntent(pendingIntent1);//为通知设置点击通知后跳转的页面
        // The true flag marks the notification as high priority for full-screen display.
        builder.setFullScreenIntent(pendingIntent1, true);//设置全屏
        builder.setAutoCancel(true);
        Notification notification = builder.build();
        // The fixed id 123 means each call replaces the previous notification instead of adding a
        // new one.
        notificationManager.notify(123, notification);//显示通知
    }

    /**
     * Formats the current local time as hours and minutes with the pattern's literal unit
     * characters; for example, 9:05 in the evening gives "21时05分".
     */
    public String getTime() {
        long sysTime = System.currentTimeMillis();//获取系统时间
        SimpleDateFormat sdf = new SimpleDateFormat("HH时mm分");//时间格式
        String sysTimeStr = sdf.format(new Date(sysTime));//时间显示格式
        return String.valueOf(sysTimeStr);
    }
}
