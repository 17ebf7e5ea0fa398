package com.lanriza.facestore.ui.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.MainActivity;
import com.lanriza.facestore.R;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.ui.login.activity.LoginActivity;
import com.lanriza.facestore.ui.wode.activity.ChangePasswordActivity;
import com.lanriza.facestore.ui.wode.activity.XitongshezhiActivity;
import com.lanriza.facestore.ui.wode.activity.ZhanghaoyuanquanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The account jobs under 我的 → Settings, against the backend stand-in: changing the password through
 * account security, and logging out back to the login screen; then the change screen's own checks.
 */
@RunWith(AppTestRunner.class)
public class AccountSettingsTest {

    @Test
    public void changingThePasswordThroughAccountSecurity() {
        String phone = AppHost.newAccount("first123");
        ChangePasswordActivity change = changePassword(AppHost.signIn(phone, "first123"));
        assertTrue(AppHost.texts(change).containsAll(java.util.Arrays.asList("修改密码", "完成")));

        fill(change, "first123", "second12", "second12");
        AppHost.waitUntil(change::isFinishing);
        assertEquals("修改成功", AppHost.toast());
        AppHost.signIn(phone, "second12");
        assertEquals(phone, StaticData.myUserInfo.fphone);
    }

    @Test
    public void loggingOutReturnsToTheLoginScreenWithTheSessionCleared() throws Exception {
        String phone = AppHost.newAccount("leave123");
        MainActivity main = (MainActivity) AppHost.signIn(phone, "leave123");
        XitongshezhiActivity settings = settings(main);
        settings.findViewById(R.id.ll_activity_xitongshezhi_exit).performClick();
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出当前账号？", ((TextView) confirm.findViewById(R.id.editText)).getText().toString());
        String token = StaticData.token;
        confirm.findViewById(R.id.btn_evluate).performClick();
        AppHost.waitUntil(settings::isFinishing);

        shadowOf(main).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), null);
        assertTrue(main.isFinishing());
        assertNull(StaticData.token);
        assertEquals("", StaticData.sharedPreferencesHelper.getSharedPreference("Token", "x"));
        LoginActivity login = (LoginActivity) AppHost.startNext(main);
        assertTrue(AppHost.texts(login).contains("登录"));
        // the stand-in no longer knows the session
        String reply = new OkHttpClient().newCall(new Request.Builder().url(StaticData.baseUrl + "index/users")
                .header("Authorization", "Bearer " + token).build()).execute().body().string();
        assertTrue(reply, reply.contains("\"success\":\"false\""));
    }

    @Test
    public void aWrongOldPasswordOrAShortNewOneChangesNothing() {
        String phone = AppHost.newAccount("keep1234");
        ChangePasswordActivity change = changePassword(AppHost.signIn(phone, "keep1234"));

        fill(change, "keep1234", "short", "short");
        assertEquals("新密码的长度应为6-16位", AppHost.toast());

        fill(change, "wrong123", "other123", "other123");
        AppHost.waitUntil(() -> "原密码不正确".equals(AppHost.toast()));
        assertFalse(change.isFinishing());
        AppHost.signIn(phone, "keep1234");
    }

    /** 我的 tab → the settings icon. */
    private static XitongshezhiActivity settings(MainActivity main) {
        main.findViewById(R.id.rb_wode).performClick();
        AppHost.waitUntil(() -> main.findViewById(R.id.rl_fragment_wode_xitongshezhi) != null);
        main.findViewById(R.id.rl_fragment_wode_xitongshezhi).performClick();
        return (XitongshezhiActivity) AppHost.startNext(main);
    }

    /** 我的 → Settings → account security → change password. */
    private static ChangePasswordActivity changePassword(android.app.Activity main) {
        XitongshezhiActivity settings = settings((MainActivity) main);
        settings.findViewById(R.id.rl_activity_xitongshezhi_zhanghaoyuanquan).performClick();
        ZhanghaoyuanquanActivity security = (ZhanghaoyuanquanActivity) AppHost.startNext(settings);
        security.findViewById(R.id.rl_activity_zhanghaoyuanquan_password).performClick();
        return (ChangePasswordActivity) AppHost.startNext(security);
    }

    /** Types the three passwords and taps 完成. */
    private static void fill(ChangePasswordActivity change, String old, String fresh, String again) {
        ShadowToast.reset();
        ((EditText) change.findViewById(R.id.et_activity_changepassword_oldpassword)).setText(old);
        ((EditText) change.findViewById(R.id.et_activity_changepassword_newpassword)).setText(fresh);
        ((EditText) change.findViewById(R.id.et_activity_changepassword_newpassword_again)).setText(again);
        change.findViewById(R.id.tv_layout_head_righttext).performClick();
    }
}
