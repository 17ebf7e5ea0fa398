package com.lanriza.facestore;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.lanriza.facestore.ui.login.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the start command and the job tests: the backend stand-in on the port of the app's
 * setting (R.string.backend_url), the main looper driven while the app's network calls come back, and what
 * a screen shows.
 */
public final class AppHost {
    private static BackendServer server;

    private AppHost() {
    }

    /**
     * Starts the backend stand-in once per JVM, on the port that the app's setting names. Each test's app
     * gets fresh FileProvider roots (the support library caches the first test's for the whole JVM).
     */
    public static synchronized BackendServer backend() {
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                android.support.v4.content.FileProvider.class, "sCache")).clear();
        if (server == null) {
            String url = RuntimeEnvironment.getApplication().getString(R.string.backend_url);
            try {
                server = BackendServer.start(Uri.parse(url).getPort());
            } catch (java.io.IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        return server;
    }

    /** The demo account of the backend stand-in's seed. */
    public static final String DEMO_PHONE = "13800000000";
    public static final String DEMO_PASSWORD = "123456";

    private static int accounts;

    /**
     * Makes a new account (phone 177xxxxxxxx) with the two requests the register screen sends, the SMS code
     * taken from the stand-in, and returns its phone. For tests that change or end an account's session.
     */
    public static synchronized String newAccount(String password) {
        backend();
        String phone = String.format("177%08d", ++accounts);
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        map.put("fphone", phone);
        map.put("outId", com.lanriza.facestore.base.MyApiManager.GetApiManagerResult().postverificationcode(
                com.lanriza.facestore.base.BaseRequestBody.GetRequestBody(map)).blockingFirst().getItems().get(0).getOutId());
        map.put("code", server.lastSmsCode(phone));
        map.put("fpassword", password);
        com.lanriza.facestore.model.BaseGsonBean<?> reply = com.lanriza.facestore.base.MyApiManager.GetApiManager()
                .postRegisterApp(com.lanriza.facestore.base.BaseRequestBody.GetRequestBody(map)).blockingFirst();
        if (!"true".equals(reply.getSuccess())) {
            throw new IllegalStateException("register " + phone + ": " + reply.getMsg());
        }
        return phone;
    }

    /**
     * Starts the launcher, signs in with the given account as a user does, and returns the screen that
     * the login opened (MainActivity), started as the host would start it.
     */
    public static Activity signIn(String account, String password) {
        backend();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_activity_login_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_activity_login_password)).setText(password);
        login.findViewById(R.id.btn_activity_login_login).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return startNext(login);
    }

    /** Starts the activity that the given one asked for last, as the host would. */
    public static Activity startNext(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads), 30 s at most. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the latest toast, plain or in the app's own toast view (MyToastUtils); null if none. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View own = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast_text);
        return own instanceof TextView ? ((TextView) own).getText().toString()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Waits until no request of the app's API client is in flight and their replies have reached the screen. */
    public static void settle() {
        okhttp3.OkHttpClient client = org.robolectric.util.ReflectionHelpers.getStaticField(
                com.lanriza.facestore.base.MyApiManager.class, "client");
        for (int quiet = 0; quiet < 3; ) {
            waitUntil(() -> client == null || client.dispatcher().runningCallsCount() == 0);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            quiet = client == null || client.dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    /** Scrolls the list until its last row's bottom is in view. */
    public static void scrollToEnd(android.widget.ListView list) {
        int last = list.getCount() - 1;
        list.setSelection(last);
        waitUntil(() -> true);
        View row = list.getChildAt(last - list.getFirstVisiblePosition());
        list.setSelectionFromTop(last, list.getHeight() - row.getHeight());
        waitUntil(() -> true);
    }

    /** A finger drag by dy pixels over the view (down, a few moves, up). */
    public static void drag(View view, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Taps the option with this text in the option dialog showing. */
    public static void option(String text) {
        View v = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The first view under v showing exactly this text, or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible texts of an activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText();
            if ((text == null || text.length() == 0) && tv instanceof EditText) {
                text = tv.getHint();
            }
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
