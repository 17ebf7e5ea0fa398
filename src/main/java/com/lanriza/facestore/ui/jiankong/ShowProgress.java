package com.lanriza.facestore.ui.jiankong;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinning progress dialog with a message. setMessage may be called again while it shows, which
 * the Wi-Fi countdown uses to show the seconds left.
 */
public class ShowProgress extends ProgressDialog {

    public ShowProgress(Context context) {
        super(context);
        setIndeterminate(true);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // A tap beside the dialog must not hide it while the task it reports on still runs.
        setCanceledOnTouchOutside(false);
    }
}
