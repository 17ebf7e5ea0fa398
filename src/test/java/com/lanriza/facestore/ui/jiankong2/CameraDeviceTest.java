/*
 * Tests for the camera centre's device screens. Each test signs a fresh phone number in through
 * CameraCloud, taps the app's own views, and lets AppHost open each activity that a tap starts.
 * CameraCloud.pass or idleFor is called before asserting, so the screens' pending work has run
 * first. The tests check the visible state, the toasts and dialogs, and what the cloud SDK's group
 * list holds. CameraCloud is reset before and after every test, so accounts and cameras from one
 * test cannot satisfy another test's assertions.
 */
package com.lanriza.facestore.ui.jiankong2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvevan.client.bean.Group;
import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera centre's device list (from sign-in, 客流 → 监控中心, as a VIP): a camera added by LAN search, a
 * search that finds nothing, and a camera removed in its settings.
 */
@RunWith(AppTestRunner.class)
public class CameraDeviceTest {

    @Before
    public void setUp() {
        CameraCloud.reset();
    }

    @After
    public void tearDown() {
        CameraCloud.reset();
    }

    /**
     * Reads the cloud's side of the truth: the id of the first device in each group, with a null
     * for a group that has no devices. For example, groups [empty, camA] give [null, camA], and
     * then [camA].
     */
    private static List<String> cloudCameras() {
        List<String> ids = new ArrayList<>();
        for (Group g : CameraCloud.sdk().getGroupList()) {
            ids.add(g.getDeviceList().isEmpty() ? null : g.getDeviceList().get(0).getDeviceId());
        }
        // List.remove(Object) drops the first null, so a single empty group does not show up in
        // the result.
        ids.remove(null);
        return ids;
    }

    @Test
    public void aCameraFoundByLanSearchIsAddedAndListedOnline() {
        String phone = CameraCloud.newPhone();
        CameraCloud.register(phone, "dev111");
        Activity main = CameraCloud.centreSignedInAs(phone, "dev111");
        // A newly registered account has no camera, so the empty-state panel must be showing
        // before anything is added.
        assertEquals(View.VISIBLE, main.findViewById(R.id.none_device_main).getVisibility());

        main.findViewById(R.id.none_device_view).performClick();
        // Peeking leaves the intent queued for AppHost.startNext. The request is kept so the add
        // screen's result can be paired with it later.
        Intent request = shadowOf(main).peekNextStartedActivity();
        Activity add = AppHost.startNext(main);
        add.findViewById(R.id.search_device_btn).performClick();
        // The wait spinner must be up while the search runs, before time is passed.
        assertEquals(View.VISIBLE, add.findViewById(R.id.pb_activity_add_device_wait).getVisibility());
        CameraCloud.pass(3600);
        ListView found = add.findViewById(R.id.device_listView);
        // The search lists two cameras. The second row, at index 1, supplies the id and IP used
        // below and the add button tapped later.
        assertEquals(2, found.getAdapter().getCount());
        assertEquals("重新搜索", ((TextView) add.findViewById(R.id.search_device_btn)).getText().toString());
        String camera = ((TextView) found.getChildAt(1).findViewById(R.id.device_id_tv)).getText().toString();
        assertEquals("127.0.0.1", ((TextView) found.getChildAt(1).findViewById(R.id.device_ip_tv)).getText().toString());
        // The stand-in's cameras report Linux, code 1.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> String.valueOf(l.msg).endsWith(",osType:1")));

        found.getChildAt(1).findViewById(R.id.add_device_btn).performClick();
        // The result code is only final once the add screen is finishing, so the test waits for
        // that first.
        AppHost.waitUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The add screen's result is not handed to the centre on its own here, so it is delivered
        // back with the original request.
        CameraCloud.returnResult(main, request, add);

        RecyclerView devices = main.findViewById(R.id.device_listView);
        // The list needs time to refresh and lay out before its children are counted.
        CameraCloud.idleFor(200);
        assertEquals(1, devices.getChildCount());
        assertEquals("在线", ((TextView) devices.getChildAt(0).findViewById(R.id.device_state_tv)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.none_device_main).getVisibility());
        // The id shown in the search row must be the only camera the cloud now has bound, so
        // screen and cloud agree.
        assertEquals(java.util.Collections.singletonList(camera), cloudCameras());
    }

    @Test
    public void aSearchThatFindsNoFreeCameraSaysSo() {
        String phone = CameraCloud.newPhone();
        // Taken together with bindFreeCamera, the account already holds a camera, so the search
        // has no free one to offer.
        CameraCloud.accountWithCamera(phone, "dev222");
        CameraCloud.bindFreeCamera();
        Activity centre = CameraCloud.centreSignedInAs(phone, "dev222");
        // The list is not empty here, so the centre's header button opens the add screen instead
        // of the empty-state panel.
        centre.findViewById(R.id.tv_activity_jiankongzhongxin_add_device).performClick();
        Activity add = AppHost.startNext(centre);
        add.findViewById(R.id.search_device_btn).performClick();
        CameraCloud.pass(3600);
        assertEquals(View.VISIBLE, add.findViewById(R.id.tv_activity_add_device_no_device).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.device_listView).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.pb_activity_add_device_wait).getVisibility());
        assertFalse(add.isFinishing());
    }

    @Test
    public void removingACameraInItsSettingsTakesItOffTheList() {
        String phone = CameraCloud.newPhone();
        String camera = CameraCloud.accountWithCamera(phone, "dev333");
        Activity main = CameraCloud.centreSignedInAs(phone, "dev333");
        RecyclerView devices = main.findViewById(R.id.device_listView);
        devices.getChildAt(0).findViewById(R.id.setting_Btn).performClick();
        Activity settings = AppHost.startNext(main);
        // The message of the next assertion prints every text shown, so a failure says what the
        // settings screen held.
        List<String> shown = AppHost.texts(settings);
        assertTrue(shown.toString(), shown.contains("摄像机ID：" + camera) && shown.contains("固件版本：1.0.0"));

        settings.findViewById(R.id.remove_device_btn).performClick();
        CameraCloud.idleFor(50);
        // The newest dialog after the remove tap is the confirmation asking whether to delete.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否删除此设备？", ((TextView) confirm.findViewById(R.id.editText)).getText().toString());
        confirm.findViewById(R.id.btn_evluate).performClick();
        AppHost.waitUntil(settings::isFinishing);
        // The centre needs time to reload after the settings close, before the cloud and the list
        // are checked.
        CameraCloud.idleFor(100);

        assertTrue(cloudCameras().isEmpty());
        // An empty adapter brings the empty-state view back.
        assertEquals(0, devices.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.none_device_view).getVisibility());
    }

    // a removal the cloud refuses closes the wait dialog, says so and keeps the settings open
    @Test
    public void aRemovalTheCloudRefusesClosesTheWaitAndSaysSo() {
        String phone = CameraCloud.newPhone();
        CameraCloud.accountWithCamera(phone, "dev444");
        Activity main = CameraCloud.centreSignedInAs(phone, "dev444");
        RecyclerView devices = main.findViewById(R.id.device_listView);
        devices.getChildAt(0).findViewById(R.id.setting_Btn).performClick();
        Activity settings = AppHost.startNext(main);
        CameraCloud.removeCameras(); // removed meanwhile from another phone, so the cloud refuses this removal
        settings.findViewById(R.id.remove_device_btn).performClick();
        CameraCloud.idleFor(50);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_evluate).performClick();
        // The wait dialog shown after confirming is captured now, before time passes, so it can be
        // checked afterwards.
        Dialog wait = ShadowDialog.getLatestDialog();
        CameraCloud.idleFor(300);
        assertEquals("移除设备失败", AppHost.toast());
        // Even though the removal fails, the wait dialog must be dismissed and the settings screen
        // must stay open.
        assertFalse(wait.isShowing());
        assertFalse(settings.isFinishing());
    }

    // a failed group creation hides the centre spinner and says the add failed
    @Test
    public void aGroupTheCloudWontCreateStopsTheSpinnerAndSaysSo() {
        String phone = CameraCloud.newPhone();
        CameraCloud.register(phone, "dev555");
        Activity main = CameraCloud.centreSignedInAs(phone, "dev555");
        main.findViewById(R.id.none_device_view).performClick();
        Activity add = AppHost.startNext(main);
        add.findViewById(R.id.search_device_btn).performClick();
        CameraCloud.pass(3600);
        CameraCloud.logout(); // the cloud session ends before the add, so no group can be made
        ((ListView) add.findViewById(R.id.device_listView)).getChildAt(0).findViewById(R.id.add_device_btn).performClick();
        CameraCloud.idleFor(300);
        // This is the centre spinner, not the search spinner, and it must be hidden again after
        // the failed add.
        assertEquals(View.GONE, add.findViewById(R.id.pb_activity_add_device_wait_center).getVisibility());
        assertEquals("添加失败", AppHost.toast());
        assertFalse(add.isFinishing());
    }
}
