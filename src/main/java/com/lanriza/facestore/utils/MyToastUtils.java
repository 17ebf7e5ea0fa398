/*
 * Shows short, centred toasts through one shared toast and text view. Both are built from a custom
 * layout on the first call and reused afterwards.
 */
package com.lanriza.facestore.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanriza.facestore.R;

public class MyToastUtils {
    private static Toast toast = null;
    private static TextView textView = null;

    public static void showToast(Context context, String msg) {
        // Only the first call's application context is used to build the view and toast; later
        // contexts are ignored.
        if (toast == null) {
            // The application context is taken so that the static toast holds no reference to the
            // calling screen.
            context = context.getApplicationContext();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_toast_bg, null);
            textView = (TextView) view.findViewById(R.id.tv_toast_text);
            toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
        }
        // Each call overwrites the text of the single shared view before showing it again.
        textView.setText(msg);
        toast.show();
    }
}
