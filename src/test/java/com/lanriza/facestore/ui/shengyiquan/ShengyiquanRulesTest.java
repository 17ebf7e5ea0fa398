package com.lanriza.facestore.ui.shengyiquan;

import static com.lanriza.facestore.ui.shengyiquan.ShengyiquanJobsTest.circle;
import static com.lanriza.facestore.ui.shengyiquan.ShengyiquanJobsTest.feed;
import static com.lanriza.facestore.ui.shengyiquan.ShengyiquanJobsTest.post;
import static com.lanriza.facestore.ui.shengyiquan.ShengyiquanJobsTest.texts;
import static com.lanriza.facestore.ui.shengyiquan.ShengyiquanJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.MainActivity;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.MomentBean;
import com.lanriza.facestore.ui.shengyiquan.activity.TiezixiangqingActivity;
import com.lanriza.facestore.ui.shengyiquan.fragment.ShengyiquanChildFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.lanriza.facestore.AppTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The rules the business-circle jobs rest on: an empty post is refused, later feed pages keep to
 * the time line of the first, the search history keeps the latest term first, read marks clear
 * the unread badge that others' replies raise, and a post id left pending opens that post (or tells it was deleted).
 */
@RunWith(AppTestRunner.class)
public class ShengyiquanRulesTest {

    private static int myPosts() {
        return MyApiManager.GetApiManager().getMineMoment("1", "1000").blockingFirst().getItems().size();
    }

    @Test
    public void aPostWithoutTitleOrContentIsRefusedBeforeAnyRequest() {
        Activity main = AppHost.signIn(AppHost.DEMO_PHONE, AppHost.DEMO_PASSWORD);
        int before = myPosts();
        main.findViewById(R.id.iv_fragment_shengyiquan_fabu).performClick();
        Activity chooser = AppHost.startNext(main);
        chooser.findViewById(R.id.ll_activity_fabu_xunwen).performClick();
        Activity compose = AppHost.startNext(chooser);

        compose.findViewById(R.id.tv_layout_head_righttext).performClick();
        assertEquals("标题不能为空", toast());
        ((EditText) compose.findViewById(R.id.et_activity_xunwen_title)).setText("只有标题");
        compose.findViewById(R.id.tv_layout_head_righttext).performClick();
        assertEquals("内容不能为空", toast());
        AppHost.waitUntil(() -> true);
        assertFalse(compose.isFinishing());
        assertEquals(View.GONE, compose.findViewById(R.id.pb_activity_kehu_new_wait).getVisibility());
        assertEquals(before, myPosts());
    }

    @Test
    public void laterFeedPagesKeepToTheTimeLineOfTheFirstPage() throws Exception {
        Activity main = AppHost.signIn(AppHost.DEMO_PHONE, AppHost.DEMO_PASSWORD);
        ShengyiquanChildFragment ask = feed(circle(main), 1);
        AppHost.waitUntil(() -> !ask.fangkes.isEmpty());
        Thread.sleep(300);
        AppHost.waitUntil(() -> true);
        String stamp = String.valueOf(System.nanoTime());
        for (int i = 0; i < 21; i++) {
            post("时间线" + stamp + "-" + i, "A");
        }
        View refresh = ask.getView().findViewById(R.id.refresh_fragment_keliuxin);
        AppHost.drag(refresh, 400);
        AppHost.waitUntil(() -> ask.fangkes.size() == 20 && ask.fangkes.stream().allMatch(m -> m.getFtitle().startsWith("时间线" + stamp)));
        List<Integer> firstPage = ids(ask.fangkes);
        String line = ask.fangkes.get(0).getFupdateTime();

        // a page's worth of posts published after the first page was loaded
        Thread.sleep(1100);
        for (int i = 0; i < 21; i++) {
            post("新帖" + stamp + "-" + i, "A");
        }
        AppHost.scrollToEnd(ask.getView().findViewById(R.id.lv_fragment_keliu_xin));
        AppHost.settle(); // reaching the end may already have loaded the next page
        if (ask.fangkes.size() == 20) {
            AppHost.drag(refresh, -400);
        }
        AppHost.waitUntil(() -> ask.fangkes.size() > 20);
        assertEquals(firstPage, ids(ask.fangkes).subList(0, 20));
        assertEquals(ask.fangkes.size(), new HashSet<>(ids(ask.fangkes)).size());
        for (MomentBean m : ask.fangkes) {
            assertFalse(m.getFtitle().startsWith("新帖" + stamp));
            assertTrue(m.getFupdateTime().compareTo(line) <= 0);
        }
        assertTrue(ShengyiquanJobsTest.rowOf(ask, "时间线" + stamp + "-0") >= 20);
    }

    private static List<Integer> ids(List<MomentBean> moments) {
        List<Integer> out = new ArrayList<>();
        for (MomentBean m : moments) out.add(m.getFmomentId());
        return out;
    }

    @Test
    public void searchHistoryKeepsEachTermOnceLatestFirstAcrossVisitsUntilCleared() {
        Activity main = AppHost.signIn(AppHost.DEMO_PHONE, AppHost.DEMO_PASSWORD);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        main.findViewById(R.id.layoutContainer).performClick();
        Activity search = AppHost.startNext(main);
        for (String name : new String[]{"张伟", "李娜", "张伟"}) {
            search.findViewById(R.id.ll_activity_sousuo_kehu).performClick();
            Intent pick = shadowOf(search).getNextStartedActivity();
            shadowOf(search).receiveResult(pick, 1, new Intent().putExtra("name", name));
            AppHost.waitUntil(() -> history(search).size() > 0 && history(search).get(0).equals(name));
        }
        assertEquals(2, history(search).size());
        assertEquals("李娜", history(search).get(1));
        instrumentation.callActivityOnStop(search);

        main.findViewById(R.id.layoutContainer).performClick();
        Activity again = AppHost.startNext(main);
        assertEquals(2, history(again).size());
        assertEquals("张伟", history(again).get(0));
        assertEquals("李娜", history(again).get(1));

        again.findViewById(R.id.iv_activity_sousuo_delete).performClick();
        assertTrue(history(again).isEmpty());
        instrumentation.callActivityOnStop(again);
        main.findViewById(R.id.layoutContainer).performClick();
        assertTrue(history(AppHost.startNext(main)).isEmpty());
    }

    private static List<String> history(Activity search) {
        return texts(search.findViewById(R.id.flowlayout2));
    }

    @Test
    public void aReplyRaisesTheUnreadBadgeAndReadMarksClearIt() {
        Activity main = AppHost.signIn(AppHost.DEMO_PHONE, AppHost.DEMO_PASSWORD);
        TextView badge = main.findViewById(R.id.tv_fragment_wode_msgcount);
        markAllRead();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        AppHost.waitUntil(() -> badge.getVisibility() == View.GONE);

        // another user comments on my post
        String title = "收购库存" + System.nanoTime();
        post(title, "A");
        int id = MyApiManager.GetApiManager().getMineMoment("1", "20").blockingFirst().getItems().stream()
                .filter(m -> title.equals(m.getFtitle())).findFirst().get().getFmomentId();
        String mine = StaticData.token;
        Map<String, Object> login = new HashMap<>();
        login.put("keyWord", "13900000000");
        login.put("fpassword", "123456");
        StaticData.token = MyApiManager.GetApiManager().login(BaseRequestBody.GetRequestBody(login)).blockingFirst().getItems().get(0).getToken();
        Map<String, Object> comment = new HashMap<>();
        comment.put("fmomentId", String.valueOf(id));
        comment.put("fcommentContent", "我有货");
        MyApiManager.GetApiManager().postComments(BaseRequestBody.GetRequestBody(comment)).blockingFirst();
        StaticData.token = mine;

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        AppHost.waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        markAllRead();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        AppHost.waitUntil(() -> badge.getVisibility() == View.GONE);
    }

    private static void markAllRead() {
        MyApiManager.GetApiManager().putreadmsg(BaseRequestBody.GetRequestBody(new HashMap<>())).blockingFirst();
        MyApiManager.GetApiManager().putReadmsgComment(BaseRequestBody.GetRequestBody(new HashMap<>())).blockingFirst();
        MyApiManager.GetApiManager().putReadmsgFocus(BaseRequestBody.GetRequestBody(new HashMap<>())).blockingFirst();
    }

    @Test
    public void aPendingPostOpensOnTheMainScreenOnceAndADeletedOneTellsSo() {
        AppHost.signIn(AppHost.DEMO_PHONE, AppHost.DEMO_PASSWORD);
        String title = "待打开的帖子" + System.nanoTime();
        post(title, "B");
        MomentBean mine = MyApiManager.GetApiManager().getMineMoment("1", "20").blockingFirst().getItems().stream()
                .filter(m -> title.equals(m.getFtitle())).findFirst().get();

        StaticData.needGoToFmomentId = String.valueOf(mine.getFmomentId());
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("", StaticData.needGoToFmomentId);
        Activity post = AppHost.startNext(main);
        assertTrue(post instanceof TiezixiangqingActivity);
        AppHost.waitUntil(() -> AppHost.texts(post).contains(title));
        assertEquals(View.VISIBLE, post.findViewById(R.id.ll_activity_tiezixiangqing_main).getVisibility());

        MyApiManager.GetApiManager().deleteMoment(String.valueOf(mine.getFmomentId()), BaseRequestBody.GetRequestBody(new HashMap<>())).blockingFirst();
        StaticData.needGoToFmomentId = String.valueOf(mine.getFmomentId());
        Activity deleted = AppHost.startNext(Robolectric.buildActivity(MainActivity.class).setup().get());
        AppHost.waitUntil(() -> AppHost.texts(deleted).contains("该帖子已被删除"));
        assertEquals(View.GONE, deleted.findViewById(R.id.ll_activity_tiezixiangqing_main).getVisibility());
        assertFalse(AppHost.texts(deleted).contains(title));
    }
}
