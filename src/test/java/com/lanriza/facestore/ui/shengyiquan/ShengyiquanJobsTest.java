/*
 * Signs in the demo account and drives the business-circle tab of MainActivity. Posts are seeded
 * through the app's API client by post, and results are checked both on screen and by reading the
 * server back through MyApiManager. Titles carry System.nanoTime, so posts left by earlier tests
 * on the same server cannot match a new title. The helpers find the tab fragment and its child
 * feeds, wait for a title in a feed's fangkes, locate TDialog fragments and option dialogs, and
 * tap views by their text. They also pass finished activities' results to their starters by hand,
 * so each test hands results back in the order its screens were opened.
 */
package com.lanriza.facestore.ui.shengyiquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.MainActivity;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.CommentsBean;
import com.lanriza.facestore.model.MomentBean;
import com.lanriza.facestore.ui.kehu.activity.KehuEasyActivity;
import com.lanriza.facestore.ui.shengyiquan.activity.JzCompanysActivity;
import com.lanriza.facestore.ui.shengyiquan.activity.JzPersonActivity;
import com.lanriza.facestore.ui.shengyiquan.activity.TiezixiangqingActivity;
import com.lanriza.facestore.ui.shengyiquan.activity.TjPersonActivity;
import com.lanriza.facestore.ui.shengyiquan.fragment.ShengyiquanChildFragment;
import com.lanriza.facestore.ui.shengyiquan.fragment.ShengyiquanFragment;
import com.timmy.tdialog.TDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The business-circle jobs from the app's start against the backend stand-in: the feeds with
 * their follow and inline comments, a post with comments, replies, follow and share, publishing
 * with a picture, editing and deleting my post, and the search with its detail screens.
 */
@RunWith(AppTestRunner.class)
public class ShengyiquanJobsTest {

    @Test
    public void feedsListThePostsAndFollowAndInlineCommentsWork() {
        Activity main = AppHost.signIn(AppHost.DEMO_PHONE, AppHost.DEMO_PASSWORD);
        String title = "求购布料" + System.nanoTime();
        post(title, "A");
        ShengyiquanFragment circle = circle(main);
        AppHost.settle(); // the tab's first loads, the unread count among them, have answered
        // a non-VIP user starts on this tab, on 询问, with the unread count from the server
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_activity_keliu)).getCurrentItem());
        // The expected badge is whatever the message-count endpoint returns right now, read
        // directly, so no fixed count is assumed.
        int unread = MyApiManager.GetApiManager().getmsgcount().blockingFirst().getItems().get(0).getPushCount();
        assertEquals(String.valueOf(unread), ((TextView) main.findViewById(R.id.tv_fragment_wode_msgcount)).getText().toString());

        ShengyiquanChildFragment ask = feed(circle, 1);
        pull(ask, title);
        // The index into fangkes is also used as the adapter position, so getView at that position
        // must render the same post.
        int at = rowOf(ask, title);
        ListView list = ask.getView().findViewById(R.id.lv_fragment_keliu_xin);
        View row = list.getAdapter().getView(at, null, list);
        assertTrue(texts(row).contains(title));

        // Following puts the post first in feed 0 and raises the focus number to 1 on the ask
        // feed's own bean for it.
        row.findViewById(R.id.iv_item_shengyiquan_guanzhu).performClick();
        AppHost.waitUntil(() -> "关注成功".equals(toast()));
        ShengyiquanChildFragment followed = feed(circle, 0);
        assertEquals(title, followed.fangkes.get(0).getFtitle());
        assertEquals(1, ask.fangkes.get(at).getFocusNum());

        // inline comments: the count opens the comment list, whose bar opens the input
        list.getAdapter().getView(at, null, list).findViewById(R.id.ll_item_shengyiquan_fcommentnum).performClick();
        AppHost.waitUntil(() -> true);
        // lastTDialog returns the newest TDialog, here the comment list. Tapping that list's bar
        // adds the input dialog on top of it.
        TDialog comments = lastTDialog(main);
        comments.getView().findViewById(R.id.tv_dialog_pinglun_content).performClick();
        AppHost.waitUntil(() -> true);
        TDialog input = lastTDialog(main);
        ((EditText) input.getView().findViewById(R.id.tv_dialog_pinglun_content)).setText("有现货");
        input.getView().findViewById(R.id.btn_evluate).performClick();
        ListView commentList = comments.getView().findViewById(R.id.lv_dialog_pinglun);
        // A fresh post has no comments, so a count of 1 means the comment arrived. The count view
        // then shows "1", and the server lists the comment first.
        AppHost.waitUntil(() -> commentList.getAdapter().getCount() == 1);
        assertTrue(texts(commentList.getAdapter().getView(0, null, commentList)).contains("有现货"));
        assertEquals("1", ((TextView) comments.getView().findViewById(R.id.editText)).getText().toString());
        assertEquals("有现货", comments(ask.fangkes.get(at).getFmomentId()).get(0).getFcommentContent());
    }

    @Test
    public void aPostTakesCommentsRepliesFollowAndShare() {
        Activity main = AppHost.signIn(AppHost.DEMO_PHONE, AppHost.DEMO_PASSWORD);
        String title = "打听一个人" + System.nanoTime();
        post(title, "A");
        ShengyiquanChildFragment ask = feed(circle(main), 1);
        pull(ask, title);
        int at = rowOf(ask, title);
        // The server id of the post, used later to read its comments and its follow state back
        // from the server.
        int id = ask.fangkes.get(at).getFmomentId();
        ListView list = ask.getView().findViewById(R.id.lv_fragment_keliu_xin);
        list.getAdapter().getView(at, null, list).findViewById(R.id.ll_item_shengyiquan_main).performClick();
        Activity post = AppHost.startNext(main);
        AppHost.waitUntil(() -> true);
        assertTrue(AppHost.texts(post).contains(title));
        // A post created moments earlier shows "刚刚" as its time.
        assertEquals("刚刚", ((TextView) post.findViewById(R.id.tv_activity_tiezixiangqing_time)).getText().toString());

        // comment from the bar, then reply to it from the comment list
        post.findViewById(R.id.tv_dialog_pinglun_content).performClick();
        AppHost.waitUntil(() -> true);
        TDialog commentList = lastTDialog(post);
        commentList.getView().findViewById(R.id.tv_dialog_pinglun_content).performClick();
        AppHost.waitUntil(() -> true);
        send(post, "这人我认识");
        AppHost.waitUntil(() -> comments(id).size() == 1);
        commentList.getView().findViewById(R.id.rv_dialog_pinglun).performClick();
        post.findViewById(R.id.tv_dialog_pinglun_content).performClick();
        AppHost.waitUntil(() -> true);
        ListView listed = lastTDialog(post).getView().findViewById(R.id.lv_dialog_pinglun);
        AppHost.waitUntil(() -> listed.getAdapter().getCount() == 1);
        // Tapping the first listed comment turns the input into a reply, with a hint naming that
        // comment's author.
        listed.performItemClick(null, 0, 0);
        AppHost.waitUntil(() -> true);
        EditText box = lastTDialog(post).getView().findViewById(R.id.tv_dialog_pinglun_content);
        assertEquals("回复 演示店主:", box.getHint().toString());
        send(post, "他电话多少");
        AppHost.waitUntil(() -> comments(id).size() == 2);
        // The server lists the newest comment first. The reply carries the first comment as its
        // parent.
        CommentsBean reply = comments(id).get(0);
        assertEquals("他电话多少", reply.getFcommentContent());
        assertEquals("这人我认识", reply.getFparentComment().getFcommentContent());

        // follow, then unfollow
        TextView focusNum = post.findViewById(R.id.tv_dialog_pinglun_focusnum);
        post.findViewById(R.id.iv_activity_tiezixiangqing_focus).performClick();
        AppHost.waitUntil(() -> "关注成功".equals(toast()));
        // The focus count goes 1 then 0 along with the two toasts, and focused confirms the server
        // state after each step.
        assertEquals("1", focusNum.getText().toString());
        assertTrue(focused(id));
        post.findViewById(R.id.iv_activity_tiezixiangqing_focus).performClick();
        AppHost.waitUntil(() -> "取消关注".equals(toast()));
        assertEquals("0", focusNum.getText().toString());
        assertFalse(focused(id));

        // share to a WeChat chat: the WeChat app is absent, and the SDK reports the send failed
        post.findViewById(R.id.iv_activity_tiezixiangqing_fenxiang).performClick();
        assertTrue(tapOption("微信"));
        // The failure appears only in the log, so this polls Robolectric's captured logs for a
        // message starting with "sendReq failed".
        AppHost.waitUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> String.valueOf(l.msg).startsWith("sendReq failed")));
    }

    @Test
    public void aPublishedExposureWithAPictureShowsOnTheExposureTab() throws Exception {
        Activity main = AppHost.signIn(AppHost.DEMO_PHONE, AppHost.DEMO_PASSWORD);
        ShengyiquanFragment circle = circle(main);
        main.findViewById(R.id.iv_fragment_shengyiquan_fabu).performClick();
        Activity chooser = AppHost.startNext(main);
        chooser.findViewById(R.id.ll_activity_fabu_baoguang).performClick();
        Activity compose = AppHost.startNext(chooser);
        assertTrue(AppHost.texts(compose).contains("曝光"));

        // Both permissions are granted first, and a tap on child 0 is then expected to start an
        // ACTION_GET_CONTENT pick.
        shadowOf(compose.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        RecyclerView pictures = compose.findViewById(R.id.recyclerView);
        // Exact measure specs and a layout give the recycler its children, which otherwise stay
        // empty. Once one picture is picked, the adapter holds 2 items.
        pictures.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pictures.layout(0, 0, 1000, 400);
        pictures.getChildAt(0).performClick();
        Intent pick = shadowOf(compose).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A 60 by 40 PNG written to the cache dir serves as the picked file, returned as a file
        // Uri with RESULT_OK.
        File picture = new File(compose.getCacheDir(), "exposure.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFE53935);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(compose).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(2, pictures.getAdapter().getItemCount());

        String title = "曝光拖欠货款" + System.nanoTime();
        ((EditText) compose.findViewById(R.id.et_activity_xunwen_title)).setText(title);
        ((EditText) compose.findViewById(R.id.et_activity_xunwen_content)).setText("收货三个月不付款");
        compose.findViewById(R.id.tv_layout_head_righttext).performClick();
        AppHost.waitUntil(compose::isFinishing);
        // The compose screen's result goes to the chooser, which then finishes as well. The
        // chooser's result goes to main, which shows tab 2.
        returnResult(compose, chooser);
        assertTrue(chooser.isFinishing());
        returnResult(chooser, main);

        ShengyiquanChildFragment exposed = feed(circle, 2);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_activity_keliu)).getCurrentItem());
        AppHost.waitUntil(() -> rowOf(exposed, title) >= 0);
        MomentBean published = exposed.fangkes.get(rowOf(exposed, title));
        assertEquals("B", published.getFmomentType());
        // The stored fimages path joined to the image base URL must answer HTTP 200, which shows
        // the upload reached the server.
        HttpURLConnection image = (HttpURLConnection) new URL(StaticData.baseImageUrl + published.getFimages()).openConnection();
        assertEquals(200, image.getResponseCode());
        image.disconnect();
    }

    @Test
    public void myPostIsEditedInPlaceAndDeleted() {
        Activity main = AppHost.signIn(AppHost.DEMO_PHONE, AppHost.DEMO_PASSWORD);
        String stamp = String.valueOf(System.nanoTime());
        post("收购旧货架" + stamp, "A");
        post("转让门面" + stamp, "A");
        main.findViewById(R.id.rb_wode).performClick();
        AppHost.waitUntil(() -> true);
        main.findViewById(R.id.ll_fragment_wode_tiezi).performClick();
        Activity mine = AppHost.startNext(main);
        ListView list = mine.findViewById(R.id.lv_view_first_one_bao);
        AppHost.waitUntil(() -> list.getAdapter() != null && AppHost.texts(mine).contains("收购旧货架" + stamp));

        // performItemClick with a null view passes only the position that rowWith found.
        list.performItemClick(null, rowWith(list, "收购旧货架" + stamp), 0);
        Activity post = AppHost.startNext(mine);
        AppHost.waitUntil(() -> true);
        int id = idOf(post);
        // The header's right icon opens an option dialog, and tapOption presses the entry with the
        // given text.
        post.findViewById(R.id.iv_layout_head_righticon).performClick();
        assertTrue(tapOption("编辑"));
        Activity compose = AppHost.startNext(post);
        // an inquiry is edited as an inquiry
        assertTrue(AppHost.texts(compose).contains("询问"));
        ((EditText) compose.findViewById(R.id.et_activity_xunwen_title)).setText("收购二手货架" + stamp);
        compose.findViewById(R.id.tv_layout_head_righttext).performClick();
        AppHost.waitUntil(compose::isFinishing);
        assertEquals("修改成功", toast());
        returnResult(compose, post);
        // The post screen is resumed by hand after receiving the result, and the edited title is
        // then awaited on it.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(post);
        AppHost.waitUntil(() -> AppHost.texts(post).contains("收购二手货架" + stamp));
        post.findViewById(R.id.iv_layout_head_back).performClick();
        returnResult(post, mine);
        AppHost.waitUntil(() -> AppHost.texts(mine).contains("收购二手货架" + stamp));
        // Read from the server: the title changed while the type stayed "A".
        MomentBean stored = MyApiManager.GetApiManager().getMoment(String.valueOf(id)).blockingFirst().getItems().get(0);
        assertEquals("收购二手货架" + stamp, stored.getFtitle());
        assertEquals("A", stored.getFmomentType());

        list.performItemClick(null, rowWith(list, "转让门面" + stamp), 0);
        Activity other = AppHost.startNext(mine);
        AppHost.waitUntil(() -> true);
        int otherId = idOf(other);
        other.findViewById(R.id.iv_layout_head_righticon).performClick();
        assertTrue(tapOption("删除"));
        AppHost.waitUntil(() -> true);
        // Deleting asks for confirmation in a TDialog, and its btn_evluate is pressed to confirm.
        lastTDialog(other).getView().findViewById(R.id.btn_evluate).performClick();
        AppHost.waitUntil(other::isFinishing);
        returnResult(other, mine);
        AppHost.waitUntil(() -> !AppHost.texts(mine).contains("转让门面" + stamp));
        // Once the post is deleted, getMoment for its id answers with success "false".
        assertEquals("false", MyApiManager.GetApiManager().getMoment(String.valueOf(otherId)).blockingFirst().getSuccess());
    }

    @Test
    public void searchOpensEachKindOfResultAndRemembersTheTerm() {
        Activity main = AppHost.signIn(AppHost.DEMO_PHONE, AppHost.DEMO_PASSWORD);
        String stamp = String.valueOf(System.nanoTime());
        post("某品牌羽绒服" + stamp, "A");
        post("某" + stamp + "某", "A");
        main.findViewById(R.id.layoutContainer).performClick();
        Activity search = AppHost.startNext(main);
        AppHost.waitUntil(() -> true);
        ((EditText) search.findViewById(R.id.et_search)).setText("某");
        ListView results = search.findViewById(R.id.lv_activity_sousuo_main);
        // More than one result is awaited because the loop below expects a post and three other
        // kinds of result.
        AppHost.waitUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() > 1);
        assertEquals(View.GONE, search.findViewById(R.id.ll_actvitiy_sousuo_second).getVisibility());
        // a title holding the term again at its end shows whole
        rowWith(results, "某" + stamp + "某");

        Map<Class<?>, String> opened = new HashMap<>();
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            // The first visible text of each row names its result, and the detail screen must then
            // show that same text.
            String name = texts(results.getAdapter().getView(i, null, results)).get(0);
            results.performItemClick(null, i, 0);
            Activity detail = AppHost.startNext(search);
            AppHost.waitUntil(() -> AppHost.texts(detail).contains(name));
            // The map is keyed by class, so a later row of the same kind overwrites the earlier
            // name. Only the post screen's name is checked, by its "某" prefix.
            opened.put(detail.getClass(), name);
        }
        assertTrue(opened.get(TiezixiangqingActivity.class).startsWith("某"));
        assertTrue(opened.containsKey(JzCompanysActivity.class));
        assertTrue(opened.containsKey(TjPersonActivity.class));
        assertTrue(opened.containsKey(JzPersonActivity.class));

        // the tapped term went to the server's hot words and to the history
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        ViewGroup hot = search.findViewById(R.id.flowlayout);
        ViewGroup history = search.findViewById(R.id.flowlayout2);
        AppHost.waitUntil(() -> texts(hot).contains("某"));
        // The history's first child is the most recent term.
        assertEquals("某", ((TextView) history.getChildAt(0)).getText().toString());

        // a customer's name picked from the customer list is searched, once the taps' own searches have answered
        AppHost.settle();
        search.findViewById(R.id.ll_activity_sousuo_kehu).performClick();
        Intent pick = shadowOf(search).getNextStartedActivity();
        assertEquals(KehuEasyActivity.class.getName(), pick.getComponent().getClassName());
        // Result code 1 with a "name" extra stands for a customer picked from KehuEasyActivity. It
        // fills the box, and the name then heads the history.
        shadowOf(search).receiveResult(pick, 1, new Intent().putExtra("name", "张伟"));
        assertEquals("张伟", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        AppHost.waitUntil(() -> "张伟".equals(((TextView) history.getChildAt(0)).getText().toString()));
    }

    // ------------------------------------------------------------------ helpers

    /** Publishes a post through the app's own client, as another screen would. */
    static void post(String title, String type) {
        // fcontent is derived from the title, so a title X gives "X，详情私聊". An empty fimages means
        // no picture, and the call must report success "true".
        Map<String, Object> body = new HashMap<>();
        body.put("ftitle", title);
        body.put("fcontent", title + "，详情私聊");
        body.put("fimages", "");
        body.put("fmomentType", type);
        assertEquals("true", MyApiManager.GetApiManagerResult().postMoment(BaseRequestBody.GetRequestBody(body)).blockingFirst().getSuccess());
    }

    static List<CommentsBean> comments(int momentId) {
        // Asks for page 1 with a size of 12, so at most the first 12 comments are returned.
        return MyApiManager.GetApiManager().getComments(String.valueOf(momentId), "1", "12").blockingFirst().getItems();
    }

    static boolean focused(int momentId) {
        // Scans only the first 100 followed posts, page 1 with a size of 100.
        for (MomentBean m : MyApiManager.GetApiManager().getFocusMoment("1", "100").blockingFirst().getItems()) {
            if (m.getFmomentId() == momentId) return true;
        }
        return false;
    }

    static ShengyiquanFragment circle(Activity main) {
        // Searches the main activity's fragments for the circle tab and fails with an
        // AssertionError if none is attached.
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ShengyiquanFragment) return (ShengyiquanFragment) f;
        }
        throw new AssertionError("no business-circle tab");
    }

    static ShengyiquanChildFragment feed(ShengyiquanFragment circle, int tab) {
        // The tab indexes circle.list as these tests use it: 0 for followed posts, 1 for asks and
        // 2 for exposures.
        return (ShengyiquanChildFragment) circle.list.get(tab);
    }

    /** Pulls the feed down and waits until it shows the post with this title. */
    static void pull(ShengyiquanChildFragment feed, String title) {
        AppHost.waitUntil(() -> true);
        // Drags the refresh layout by 400, then polls fangkes until the title appears.
        AppHost.drag(feed.getView().findViewById(R.id.refresh_fragment_keliuxin), 400);
        AppHost.waitUntil(() -> rowOf(feed, title) >= 0);
    }

    /**
     * Returns -1 when the title is absent, and the waits read that as not loaded yet.
     */
    static int rowOf(ShengyiquanChildFragment feed, String title) {
        for (int i = 0; i < feed.fangkes.size(); i++) {
            if (title.equals(feed.fangkes.get(i).getFtitle())) return i;
        }
        return -1;
    }

    /** The row of a list whose first text is this one. */
    static int rowWith(ListView list, String text) {
        // Each row is rendered through the adapter, so rows off screen are found too. Only a row's
        // first visible text is compared.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> row = texts(list.getAdapter().getView(i, null, list));
            if (!row.isEmpty() && row.get(0).equals(text)) return i;
        }
        throw new AssertionError("no row " + text);
    }

    /** The post id the detail screen shows. */
    static int idOf(Activity post) {
        // The id comes from the "bean" extra that started the screen, not from its views.
        MomentBean bean = (MomentBean) post.getIntent().getSerializableExtra("bean");
        return bean.getFmomentId();
    }

    /** Types into the comment input dialog on top and sends it. */
    static void send(Activity host, String text) {
        TDialog input = lastTDialog(host);
        ((EditText) input.getView().findViewById(R.id.tv_dialog_pinglun_content)).setText(text);
        input.getView().findViewById(R.id.btn_evluate).performClick();
        // Waits for the "评论成功" toast, then clears toasts so the next send waits on its own toast.
        AppHost.waitUntil(() -> "评论成功".equals(toast()));
        ShadowToast.reset();
    }

    static TDialog lastTDialog(Activity host) {
        // Keeps the last TDialog in the fragment list, the latest one added, and fails if there is
        // none.
        TDialog last = null;
        for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (f instanceof TDialog) last = (TDialog) f;
        }
        assertNotNull(last);
        return last;
    }

    /** Taps the option with this text in the option dialog on top. */
    static boolean tapOption(String text) {
        // Taps within the decor view of the latest dialog that Robolectric recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return tap(dialog.getWindow().getDecorView(), text);
    }

    private static boolean tap(View v, String text) {
        // On a text match, walks from the view up through its parents to the first one with a
        // click listener, clicks it and returns performClick's result. If no ancestor listens, the
        // search goes on.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                if (c.hasOnClickListeners()) return c.performClick();
            }
        }
        // Otherwise searches the children depth-first and stops at the first tap that succeeds.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Hands the result a finished screen set to the screen that started it. */
    static void returnResult(Activity child, Activity parent) {
        // Uses the child's own starting intent as the request, then waits once for the parent to
        // react.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.waitUntil(() -> true);
    }

    /** The text of the app's last toast (MyToastUtils and ToastUtils). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // Custom toasts keep their text in tv_toast_text. Any other toast falls back to the text
        // Robolectric recorded.
        if (t.getView() != null && t.getView().findViewById(R.id.tv_toast_text) != null) {
            return ((TextView) t.getView().findViewById(R.id.tv_toast_text)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Visible texts of a view tree, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not visible hides its whole subtree, and empty texts are skipped, so list
        // indexes count only visible, non-empty texts.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
