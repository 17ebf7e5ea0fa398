package com.lanriza.facestore.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lanriza.facestore.LocalServer;
import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.kehu.fragment.KehuFragment;
import com.lanriza.facestore.ui.viewutils.FlowLayout;
import com.lanriza.facestore.ui.wode.activity.FeedbackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.lanriza.facestore.AppTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The screen template of BaseActivity and BaseFragment through two screens: the views are bound,
 * the presenter is attached and the hooks run, so a form reaches the server and its reply the
 * screen, and a tab loads its list when shown.
 */
@RunWith(AppTestRunner.class)
public class BaseScreensTest {

    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = new LocalServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void feedbackFormIsSentAndTheScreenClosesOnlyOnSuccess() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_activity_gereninfo_content)).setText("扫码太慢");
        ((FlowLayout) activity.findViewById(R.id.flowlayout)).getChildAt(1).performClick();

        server.reply("/feed", 200, "{\"success\":\"false\",\"msg\":\"\",\"code\":0,\"items\":[]}");
        activity.findViewById(R.id.btn_activity_feedback_save).performClick();
        LocalServer.await(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        Map<?, ?> sent = new Gson().fromJson(server.lastBody, Map.class);
        assertEquals("扫码太慢", sent.get("fcontent"));
        assertEquals("B", sent.get("ffeedType"));

        server.reply("/feed", 200, "{\"success\":\"true\",\"msg\":\"\",\"code\":0,\"items\":[]}");
        activity.findViewById(R.id.btn_activity_feedback_save).performClick();
        LocalServer.await(activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerTabListsThePersonsButTheWhiteList() throws Exception {
        server.reply("/persons", 200, "{\"success\":\"true\",\"msg\":\"\",\"code\":0,\"items\":["
                + "{\"fpersonId\":\"1\",\"fpersonName\":\"张三\",\"ftype\":\"A\"},"
                + "{\"fpersonId\":\"2\",\"fpersonName\":\"王五\",\"ftype\":\"C\"},"
                + "{\"fpersonId\":\"3\",\"fpersonName\":\"李四\",\"ftype\":\"B\"}]}");
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        KehuFragment fragment = new KehuFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ListView list = (ListView) fragment.findViewById(R.id.lv_contacts);
        LocalServer.await(() -> list.getAdapter().getCount() == 2);
        assertTrue(server.handled.get() >= 1);
        assertEquals(View.GONE, fragment.findViewById(R.id.ll_activity_layout_contacts_nodata).getVisibility());
    }
}
