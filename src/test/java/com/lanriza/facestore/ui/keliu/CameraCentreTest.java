/*
 * Robolectric tests that drive the camera centre end to end against CameraCloud. They cover the
 * shop's backend cameras previewed in a grid and played on OldPlayActivity, the cloud account's
 * device list, the VIP gate, and replay after a pause. setUp and tearDown both reset CameraCloud,
 * and tearDown also zeroes the static Constants.iChNo, so no test starts with state left by
 * another. Every asynchronous step is awaited through until, which advances CameraCloud in small
 * steps instead of sleeping.
 */
package com.lanriza.facestore.ui.keliu;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.jiankong.Constants;
import com.lanriza.facestore.ui.jiankong.OldPlayActivity;
import com.lanriza.facestore.ui.jiankong2.CameraCloud;
import com.lanriza.facestore.ui.jiankong2.DeviceListViewAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera centre (VIP only, from the visitor-flow tab): the shop's cameras from the backend, previewed and
 * played through the P2P player, and the cloud cameras of the camera account the backend keeps.
 */
@RunWith(AppTestRunner.class)
public class CameraCentreTest {

    @Before
    public void setUp() {
        // Each test builds its owners, cameras and SDK session from scratch, so no account or
        // login carries over from an earlier test.
        CameraCloud.reset();
    }

    @After
    public void tearDown() {
        // The channel dialog writes Constants.iChNo; the first test leaves it at 2, and zeroing it
        // here keeps the next test's player on channel 0.
        Constants.iChNo = 0;
        CameraCloud.reset();
    }

    /**
     * Polls at most 500 rounds, each calling CameraCloud.pass(20) to move the simulated camera
     * side forward, and stops as soon as the condition holds. The final assert checks once more,
     * so a condition that turns true only on the last round still passes and one that never does
     * fails with "timed out".
     */
    private static void until(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) CameraCloud.pass(20);
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void shopCamerasArePreviewedAndATapPlaysTheChosenChannel() {
        // The device is made to report a connected Wi-Fi network before the centre opens; only
        // this test sets it.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Two cameras are given as name and id pairs. The grid waits for exactly two tiles, and
        // the first tile later opens the first id.
        String phone = CameraCloud.vipShopOwner("门口", "UMID-DOOR-1", "收银台", "UMID-TILL-1");
        Activity centre = CameraCloud.centre(phone);
        RecyclerView grid = centre.findViewById(R.id.recycleview);
        until(() -> grid.getChildCount() == 2);
        List<String> texts = AppHost.texts(centre);
        assertTrue(texts.toString(), texts.contains("门口") && texts.contains("收银台"));

        // each tile plays for two seconds, then keeps the last frame as its still
        View tile = grid.getChildAt(0);
        until(() -> ((ImageView) tile.findViewById(R.id.imgLive)).getDrawable() instanceof BitmapDrawable);
        ImageView still = tile.findViewById(R.id.imgMain);
        // The still is polled rather than asserted, because it turns visible only after the live
        // view has produced its frame.
        until(() -> still.getVisibility() == View.VISIBLE);
        assertTrue(still.getDrawable() instanceof BitmapDrawable);

        // The player receives the tapped camera's id as the "umid" extra; the first tile carries
        // "UMID-DOOR-1".
        tile.performClick();
        Activity player = AppHost.startNext(centre);
        assertTrue(player instanceof OldPlayActivity);
        assertEquals("UMID-DOOR-1", player.getIntent().getStringExtra("umid"));
        TextView state = player.findViewById(R.id.txt_state);
        // Play is only pressed once the state reads "准备就绪"; the test waits for that text instead
        // of assuming it is there at once.
        until(() -> "准备就绪".contentEquals(state.getText()));
        player.findViewById(R.id.btnPlay).performClick();
        until(() -> "播放中……".contentEquals(state.getText()));

        player.findViewById(R.id.tv_activity_play_p2p_channel).performClick();
        AlertDialog channels = ShadowAlertDialog.getLatestAlertDialog();
        // The channel dialog always offers 16 entries, numbered from 0, so clicking item 2 selects
        // channel 2.
        assertEquals(16, channels.getListView().getCount());
        // The log is cleared here so the first "PlayerCore" entry after the click comes from the
        // channel switch, not from the earlier start.
        ShadowLog.clear();
        shadowOf(channels).clickOnItem(2);
        // The choice is stored synchronously in Constants.iChNo, while the player core logs the
        // switch to "UMID-DOOR-1 channel 2" only later, so that part is awaited.
        assertEquals(2, Constants.iChNo);
        until(() -> !ShadowLog.getLogsForTag("PlayerCore").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("PlayerCore").get(0).msg.contains("UMID-DOOR-1 channel 2"));
        // After switching channel, the state must come back to "播放中……", showing that playback
        // resumes on the new channel.
        until(() -> "播放中……".contentEquals(state.getText()));
        player.finish();
    }

    @Test
    public void signsInWithTheCameraAccountTheBackendKeepsAndListsItsCamerasOnline() {
        // A fresh phone per run keeps this camera account apart from the ones the other tests
        // create.
        String cameraPhone = CameraCloud.newPhone();
        String camera = CameraCloud.accountWithCamera(cameraPhone, "cam456");
        Activity centre = CameraCloud.centreSignedInAs(cameraPhone, "cam456");
        RecyclerView devices = centre.findViewById(R.id.device_listView);
        // Both conditions are awaited together: one row in the device list and the "在线" status
        // somewhere on screen.
        until(() -> devices.getChildCount() == 1 && AppHost.texts(centre).contains("在线"));
        assertTrue(CameraCloud.sdk().isLogin());
        assertEquals(View.GONE, centre.findViewById(R.id.rl_activity_jiankongzhongxin_register).getVisibility());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.tv_activity_jiankongzhongxin_add_device).getVisibility());
        // DeviceListViewAdapter.deviceList is static; its first entry must be the camera that
        // accountWithCamera created.
        assertEquals(camera, DeviceListViewAdapter.deviceList.get(0).getDeviceId());
    }

    @Test
    public void onlyVipsEnterAndACameraWithoutItsIdOpensNoPlayer() {
        // shopOwner(false, …) creates an owner without VIP. Tapping the monitoring entry only
        // shows "请先开通VIP" and starts no activity.
        Activity main = AppHost.signIn(CameraCloud.shopOwner(false, "仓库", "UMID-STORE-1"), CameraCloud.APP_PASSWORD);
        main.findViewById(R.id.tv_fragment_keliu_jiankong).performClick();
        assertEquals("请先开通VIP", AppHost.toast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // A null id gives a camera tile with no umid. Tapping it shows "参数缺失，请联系管理员" instead of
        // opening the player.
        Activity centre = CameraCloud.centre(CameraCloud.vipShopOwner("仓库", null));
        RecyclerView grid = centre.findViewById(R.id.recycleview);
        until(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        assertEquals("参数缺失，请联系管理员", AppHost.toast());
        assertNull(shadowOf(centre).getNextStartedActivity());
        // with no camera account on the backend the centre offers to register one
        assertEquals(View.VISIBLE, centre.findViewById(R.id.rl_activity_jiankongzhongxin_register).getVisibility());
        // Without a camera account on the backend, the centre never signs the SDK in.
        assertFalse(CameraCloud.sdk().isLogin());
    }

    // after the player was paused and resumed, a tap on play starts playback again
    @Test
    public void tappingPlayAfterThePlayerWasPausedAndResumedPlaysAgain() {
        Activity centre = CameraCloud.centre(CameraCloud.vipShopOwner("门口", "UMID-DOOR-2"));
        RecyclerView grid = centre.findViewById(R.id.recycleview);
        until(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        // CameraCloud.next hands back the player's controller rather than the activity, so the
        // test can drive its lifecycle itself.
        ActivityController<OldPlayActivity> controller = CameraCloud.next(centre);
        TextView state = controller.get().findViewById(R.id.txt_state);
        until(() -> "准备就绪".contentEquals(state.getText()));
        controller.get().findViewById(R.id.btnPlay).performClick();
        until(() -> "播放中……".contentEquals(state.getText()));

        // After pause and resume the state must settle at "停止". Only then is play tapped again,
        // and it has to reach "播放中……" once more.
        controller.pause().resume();
        until(() -> "停止".contentEquals(state.getText()));
        controller.get().findViewById(R.id.btnPlay).performClick();
        until(() -> "播放中……".contentEquals(state.getText()));
        controller.get().finish();
    }
}
