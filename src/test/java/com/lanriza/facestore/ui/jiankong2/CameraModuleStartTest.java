package com.lanriza.facestore.ui.jiankong2;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.lanriza.facestore.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera module's own start (its launcher, SplashActivity) and the logout that brings it back to the
 * sign-in choice.
 */
@RunWith(AppTestRunner.class)
public class CameraModuleStartTest {

    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};

    @Before
    public void setUp() {
        CameraCloud.reset();
    }

    @After
    public void tearDown() {
        CameraCloud.reset();
    }

    private static String opened(Activity splash) {
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theLauncherOpensTheSignInChoiceOrTheDeviceListAndLogoutGoesBack() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        assertEquals(LoginOrRegisterActivity.class.getName(),
                opened(Robolectric.buildActivity(SplashActivity.class).setup().get()));

        CameraCloud.accountWithCamera(CameraCloud.newPhone(), "start1");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), opened(splash));

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CameraCloud.idleFor(100);
        main.findViewById(R.id.tv_main_layout_user).performClick();
        CameraCloud.idleFor(50);
        main.findViewById(R.id.logout_btn).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitUntil(main::isFinishing);
        assertEquals(LoginOrRegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(CameraCloud.sdk().isLogin());
        assertTrue(DeviceListViewAdapter.deviceList.isEmpty());
        assertTrue(HMViewerHelperImpl.deviceStateMap.isEmpty());
    }

    @Test
    public void theLauncherClosesWhenStorageIsRefused() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertEquals(4, asked.requestedPermissions.length);
        assertFalse(splash.isFinishing());
        shadowOf(splash).getNextStartedActivity(); // the system's permission prompt

        splash.onRequestPermissionsResult(1, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
