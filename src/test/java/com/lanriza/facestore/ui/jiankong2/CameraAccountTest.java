/*
 * Drives the app's camera-account screens as a user would, through AppHost and CameraCloud. Each
 * test signs in to the app as a new VIP shop owner, opens the camera centre with 监控中心, and then
 * registers or signs in a camera account. The checks cover toasts, whether the camera SDK is
 * signed in, the account the backend keeps, and the centre's device list. Phones come from
 * CameraCloud.newPhone, so no test reuses another's camera account.
 */
package com.lanriza.facestore.ui.jiankong2;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.HuiYunUsersBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import com.lanriza.facestore.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cloud-camera account, from the camera centre (sign-in, 客流 → 监控中心, as a VIP): registered (SMS code,
 * the backend keeps the account, the SDK registers and signs in), and signed in with area code, phone and password.
 */
@RunWith(AppTestRunner.class)
public class CameraAccountTest {

    /**
     * Resets first, because the camera SDK's accounts and sign-in last for the whole JVM and an
     * earlier test class may have left some behind.
     */
    @Before
    public void setUp() {
        CameraCloud.reset();
    }

    @After
    public void tearDown() {
        // Frees this test's cameras and signs out, so the next test starts signed out with an
        // empty device list.
        CameraCloud.reset();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void registeringFromTheCameraCentreKeepsTheAccountAndOpensTheDeviceList() {
        // Grants these four permissions to the application up front, so the screens find them
        // already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        // With no camera arguments the new owner's shop has no equipment.
        Activity main = AppHost.signIn(CameraCloud.vipShopOwner(), CameraCloud.APP_PASSWORD);
        main.findViewById(R.id.tv_fragment_keliu_jiankong).performClick();
        Activity centre = AppHost.startNext(main);
        centre.findViewById(R.id.tv_activity_jiankongzhongxin_register).performClick();
        // The centre's register link opens the camera account's register screen, started from the
        // recorded intent.
        Activity register = AppHost.startNext(centre);

        String phone = CameraCloud.newPhone();
        type(register, R.id.phoneNumber_et, phone);
        type(register, R.id.pwd_et, "cam789");
        register.findViewById(R.id.send_verify_code_btn).performClick();
        // 50 ms of idling lets the SDK's reply to the code request reach the main thread.
        CameraCloud.idleFor(50);
        assertEquals("验证码已发送", AppHost.toast());
        // After that short wait the button shows a countdown, which the assertion reads.
        assertEquals("59秒后重新获取", ((TextView) register.findViewById(R.id.send_verify_code_btn)).getText().toString());
        String code = CameraCloud.smsCode(phone);
        assertNotNull(code);
        // Picks a code that cannot match the one sent: "1111" if the sent code is "0000",
        // otherwise "0000".
        type(register, R.id.verifyCode_et, code.equals("0000") ? "1111" : "0000");
        register.findViewById(R.id.button).performClick();
        // A wrong code must give the failure toast with code -2207. The app SDK answers on its own
        // thread, so the looper is driven until that toast shows.
        AppHost.waitUntil(() -> "注册失败，code:-2207".equals(AppHost.toast()));
        // A refused registration leaves the SDK signed out.
        assertFalse(CameraCloud.sdk().isLogin());
        type(register, R.id.verifyCode_et, code);
        register.findViewById(R.id.button).performClick();
        AppHost.waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);

        // MainActivity here is the one in this test's package, since the name is used without an
        // import.
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertTrue(register.isFinishing());
        assertTrue(CameraCloud.sdk().isLogin());
        // Reads the backend's kept camera accounts through the API client, blocking for the first
        // reply. The new owner's first entry must be the phone, password and area code just
        // registered.
        List<HuiYunUsersBean> kept = MyApiManager.GetApiManagerResult().getHuiYunUsers().blockingFirst().getItems();
        assertEquals(phone, kept.get(0).getFhuiYunUserName());
        assertEquals("cam789", kept.get(0).getFhuiYunPassword());
        assertEquals(CameraCloud.AREA, kept.get(0).getFareaCode());
    }

    /** The centre's 注册, then the register screen's 登录 link: the camera account's login screen. */
    private static Activity loginFromCentre(Activity centre) {
        // Register, then the register screen's login link, which finishes the register screen.
        centre.findViewById(R.id.tv_activity_jiankongzhongxin_register).performClick();
        Activity register = AppHost.startNext(centre);
        register.findViewById(R.id.register_layout_login).performClick();
        assertTrue(register.isFinishing());
        return AppHost.startNext(register);
    }

    @Test
    public void signingInByAreaCodePhoneAndPasswordListsTheAccountsCameraOnline() {
        String phone = CameraCloud.newPhone();
        // Registers the phone, signs it in and binds one camera found free on the LAN. The
        // sign-out on the next line then leaves the app to sign in by itself.
        String camera = CameraCloud.accountWithCamera(phone, "cam246");
        CameraCloud.logout();
        Activity main = AppHost.signIn(CameraCloud.vipShopOwner(), CameraCloud.APP_PASSWORD);
        main.findViewById(R.id.tv_fragment_keliu_jiankong).performClick();
        // Keeps the centre's controller so the centre can be paused and resumed after the login
        // screen closes.
        ActivityController<Activity> centre = CameraCloud.next(main);
        Activity login = loginFromCentre(centre.get());
        type(login, R.id.areaCode_et, "86");
        type(login, R.id.phoneNumber_et, phone);
        type(login, R.id.pwd_et, "cam246");
        login.findViewById(R.id.button).performClick();
        // The login screen finishing marks a successful sign-in.
        AppHost.waitUntil(login::isFinishing);
        assertEquals("登录成功", AppHost.toast());
        assertTrue(StaticData.isLoginHuiYunSuccess);

        // back on the centre, which lists the account's cameras
        centre.pause().resume();
        // The same centre activity, read after the pause and resume above.
        Activity list = centre.get();
        RecyclerView devices = list.findViewById(R.id.device_listView);
        // 300 ms of idling lets the bound camera report its state before the rows are counted.
        CameraCloud.idleFor(300);
        assertEquals(1, devices.getChildCount());
        assertEquals("在线", ((TextView) devices.getChildAt(0).findViewById(R.id.device_state_tv)).getText().toString());
        // DeviceListViewAdapter.deviceList is static, which is why CameraCloud.reset clears it
        // between tests.
        assertEquals(camera, DeviceListViewAdapter.deviceList.get(0).getDeviceId());
    }

    @Test
    public void aRefusedSignInStaysOnTheLoginScreenWithTheCode() {
        String phone = CameraCloud.newPhone();
        // Registers the account, and registration leaves it signed out.
        CameraCloud.register(phone, "right1");
        Activity login = loginFromCentre(CameraCloud.centre(CameraCloud.vipShopOwner()));
        // Only the phone is typed, so the first tap has an empty password.
        type(login, R.id.phoneNumber_et, phone);
        login.findViewById(R.id.button).performClick();
        CameraCloud.idleFor(200);
        // With the password empty, no dialog may appear within 200 ms.
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());

        type(login, R.id.pwd_et, "wrong1");
        login.findViewById(R.id.button).performClick();
        // A wrong password must give the failure toast with code -1014.
        AppHost.waitUntil(() -> "登录失败，code:-1014".equals(AppHost.toast()));
        // The login screen stays open and the SDK stays signed out.
        assertFalse(login.isFinishing());
        assertFalse(CameraCloud.sdk().isLogin());
    }
}
