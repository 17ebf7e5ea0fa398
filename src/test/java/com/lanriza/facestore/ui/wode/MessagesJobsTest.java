/*
 * These tests cover the message centre and the push settings, starting from a real sign-in. The
 * first test builds unread messages out of seeded visits and comments that other accounts post
 * through the app's own API client. It checks the badge count, each summary line, where each
 * list's rows lead, and that reading everything clears the centre and both tab badges. The second
 * test saves notification flags through the API, then flips two switches on the settings screen
 * and checks both the stored record and the reopened screen. `as` swaps `StaticData.token` around
 * an action and always restores it.
 */
package com.lanriza.facestore.ui.wode;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.MainActivity;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.NotificationsBean;
import com.lanriza.facestore.ui.keliu.activity.KeliujiluActivity;
import com.lanriza.facestore.ui.keliu.activity.keliujilu.KeliuXinFragment;
import com.lanriza.facestore.ui.shengyiquan.activity.TiezixiangqingActivity;
import com.lanriza.facestore.ui.shengyiquan.fragment.ShengyiquanFragment;
import com.lanriza.facestore.ui.wode.activity.XiaoxituisongActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import static com.lanriza.facestore.ui.wode.WodeSteps.account;
import static com.lanriza.facestore.ui.wode.WodeSteps.comeBack;
import static com.lanriza.facestore.ui.wode.WodeSteps.next;
import static com.lanriza.facestore.ui.wode.WodeSteps.open;
import static com.lanriza.facestore.ui.wode.WodeSteps.row;
import static com.lanriza.facestore.ui.wode.WodeSteps.rowOf;
import static com.lanriza.facestore.ui.wode.WodeSteps.text;
import static com.lanriza.facestore.ui.wode.WodeSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message centre and the push preferences, from the app's start against the backend stand-in:
 * a visit to my shop, another user's comment on my post and on a post I follow make the messages.
 */
@RunWith(AppTestRunner.class)
public class MessagesJobsTest {

    /**
     * Seeds the commenting account first, then the signed-in owner with one shop, one person and
     * two visits: one visit is linked to the person through fpersonId, and one has no person.
     */
    @Test
    public void messageCentreListsEachKindRoutesItsRowsAndReadingClearsTheBadge() {
        account(150002, "13615000002", null, null);
        // Judging by the real-name test, the third argument of account carries extra user fields
        // and the fourth carries record arrays. Only the visit with fpersonId ends up under the
        // person's name below; the other shows as a new-face row.
        account(150001, "13615000001", null,
                "\"shops\":[{\"fshopId\":15001,\"fshopName\":\"一号店\",\"fuserId\":150001,\"fshopAreaId\":1}],"
                        + "\"persons\":[{\"fpersonId\":15001,\"_owner\":150001,\"fpersonName\":\"王五\",\"ftype\":\"B\",\"fgender\":\"A\",\"fphone\":\"13700001500\",\"fimageUrl\":\"upload/seed/w-15001.png\"}],"
                        + "\"visits\":[{\"fvisitId\":15001,\"fshopId\":15001,\"fface\":\"face-15001\",\"fimageUrl\":\"upload/capture/15001.png\",\"fminutesAgo\":2},"
                        + "{\"fvisitId\":15002,\"fshopId\":15001,\"fface\":\"face-15002\",\"fimageUrl\":\"upload/capture/15002.png\",\"fminutesAgo\":1,\"fpersonId\":15001}]");
        Activity main = AppHost.signIn("13615000001", "123456");
        AppHost.settle(); // the sign-in's loads (the unread count among them) answer before the messages come
        // Each post returns its moment id, so the follow and the comments below can aim at the
        // right post.
        int mine = post("收购旧冰柜");
        int followed = as("13615000002", () -> post("转让二手货架"));
        // The follow is sent as the signed-in owner before the other account comments. That way
        // the second comment lands on a post the owner follows.
        MyApiManager.GetApiManager().putFocusMoment(String.valueOf(followed), BaseRequestBody.GetRequestBody(new HashMap<>())).blockingFirst();
        // Four events now exist for the owner: two seeded visits and two comments, which matches
        // the badge count of 4 awaited below.
        as("13615000002", () -> comment(mine, "我有一台"));
        as("13615000002", () -> comment(followed, "还有三个"));

        // tab 2 shows the four unread messages; its message icon opens the centre
        comeBack(main);
        // The badge lives in tab 2's fragment view, and the count loads asynchronously, so the
        // test polls for the text instead of reading it once.
        View circle = circle(main);
        TextView badge = circle.findViewById(R.id.tv_fragment_wode_msgcount);
        AppHost.waitUntil(() -> "4".equals(badge.getText().toString()));
        circle.findViewById(R.id.iv_fragment_shengyiquan_visit).performClick();
        Activity centre = next(main);
        // Exact texts are asserted only after the focus section's label and all three summary
        // lines are non-empty, because each summary fills in on its own load.
        AppHost.waitUntil(() -> AppHost.texts(centre).contains("关注动态") && !text(centre, R.id.tv_activity_xiaoxizhongxin_focus_content).isEmpty()
                && !text(centre, R.id.tv_activity_xiaoxizhongxin_content).isEmpty() && !text(centre, R.id.tv_activity_xiaoxizhongxin_dianpudongtai).isEmpty());
        assertEquals("您有VIP客户到店，请点击查看>>", text(centre, R.id.tv_activity_xiaoxizhongxin_dianpudongtai));
        // The trailing space is part of the shown name text, and the default nickname is 店主
        // followed by the user id. The assertion must keep both.
        assertEquals("店主150002 ", text(centre, R.id.tv_activity_xiaoxizhongxin_name));
        assertEquals("回复了您的帖子：我有一台", text(centre, R.id.tv_activity_xiaoxizhongxin_content));
        assertEquals("您关注的帖子有新的回复，请点击查看>>", text(centre, R.id.tv_activity_xiaoxizhongxin_focus_content));

        // store activity: the VIP's visit and the new face's, each opening its page of the visit records
        Activity store = open(centre, R.id.ll_activity_xiaoxizhongxin_dianpudongtai);
        ListView visits = store.findViewById(R.id.lv_view_first_one_bao);
        // row finds the view showing the text, and rowOf climbs to its list row. The leading space
        // before the person's name is part of the shown text.
        View vip = rowOf(row(visits, " 王五"));
        assertTrue(AppHost.texts(store).contains("VIP客户到店"));
        // The VIP visit row starts its target with the int extra "type" set to 0; the -1 default
        // only shows up if the extra is missing.
        visits.performItemClick(vip, visits.getPositionForView(vip), 0);
        assertEquals(0, next(store).getIntent().getIntExtra("type", -1));
        View newFace = rowOf(row(visits, "新客户到店"));
        visits.performItemClick(newFace, visits.getPositionForView(newFace), 0);
        // The new-face row opens the visit records on the page whose fragment has type "D", read
        // from the pager's current item.
        KeliujiluActivity records = (KeliujiluActivity) next(store);
        int page = ((android.support.v4.view.ViewPager) records.findViewById(R.id.vp_activity_keliu)).getCurrentItem();
        assertEquals("D", ((KeliuXinFragment) records.list.get(page)).type);
        // the end-of-list footer after the short page opens nothing
        View end = rowOf(row(visits, "没有更多了"));
        visits.performItemClick(end, visits.getPositionForView(end), 0);
        // After the footer row is clicked, the started-activity queue has nothing new for the
        // store screen.
        assertNull(shadowOf(store).peekNextStartedActivity());

        // replies to my post: the row opens the post
        Activity replies = open(centre, R.id.ll_activity_xiaoxizhongxin_tiezidongtai);
        // The item click below passes position 0, so the reply is expected to be the list's first
        // row.
        View reply = rowOf(row(replies.findViewById(R.id.lv_view_first_one_bao), "店主150002 回复了您的帖子"));
        assertTrue(AppHost.texts(replies).contains("我有一台"));
        ((ListView) replies.findViewById(R.id.lv_view_first_one_bao)).performItemClick(reply, 0, 0);
        Activity myPost = next(replies);
        assertTrue(myPost instanceof TiezixiangqingActivity);
        // The post detail loads its content after starting, so the title is polled for.
        AppHost.waitUntil(() -> AppHost.texts(myPost).contains("收购旧冰柜"));

        // activity on a post I follow: the row opens that post with its comments
        Activity focus = open(centre, R.id.ll_activity_xiaoxizhongxin_guanzhudongtai);
        View news = rowOf(row(focus.findViewById(R.id.lv_view_first_one_bao), "店主150002 发表了一条新的评论"));
        ((ListView) focus.findViewById(R.id.lv_view_first_one_bao)).performItemClick(news, 0, 0);
        Activity theirPost = next(focus);
        // The moment id travels as a String extra, so it is compared with String.valueOf of the
        // int id.
        assertEquals(String.valueOf(followed), theirPost.getIntent().getStringExtra("fmomentId"));
        AppHost.waitUntil(() -> AppHost.texts(theirPost).contains("还有三个"));

        // all read: the centre has nothing new, the badges of tab 2 and tab 4 are gone
        comeBack(centre);
        // Returning to the centre makes it reload, and each summary now reads "no new messages"
        // because all three lists have been opened.
        AppHost.waitUntil(() -> "没有新的消息".equals(text(centre, R.id.tv_activity_xiaoxizhongxin_dianpudongtai))
                && "没有新的消息".equals(text(centre, R.id.tv_activity_xiaoxizhongxin_content))
                && "没有新的消息".equals(text(centre, R.id.tv_activity_xiaoxizhongxin_focus_content)));
        // The server-side unread count is checked directly, so the result does not depend only on
        // the screens.
        assertEquals(0, MyApiManager.GetApiManager().getmsgcount().blockingFirst().getItems().get(0).getPushCount());
        comeBack(main);
        AppHost.waitUntil(() -> badge.getVisibility() == View.GONE);
        // Tab 4's view is created lazily on selection, so its message row must exist before
        // mineTab looks up the badge inside it.
        main.findViewById(R.id.rb_wode).performClick();
        AppHost.waitUntil(() -> main.findViewById(R.id.ll_fragment_wode_xiaoxi_enter) != null);
        AppHost.waitUntil(() -> mineTab(main).findViewById(R.id.tv_fragment_wode_msgcount).getVisibility() == View.GONE);
    }

    @Test
    public void pushPreferencesAreReadAndSaved() {
        // Only fnewCustomer and fsalesman are saved as "N". The switch checks below show that the
        // post and VIP flags, which were not sent, read back as on.
        account(150003, "13615000003", null, null);
        Activity main = AppHost.signIn("13615000003", "123456");
        Map<String, Object> saved = new HashMap<>();
        saved.put("fnewCustomer", "N");
        saved.put("fsalesman", "N");
        MyApiManager.GetApiManagerResult().putNotifications(BaseRequestBody.GetRequestBody(saved)).blockingFirst();

        circle(main).findViewById(R.id.iv_fragment_shengyiquan_visit).performClick();
        Activity centre = next(main);
        Activity settings = open(centre, R.id.tv_layout_head_righttext);
        assertTrue(settings instanceof XiaoxituisongActivity);
        SwitchCompat newFaces = settings.findViewById(R.id.switch_activity_xiaoxituisong_new);
        SwitchCompat posts = settings.findViewById(R.id.switch_activity_xiaoxituisong_post);
        // The posts switch turns on only once the saved preferences arrive, so waiting on it marks
        // the screen as loaded.
        AppHost.waitUntil(() -> posts.isChecked());
        assertFalse(newFaces.isChecked());
        assertFalse(((SwitchCompat) settings.findViewById(R.id.switch_activity_xiaoxituisong_salesman)).isChecked());
        assertTrue(((SwitchCompat) settings.findViewById(R.id.switch_activity_xiaoxituisong_vip)).isChecked());

        // The new-face switch maps to fnewCustomer and the posts switch to fpostDynamic, as the
        // stored Y/N values show. fsalesman keeps its saved "N", and ffocusDynamic stays "Y".
        newFaces.performClick();
        posts.performClick();
        settings.findViewById(R.id.tv_layout_head_righttext).performClick();
        AppHost.waitUntil(() -> "保存成功".equals(toast()));
        NotificationsBean stored = MyApiManager.GetApiManager().getNotifications(StaticData.myUserInfo.fuserId).blockingFirst().getItems().get(0);
        assertEquals("Y", stored.getFnewCustomer());
        assertEquals("N", stored.getFpostDynamic());
        assertEquals("N", stored.getFsalesman());
        assertEquals("Y", stored.getFfocusDynamic());

        // Reopening the settings reads the stored values back, so the flipped switches must come
        // up in their new state.
        Activity again = open(centre, R.id.tv_layout_head_righttext);
        AppHost.waitUntil(() -> ((SwitchCompat) again.findViewById(R.id.switch_activity_xiaoxituisong_new)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.switch_activity_xiaoxituisong_post)).isChecked());
    }

    // ------------------------------------------------------------------ helpers

    /** Runs the action signed in as another account (the app's client with that account's token). */
    private static <T> T as(String phone, Supplier<T> action) {
        // The caller's token is kept so the finally block can put it back even if the action
        // throws. Without that, later requests would run as the other account.
        String mine = StaticData.token;
        Map<String, Object> login = new HashMap<>();
        login.put("keyWord", phone);
        login.put("fpassword", "123456");
        // Logs in with the shared test password and takes the token from the first item. Every
        // request the client makes inside the action then runs as that account.
        StaticData.token = MyApiManager.GetApiManager().login(BaseRequestBody.GetRequestBody(login)).blockingFirst().getItems().get(0).getToken();
        try {
            return action.get();
        } finally {
            StaticData.token = mine;
        }
    }

    /** Publishes an inquiry through the app's client and returns its id. */
    private static int post(String title) {
        Map<String, Object> body = new HashMap<>();
        body.put("ftitle", title);
        body.put("fcontent", title + "，详情私聊");
        body.put("fimages", "");
        body.put("fmomentType", "A");
        MyApiManager.GetApiManagerResult().postMoment(BaseRequestBody.GetRequestBody(body)).blockingFirst();
        // Looks up the id by title in the account's first 20 posts, so titles must be unique
        // there. If nothing matches, get() throws NoSuchElementException.
        return MyApiManager.GetApiManager().getMineMoment("1", "20").blockingFirst().getItems().stream()
                .filter(m -> title.equals(m.getFtitle())).findFirst().get().getFmomentId();
    }

    /**
     * The comment is sent under whatever token is current, so callers wrap it in as to comment as
     * another account. The response's success value is returned.
     */
    private static String comment(int momentId, String text) {
        Map<String, Object> body = new HashMap<>();
        body.put("fmomentId", String.valueOf(momentId));
        body.put("fcommentContent", text);
        return MyApiManager.GetApiManager().postComments(BaseRequestBody.GetRequestBody(body)).blockingFirst().getSuccess();
    }

    /** The view of tab 2 (生意圈). */
    private static View circle(Activity main) {
        // Searches the fragments attached to the main activity for the tab by type. The test fails
        // with an AssertionError if that tab has not been created yet.
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ShengyiquanFragment) return f.getView();
        }
        throw new AssertionError("no business-circle tab");
    }

    /** The view of tab 4 (我的). */
    private static View mineTab(Activity main) {
        // Same search as circle, but for the tab 4 fragment. It is only valid after that tab has
        // been selected once.
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.lanriza.facestore.ui.wode.fragment.WodeFragment) return f.getView();
        }
        throw new AssertionError("no mine tab");
    }
}
