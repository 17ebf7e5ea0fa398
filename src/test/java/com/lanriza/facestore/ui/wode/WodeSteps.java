package com.lanriza.facestore.ui.wode;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonParser;
import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a user of the 我的 tab does, step by step, for the job tests: a fresh account on the backend
 * stand-in, signing in and opening tab 4, tapping through to the next screen and coming back with its
 * answer, picking from option dialogs, taking a photo.
 */
final class WodeSteps {
    /** The intent of the screen opened last by {@link #open}, to hand its answer back to the caller. */
    static Intent asked;

    private WodeSteps() {
    }

    /**
     * A new account (password 123456) on the stand-in; userFields are more fields of the user
     * ("\"frealName\":…"), moreSeed more seed records (seed.json shape); either may be null.
     */
    static void account(int userId, String phone, String userFields, String moreSeed) {
        AppHost.backend().load(new JsonParser().parse("{\"users\":[{\"fuserId\":" + userId + ",\"fuserName\":\"u" + userId
                + "\",\"fnickName\":\"店主" + userId + "\",\"fphone\":\"" + phone + "\",\"_password\":\"123456\""
                + (userFields == null ? "" : "," + userFields) + "}]" + (moreSeed == null ? "" : "," + moreSeed) + "}").getAsJsonObject());
    }

    /**
     * Signs in from the launcher and taps tab 4; returns MainActivity once the tab shows its counts
     * (the layout shows 0 open tasks until they come; the accounts here always have some).
     */
    static Activity mineTab(String phone) {
        Activity main = AppHost.signIn(phone, "123456");
        main.findViewById(R.id.rb_wode).performClick();
        AppHost.waitUntil(() -> main.findViewById(R.id.tv_fragment_wode_renwucount) != null
                && !"0".equals(text(main, R.id.tv_fragment_wode_renwucount)));
        return main;
    }

    /** The list row (a child of the list) holding this view. */
    static View rowOf(View inRow) {
        View row = inRow;
        while (!(row.getParent() instanceof android.widget.AbsListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps the view and starts the screen it asked for. */
    static Activity open(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        return next(from);
    }

    /** Starts the screen the activity asked for last. */
    static Activity next(Activity from) {
        AppHost.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        asked = shadowOf(from).peekNextStartedActivity();
        return AppHost.startNext(from);
    }

    /** Hands the finished screen's result back to the screen that started it with {@code intent}. */
    static void answer(Activity caller, Intent intent, Activity finished) {
        shadowOf(caller).receiveResult(intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The activity is paused and comes to the front again, as when the user returns to it. */
    static void comeBack(Activity activity) {
        Instrumentation instrumentation = ReflectionHelpers.getField(activity, "mInstrumentation");
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        AppHost.waitUntil(() -> true);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first view under root showing exactly this text, or null. */
    static View withText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog on top (option menus, confirmations). */
    static Dialog dialog() {
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The text of a view in the dialog on top. */
    static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    /** Taps the option with this text in the dialog on top. */
    static void choose(String option) {
        withText(dialog().getWindow().getDecorView(), option).performClick();
    }

    /** Lays a list out at phone size and waits until a row shows this text. */
    static View row(View list, String text) {
        AppHost.waitUntil(() -> {
            lay(list);
            return withText(list, text) != null;
        });
        return withText(list, text);
    }

    /** Whether a row shows this text, once the list has had its answer laid out. */
    static boolean shows(View list, String text) {
        AppHost.waitUntil(() -> true);
        lay(list);
        return withText(list, text) != null;
    }

    private static void lay(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The text of the app's own toast (MyToastUtils), or of a plain one. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View custom = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast_text);
        return custom != null ? ((TextView) custom).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * The camera answers the photo request of {@code screen}: permissions granted, the picture written
     * where the screen asked the camera to put it, RESULT_OK.
     */
    static void takePhoto(Activity screen, Runnable askForCamera) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileProvider keeps its roots per JVM, but each test has its own external storage folder.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        askForCamera.run();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File picture = new File(new File(Environment.getExternalStorageDirectory(), "拍照"), out.getLastPathSegment());
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream stream = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        AppHost.waitUntil(() -> true);
    }
}
