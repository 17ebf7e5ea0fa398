/*
 * Runs the login and register screens against the backend that LoginJobsTest.launch brings up, and
 * reads the toast each refusal shows. logIn clears the recorded toasts before every attempt, so
 * each assertion sees only that attempt's toast. The empty account and the 5-character password
 * are refused at once, while the wrong password and the wrong SMS code need a server reply and are
 * awaited. A final login with the registration phone shows that no account was created.
 */
package com.lanriza.facestore.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The checks that the login and register screens rest on: an empty account and a short password are
 * refused before any request, a wrong password or SMS code by the stand-in, and none of them lets the
 * user on or makes an account.
 */
@RunWith(AppTestRunner.class)
public class AccountChecksTest {

    @Test
    public void theLoginScreenRefusesAnEmptyAccountAShortAndAWrongPassword() {
        LoginActivity login = LoginJobsTest.launch();
        logIn(login, "", "123456");
        assertEquals("账户不能为空", AppHost.toast());
        logIn(login, AppHost.DEMO_PHONE, "12345");
        assertEquals("密码长度必须在6-16位", AppHost.toast());

        logIn(login, AppHost.DEMO_PHONE, "654321");
        AppHost.waitUntil(() -> "账号或密码错误".equals(AppHost.toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registeringRefusesAMissingOrWrongSmsCode() {
        LoginActivity login = LoginJobsTest.launch();
        login.findViewById(R.id.btn_activity_login_register).performClick();
        RegisterActivity register = (RegisterActivity) AppHost.startNext(login);
        // This phone is used only here, so the closing login proves the failed registrations
        // created nothing.
        String phone = "17600000002";
        ((EditText) register.findViewById(R.id.et_activity_login_username)).setText(phone);
        ((EditText) register.findViewById(R.id.et_activity_login_password)).setText("reg12345");
        register.findViewById(R.id.btn_activity_login_login).performClick();
        assertEquals("验证码不能为空", AppHost.toast());

        // The typed code always differs from the code the backend made: "000000" becomes "111111",
        // and any other code becomes "000000".
        LoginJobsTest.submit(register, phone, "reg12345", code -> "000000".equals(code) ? "111111" : "000000");
        assertEquals("验证码错误", AppHost.toast());
        assertFalse(register.isFinishing());
        logIn(login, phone, "reg12345");
        AppHost.waitUntil(() -> "账号或密码错误".equals(AppHost.toast()));
    }

    private static void logIn(LoginActivity login, String account, String password) {
        // The toasts are reset so a toast left by an earlier attempt cannot satisfy the next
        // check.
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.et_activity_login_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_activity_login_password)).setText(password);
        login.findViewById(R.id.btn_activity_login_login).performClick();
    }
}
