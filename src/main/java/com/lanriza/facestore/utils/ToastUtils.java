package com.lanriza.facestore.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Plain system toasts (MyToastUtils shows the app's own toast view).
 */
public class ToastUtils {

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
