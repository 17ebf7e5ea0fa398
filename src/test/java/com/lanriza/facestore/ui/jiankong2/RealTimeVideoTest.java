package com.lanriza.facestore.ui.jiankong2;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixvevan.client.business.VideoRenderer;
import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live video of a camera from the camera centre's device list (from sign-in, as a VIP): first frame, mute, record, snapshot, talk and pan/tilt; and a
 * stream that cannot be opened.
 */
@RunWith(AppTestRunner.class)
public class RealTimeVideoTest {

    private ActivityController<RealTimeVideoActivity> live;

    @Before
    public void setUp() {
        CameraCloud.reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        // ends the screen's render, audio and state threads
        if (live != null) live.pause().stop().destroy();
        CameraCloud.reset();
    }

    /** Taps the first camera of the device list, as the user does, and opens its live video. */
    private RealTimeVideoActivity openFromList(Activity list) {
        RecyclerView devices = list.findViewById(R.id.device_listView);
        CameraCloud.idleFor(100);
        devices.getChildAt(0).findViewById(R.id.rl_item_device_main).performClick();
        live = CameraCloud.next(list);
        CameraCloud.idleFor(300);
        return live.get();
    }

    /** The renderer that the view's GL thread drives on a device. */
    private static VideoRenderer renderer(Activity screen) {
        Object player = ReflectionHelpers.getField(screen.findViewById(R.id.hmMediaRenderView), "renderer");
        VideoRenderer renderer = ReflectionHelpers.getField(player, "normalRenderer");
        onGlThread(() -> {
            renderer.onSurfaceCreated(null, null);
            renderer.onSurfaceChanged(null, 640, 360);
        });
        return renderer;
    }

    /** Draws frames as the GL thread would (Robolectric has none that draws), one every 40 ms. */
    private static void draw(VideoRenderer renderer, int frames) {
        for (int i = 0; i < frames; i++) {
            onGlThread(() -> renderer.onDrawFrame(null));
            CameraCloud.pass(40);
        }
    }

    private static void onGlThread(Runnable work) {
        Thread gl = new Thread(work, "GL");
        gl.start();
        try {
            gl.join(5000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static int mipmapOf(ImageView view) {
        return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    private static void touch(View pad, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void liveVideoPlaysAndTheCameraIsTalkedToRecordedSnappedAndTurned() throws IOException {
        String phone = CameraCloud.newPhone();
        CameraCloud.accountWithCamera(phone, "live11");
        Activity list = CameraCloud.centreSignedInAs(phone, "live11");
        RealTimeVideoActivity screen = openFromList(list);
        View spinner = screen.findViewById(R.id.loading_progressbar);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        VideoRenderer renderer = renderer(screen);
        draw(renderer, 3);
        assertEquals(View.GONE, spinner.getVisibility());

        ImageView mute = screen.findViewById(R.id.mute_btn);
        mute.performClick();
        assertEquals(R.mipmap.icon_jingyin, mipmapOf(mute));
        mute.performClick();
        assertEquals(R.mipmap.icon_shengyin, mipmapOf(mute));

        screen.findViewById(R.id.record_btn).performClick();
        assertEquals("开始录制", AppHost.toast());
        draw(renderer, 3);
        screen.findViewById(R.id.record_btn).performClick();
        assertEquals("录制成功", AppHost.toast());
        File[] records = new File(Environment.getExternalStorageDirectory(), "recordVideo").listFiles();
        assertEquals(1, records.length);
        assertTrue(records[0].getName().matches("\\d{14}\\.mp4"));
        byte[] head = new byte[9];
        try (FileInputStream in = new FileInputStream(records[0])) {
            assertEquals(9, in.read(head));
        }
        assertEquals("YUV4MPEG2", new String(head, StandardCharsets.US_ASCII));

        screen.findViewById(R.id.capture_btn).performClick();
        assertTrue(((ImageView) screen.findViewById(R.id.capture_img)).getDrawable() instanceof BitmapDrawable);

        // talk: the panel turns to its talking state and back
        screen.findViewById(R.id.iv_activity_yuyinduijiang_duihua_noopen).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_activity_yuyinduijiang_close_big).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_activity_yuyinduijiang_duihua_noopen).getVisibility());
        CameraCloud.pass(300);
        screen.findViewById(R.id.iv_activity_yuyinduijiang_close_big).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_activity_yuyinduijiang_duihua_noopen).getVisibility());

        // pan: hold the pad's right quarter, then let go; the picture on screen moves with the camera
        byte[] before = lumaOnScreen(renderer);
        View pad = screen.findViewById(R.id.joystick_view);
        float x = pad.getWidth() / 2f + pad.getHeight() * 0.4f, y = pad.getHeight() / 2f;
        touch(pad, MotionEvent.ACTION_DOWN, x, y);
        CameraCloud.pass(600);
        touch(pad, MotionEvent.ACTION_UP, x, y);
        draw(renderer, 1);
        byte[] after = lumaOnScreen(renderer);
        assertTrue(changedInRow(before, after) > 100);
    }

    /** The luma plane of the frame the renderer drew last. */
    private static byte[] lumaOnScreen(VideoRenderer renderer) {
        return ((byte[]) ReflectionHelpers.getField(renderer, "yData")).clone();
    }

    private static boolean line(byte[] luma, int row) {
        return luma[row * 640] == luma[row * 640 + 320] && luma[row * 640] == luma[row * 640 + 639];
    }

    /** Pixels that differ in a row of colour bars (row 20, or 340 while the running line crosses 20). */
    private static int changedInRow(byte[] a, byte[] b) {
        int row = line(a, 20) || line(b, 20) ? 340 : 20;
        int n = 0;
        for (int col = 0; col < 640; col++) {
            if (a[row * 640 + col] != b[row * 640 + col]) n++;
        }
        return n;
    }

    @Test
    public void aStreamThatCannotOpenKeepsTheSpinnerAndGivesNoPictureOrRecord() {
        String phone = CameraCloud.newPhone();
        CameraCloud.accountWithCamera(phone, "live22");
        Activity list = CameraCloud.centreSignedInAs(phone, "live22");
        // the camera leaves the account (removed from another phone) while this list still shows it
        CameraCloud.removeCameras();
        RealTimeVideoActivity screen = openFromList(list);
        draw(renderer(screen), 3);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loading_progressbar).getVisibility());

        screen.findViewById(R.id.capture_btn).performClick();
        assertNull(((ImageView) screen.findViewById(R.id.capture_img)).getDrawable());
        screen.findViewById(R.id.record_btn).performClick();
        screen.findViewById(R.id.record_btn).performClick();
        assertEquals("录制失败", AppHost.toast());
    }
}
