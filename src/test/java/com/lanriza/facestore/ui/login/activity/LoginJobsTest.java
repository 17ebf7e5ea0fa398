/*
 * Drives the account flows through the real LoginActivity and RegisterActivity against the backend
 * that AppHost.backend() returns, taking the SMS code from it with lastSmsCode. Sign-in is judged
 * by the tab MainActivity opens, which changes after PaidVip marks the user as a paid VIP.
 * Registering and resetting share submit and handBack. submit fills the screen, requests a code,
 * waits for outId, types the code and submits. handBack waits for the screen to finish and passes
 * its result to the login screen, which then shows the phone. The agreement check reads the loaded
 * asset URL and opens that asset.
 */
package com.lanriza.facestore.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.MainActivity;
import com.lanriza.facestore.R;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.ui.wode.activity.TextViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.lanriza.facestore.AppTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.UnaryOperator;
import server.PaidVip;

/**
 * The account jobs that start on the login screen, against the backend stand-in: signing in, registering
 * and resetting the password with the SMS code the stand-in made, and reading the service agreement.
 */
@RunWith(AppTestRunner.class)
public class LoginJobsTest {

    @Test
    public void signingInOpensTheTabThatTheVipStatePicks() {
        String phone = AppHost.newAccount("pass1234");
        MainActivity plain = (MainActivity) AppHost.signIn(phone, "pass1234");
        // Without VIP, the main screen opens at index 2 with rb_shengyiquan checked. The token is
        // also persisted under the "Token" preference.
        assertEquals(2, plain.currentIndex);
        assertEquals(R.id.rb_shengyiquan, ((RadioGroup) plain.findViewById(R.id.rg_bottom_menu)).getCheckedRadioButtonId());
        assertEquals(phone, StaticData.myUserInfo.fphone);
        assertEquals(StaticData.token, StaticData.sharedPreferencesHelper.getSharedPreference("Token", ""));

        // Marks the signed-in user id as a paid VIP on the backend. The next sign-in then opens
        // index 0 with rb_keliu checked.
        PaidVip.set(AppHost.backend(), StaticData.fuserId, true);
        MainActivity vip = (MainActivity) AppHost.signIn(phone, "pass1234");
        assertEquals(0, vip.currentIndex);
        assertEquals(R.id.rb_keliu, ((RadioGroup) vip.findViewById(R.id.rg_bottom_menu)).getCheckedRadioButtonId());
    }

    @Test
    public void registeringWithTheSmsCodeMakesAnAccountThatSignsIn() {
        LoginActivity login = launch();
        login.findViewById(R.id.btn_activity_login_register).performClick();
        RegisterActivity register = (RegisterActivity) AppHost.startNext(login);
        assertTrue(AppHost.texts(register).contains("注册"));

        String phone = "17600000001";
        submit(register, phone, "reg12345", code -> code);
        assertEquals("注册成功", AppHost.toast());
        handBack(login, register);
        assertEquals(phone, ((EditText) login.findViewById(R.id.et_activity_login_username)).getText().toString());

        AppHost.signIn(phone, "reg12345");
        assertEquals(phone, StaticData.myUserInfo.fphone);
    }

    @Test
    public void resettingAForgottenPasswordWithTheSmsCode() {
        String phone = AppHost.newAccount("old12345");
        LoginActivity login = launch();
        login.findViewById(R.id.btn_activity_login_forget).performClick();
        RegisterActivity reset = (RegisterActivity) AppHost.startNext(login);
        // The reset flow reuses RegisterActivity and is recognised here by its labels "请输入新密码" and
        // "确定".
        assertTrue(AppHost.texts(reset).containsAll(java.util.Arrays.asList("请输入新密码", "确定")));

        submit(reset, phone, "new12345", code -> code);
        assertEquals("密码修改成功", AppHost.toast());
        handBack(login, reset);
        assertEquals(phone, ((EditText) login.findViewById(R.id.et_activity_login_username)).getText().toString());

        AppHost.signIn(phone, "new12345");
        assertEquals(phone, StaticData.myUserInfo.fphone);
    }

    @Test
    public void theLoginScreenOpensTheServiceAgreement() throws Exception {
        LoginActivity login = launch();
        login.findViewById(R.id.tv_textview).performClick();
        TextViewActivity agreement = (TextViewActivity) AppHost.startNext(login);
        assertTrue(AppHost.texts(agreement).contains("关于服务与隐私协议"));
        String url = shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("file:///android_asset/火眼++服务协议及隐私协议.html", url);
        try (InputStream page = agreement.getAssets().open(url.substring("file:///android_asset/".length()))) {
            // With the \A delimiter, Scanner returns the whole stream as a single token.
            assertTrue(new Scanner(page, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("服务协议及隐私协议"));
        }
    }

    /** The launcher, with the backend stand-in up. */
    static LoginActivity launch() {
        // Called only for its side effect, so the backend is up before the activity makes any
        // request.
        AppHost.backend();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills the register/reset screen, asks for the code, and submits what the user types for the code the
     * stand-in made; waits for the toast that tells how it went.
     */
    static void submit(RegisterActivity screen, String phone, String password, UnaryOperator<String> typed) {
        ((EditText) screen.findViewById(R.id.et_activity_login_username)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_activity_login_password)).setText(password);
        screen.findViewById(R.id.tv_activity_login_getcode).performClick();
        // outId becomes non-null once the code request has answered, and only then does
        // lastSmsCode hold this phone's code.
        AppHost.waitUntil(() -> screen.outId != null);
        ((EditText) screen.findViewById(R.id.et_activity_login_code)).setText(typed.apply(AppHost.backend().lastSmsCode(phone)));
        // Toasts are cleared so the wait below ends on the submit's own toast, not on one shown by
        // the code request.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_activity_login_login).performClick();
        AppHost.waitUntil(() -> AppHost.toast() != null);
    }

    /** Returns the closed screen's result to the login screen that started it, as the system does. */
    private static void handBack(LoginActivity login, Activity finished) {
        AppHost.waitUntil(finished::isFinishing);
        // The finished screen's own starting intent serves as the request that receiveResult
        // matches.
        shadowOf(login).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
