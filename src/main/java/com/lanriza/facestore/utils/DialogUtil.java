package com.lanriza.facestore.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;

/**
 * Places a dialog at the bottom of the screen.
 */
public class DialogUtil {

    /**
     * The dialog's window, set to sit at the bottom edge; callers then size and offset it.
     */
    public static Window getDialogWindow(Activity activity, Dialog dialog) {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        return window;
    }
}
