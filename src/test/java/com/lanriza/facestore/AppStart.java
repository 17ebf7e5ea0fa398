package com.lanriza.facestore;

import android.app.Activity;

import com.lanriza.facestore.ui.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the backend stand-in, then the launcher activity under Robolectric,
 * and prints what the screen shows. -Daccount=... -Dpassword=... signs in on the login screen and shows the screen it opens.
 * Not a test: surefire's default includes don't pick this class up.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        AppHost.backend();
        Activity activity = System.getProperty("account") != null
                ? AppHost.signIn(System.getProperty("account"), System.getProperty("password"))
                : Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppHost.waitUntil(() -> true);
        System.out.println("== " + activity.getClass().getName());
        for (String text : AppHost.texts(activity)) {
            System.out.println(text);
        }
    }
}
