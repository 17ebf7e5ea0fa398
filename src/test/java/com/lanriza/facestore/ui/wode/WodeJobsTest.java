/*
 * These tests drive each screen reached from tab 4. Each one seeds its own account with a distinct
 * id and phone through WodeSteps.account, signs in and opens tab 4 through mineTab. Screens are
 * driven by clicks, and each result is checked twice: on screen and in the backend record, read
 * back through the same API client (api()). For screens opened for a result, the test reads
 * WodeSteps.asked right after the screen opens. Once the child finishes, it passes that intent
 * with the child to answer, which hands the result back to the opener. `AppHost.waitUntil` and
 * `settle` cover the loads that answer after a click.
 */
package com.lanriza.facestore.ui.wode;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.ApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.MyUserInfoBean;
import com.lanriza.facestore.model.WhiteListBean;
import com.lanriza.facestore.ui.wode.activity.AboutActivity;
import com.lanriza.facestore.ui.wode.activity.DuihuanjiluActivity;
import com.lanriza.facestore.ui.wode.activity.FeedbackActivity;
import com.lanriza.facestore.ui.wode.activity.GerenInfoActivity;
import com.lanriza.facestore.ui.wode.activity.JifenshangchengActivity;
import com.lanriza.facestore.ui.wode.activity.ShangpuguanliActivity;
import com.lanriza.facestore.ui.wode.activity.ShebeiguanliActivity;
import com.lanriza.facestore.ui.wode.activity.ShimingrenzhengActivity;
import com.lanriza.facestore.ui.wode.activity.TieziActivity;
import com.lanriza.facestore.ui.wode.activity.VipCenterActivity;
import com.lanriza.facestore.ui.wode.activity.WodeguanzhuActivity;
import com.lanriza.facestore.ui.wode.activity.WodepinglunActivity;
import com.lanriza.facestore.ui.wode.activity.WoderenwuActivity;
import com.lanriza.facestore.ui.wode.activity.XiaoxizhongxinActivity;
import com.lanriza.facestore.ui.wode.activity.XitongshezhiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import server.PaidVip;

import static com.lanriza.facestore.ui.wode.WodeSteps.account;
import static com.lanriza.facestore.ui.wode.WodeSteps.answer;
import static com.lanriza.facestore.ui.wode.WodeSteps.choose;
import static com.lanriza.facestore.ui.wode.WodeSteps.comeBack;
import static com.lanriza.facestore.ui.wode.WodeSteps.dialog;
import static com.lanriza.facestore.ui.wode.WodeSteps.dialogText;
import static com.lanriza.facestore.ui.wode.WodeSteps.mineTab;
import static com.lanriza.facestore.ui.wode.WodeSteps.next;
import static com.lanriza.facestore.ui.wode.WodeSteps.open;
import static com.lanriza.facestore.ui.wode.WodeSteps.row;
import static com.lanriza.facestore.ui.wode.WodeSteps.rowOf;
import static com.lanriza.facestore.ui.wode.WodeSteps.shows;
import static com.lanriza.facestore.ui.wode.WodeSteps.takePhoto;
import static com.lanriza.facestore.ui.wode.WodeSteps.text;
import static com.lanriza.facestore.ui.wode.WodeSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of the 我的 tab, each from the app's start (sign in, tab 4) against the backend stand-in,
 * on accounts and records made here.
 */
@RunWith(AppTestRunner.class)
public class WodeJobsTest {

    /**
     * Returns the app's shared client, so every query below runs under the signed-in account's
     * token.
     */
    private static ApiManager api() {
        return MyApiManager.GetApiManager();
    }

    /**
     * Reads the signed-in user's stored record, so edits can be checked on the server and not just
     * on the screen.
     */
    private static MyUserInfoBean.items storedUser() {
        return api().users().blockingFirst().getItems().get(0);
    }

    @Test
    public void mineTabShowsTheUserAndItsCountsAndEachRowOpensItsScreen() {
        // Seeds one shop with a single visit from five minutes ago, the only event for this
        // account. The message badge below shows 1.
        account(140001, "13614000001", null,
                "\"shops\":[{\"fshopId\":14001,\"fshopName\":\"一号店\",\"fuserId\":140001,\"fshopAreaId\":1}],"
                        + "\"visits\":[{\"fvisitId\":14001,\"fshopId\":14001,\"fface\":\"face-14001\",\"fimageUrl\":\"upload/capture/14001.png\",\"fminutesAgo\":5}]");
        Activity main = mineTab("13614000001");

        // A fresh account shows the defaults: the nickname is 店主 plus the user id, there is no VIP
        // icon, it is unverified, there are 13 tasks and 0 points. The task test later drops the
        // task count to 12.
        assertEquals("店主140001", text(main, R.id.tv_fragment_wode_username));
        assertEquals("开通VIP会员", text(main, R.id.tv_fragment_wode_vip_bottom));
        assertEquals(View.GONE, main.findViewById(R.id.iv_fragment_wode_vip).getVisibility());
        assertEquals("未认证", text(main, R.id.tv_fragment_wode_shimingrenzheng));
        assertEquals("13", text(main, R.id.tv_fragment_wode_renwucount));
        assertEquals("0", text(main, R.id.tv_fragment_wode_jifencount));
        // The unread count arrives after the tab draws, so its visibility is polled before the
        // text is read.
        AppHost.waitUntil(() -> main.findViewById(R.id.tv_fragment_wode_msgcount).getVisibility() == View.VISIBLE);
        assertEquals("1", text(main, R.id.tv_fragment_wode_msgcount));

        // Pairs each clickable view id with the activity class it must start. Profile, tasks and
        // others are each reached from two different views.
        Object[][] rows = {
                {R.id.rl_fragment_wode_enter, GerenInfoActivity.class}, {R.id.iv_fragment_wode_head, GerenInfoActivity.class},
                {R.id.ll_fragment_wode_dianpu_enter, ShangpuguanliActivity.class}, {R.id.ll_fragment_wode_shebei_enter, ShebeiguanliActivity.class},
                {R.id.rl_fragment_wode_feedback, FeedbackActivity.class}, {R.id.rl_fragment_wode_vip, VipCenterActivity.class},
                {R.id.ll_fragment_wode_xiaoxi_enter, XiaoxizhongxinActivity.class}, {R.id.ll_fragment_wode_tiezi, TieziActivity.class},
                {R.id.ll_fragment_wode_pinglun, WodepinglunActivity.class}, {R.id.ll_fragment_wode_guanzhu, WodeguanzhuActivity.class},
                {R.id.ll_fragment_wode_shimingrenzheng, ShimingrenzhengActivity.class}, {R.id.rl_fragment_wode_xitongshezhi, XitongshezhiActivity.class},
                {R.id.rl_fragment_wode_renwu, WoderenwuActivity.class}, {R.id.ll_fragment_wode_renwu, WoderenwuActivity.class},
                {R.id.ll_fragment_wode_jifen, JifenshangchengActivity.class}};
        // getNextStartedActivity removes the intent it returns, so each row's check starts from
        // the intent its own click produced.
        for (Object[] row : rows) {
            main.findViewById((Integer) row[0]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void profileEditsAreSavedAndShown() throws Exception {
        account(140002, "13614000002", null, null);
        Activity main = mineTab("13614000002");
        Activity profile = open(main, R.id.rl_fragment_wode_enter);

        Activity nickname = open(profile, R.id.rl_activity_gereninfo_username);
        // Captured right after the screen opens and handed to answer once that screen finishes, so
        // the profile gets the nickname screen's result.
        Intent asked = WodeSteps.asked;
        ((EditText) nickname.findViewById(R.id.et_activity_gereninfo_content)).setText("老李");
        nickname.findViewById(R.id.tv_layout_head_righttext).performClick();
        // Saving goes to the server first, and the screen finishes only after that, so the test
        // waits for isFinishing before delivering the result.
        AppHost.waitUntil(nickname::isFinishing);
        answer(profile, asked, nickname);

        Activity sex = open(profile, R.id.rl_activity_gereninfo_sex);
        asked = WodeSteps.asked;
        // Picking the second option stores fuserSex "B" and shows 女 on the profile, as the checks
        // below confirm.
        sex.findViewById(R.id.rl_activity_sex_nv).performClick();
        sex.findViewById(R.id.tv_layout_head_righttext).performClick();
        AppHost.waitUntil(sex::isFinishing);
        answer(profile, asked, sex);

        assertEquals("老李", text(profile, R.id.tv_activity_gereninfo_username));
        assertEquals("女", text(profile, R.id.tv_activity_gereninfo_sex));
        MyUserInfoBean.items stored = storedUser();
        assertEquals("老李", stored.fnickName);
        assertEquals("B", stored.fuserSex);

        // the avatar from the camera, then from the album; each is uploaded and saved as fheadImg
        takePhoto(profile, () -> {
            profile.findViewById(R.id.rl_activity_gereninfo_touxiang).performClick();
            choose("拍照");
        });
        AppHost.waitUntil(() -> StaticData.myUserInfo.fheadImg != null);
        String fromCamera = storedUser().fheadImg;
        assertEquals(fromCamera, StaticData.myUserInfo.fheadImg);
        assertTrue(fromCamera.startsWith("upload/"));

        profile.findViewById(R.id.rl_activity_gereninfo_touxiang).performClick();
        choose("从相册选择");
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The album result is a real 16x16 PNG written to the cache dir and returned as a file
        // Uri, so the app has a readable image to upload.
        File picture = new File(profile.getCacheDir(), "album.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream stream = new FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, stream);
        }
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The wait ends only when fheadImg differs from the camera upload's path, so it relies on
        // each upload getting a new path.
        AppHost.waitUntil(() -> !fromCamera.equals(StaticData.myUserInfo.fheadImg));
        assertEquals(StaticData.myUserInfo.fheadImg, storedUser().fheadImg);
    }

    @Test
    public void realNameIsVerifiedOnceAndThenOnlyShown() {
        account(140003, "13614000003", null, null);
        Activity main = mineTab("13614000003");
        Activity form = open(main, R.id.ll_fragment_wode_shimingrenzheng);
        ((EditText) form.findViewById(R.id.et_activity_shimingrenzheng_xingming)).setText("王小明");
        ((EditText) form.findViewById(R.id.et_activity_shimingrenzheng_shengfenzheng)).setText("44030419851231002x");
        form.findViewById(R.id.btn_activity_shimingrenzheng_send).performClick();
        // The form closes after the server accepts the submission, so the success toast is read
        // after isFinishing.
        AppHost.waitUntil(form::isFinishing);
        assertEquals("实名认证成功", toast());

        MyUserInfoBean.items stored = storedUser();
        assertEquals("王小明", stored.frealName);
        assertEquals("44030419851231002X", stored.fidCard);
        // Returning to tab 4 reloads the user, which turns the status text to 已认证.
        comeBack(main);
        assertEquals("已认证", text(main, R.id.tv_fragment_wode_shimingrenzheng));

        // Once verified, the form shows the stored name read-only: both fields are disabled, the
        // send button is gone and the hint is visible.
        Activity again = open(main, R.id.ll_fragment_wode_shimingrenzheng);
        assertEquals("王小明", text(again, R.id.et_activity_shimingrenzheng_xingming));
        assertFalse(again.findViewById(R.id.et_activity_shimingrenzheng_xingming).isEnabled());
        assertFalse(again.findViewById(R.id.et_activity_shimingrenzheng_shengfenzheng).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.btn_activity_shimingrenzheng_send).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.view_activity_shimingrenzheng_hint).getVisibility());
    }

    @Test
    public void buyingVipStaysUnpaidUntilTheServerAnswersPaid() {
        // The third argument seeds the user with real-name and ID fields already set.
        account(140004, "13614000004", "\"frealName\":\"赵六\",\"fidCard\":\"110105200001011238\"", null);
        Activity main = mineTab("13614000004");
        Activity vip = open(main, R.id.rl_fragment_wode_vip);
        // Prices load after the screen opens. The current price is ¥298 and the old price is ¥398.
        AppHost.waitUntil(() -> "¥298".equals(text(vip, R.id.tv_activity_vipcenter_nowprice)));
        assertEquals("¥398", text(vip, R.id.tv_activity_vipcenter_oldprice));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.tv_activity_vipcenter_kaitong).getVisibility());

        vip.findViewById(R.id.tv_activity_vipcenter_kaitong).performClick();
        // The pay dialog's button repeats the current price, and it is read before any option is
        // chosen.
        assertEquals("确定支付 ¥298", dialogText(R.id.tv_dialog_payway_pay));
        // Picks the Alipay option and then confirms. The only outcome the test checks is the
        // failure toast.
        dialog().findViewById(R.id.rl_dialog_payway_zhifubao).performClick();
        dialog().findViewById(R.id.tv_dialog_payway_pay).performClick();
        // the served Alipay SDK finds no wallet on the device: the payment is not made
        AppHost.waitUntil(() -> "支付失败".equals(toast()));
        comeBack(vip);
        AppHost.settle(); // the reload answers before the stand-in is set to paid
        // The server still reports isVip "N", so the screen keeps the buy entry and hides the
        // expiry date.
        assertEquals("N", api().getJudgeVip().blockingFirst().getItems().get(0).getIsVip());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.tv_activity_vipcenter_kaitong).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.tv_activity_vipcenter_date).getVisibility());

        // test code alone sets the stand-in to paid; the app then reads the user as VIP
        PaidVip.set(AppHost.backend(), "140004", true);
        // Resuming makes the screen reload the VIP state. It now shows the expiry line and the VIP
        // section, and hides the buy section.
        comeBack(vip);
        AppHost.waitUntil(() -> vip.findViewById(R.id.tv_activity_vipcenter_date).getVisibility() == View.VISIBLE);
        assertTrue(text(vip, R.id.tv_activity_vipcenter_date).startsWith("您的VIP将在"));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.ll_activity_vipcenter_kaitong_vip).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.ll_activity_vipcenter_kaitong).getVisibility());
        comeBack(main);
        // Tab 4 reloads on resume. Its bottom text now ends with the expiry suffix 到期, and the VIP
        // icon shows.
        AppHost.waitUntil(() -> text(main, R.id.tv_fragment_wode_vip_bottom).endsWith("到期"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_fragment_wode_vip).getVisibility());
    }

    @Test
    public void aShopIsOpenedEditedAndTheListReloads() {
        // Two shops are seeded with different area ids. The final check reads the stored area of
        // the second one after its edit.
        account(140005, "13614000005", null,
                "\"shops\":[{\"fshopId\":14051,\"fshopName\":\"东门店\",\"fuserId\":140005,\"fshopAreaId\":1},"
                        + "{\"fshopId\":14052,\"fshopName\":\"西门店\",\"fuserId\":140005,\"fshopAreaId\":1234}]");
        Activity main = mineTab("13614000005");
        Activity manage = open(main, R.id.ll_fragment_wode_dianpu_enter);
        // The head's right icon is hidden on the first tab. The whitelist test selects tab 1
        // before using it to add.
        assertEquals(View.INVISIBLE, manage.findViewById(R.id.rl_layout_head_righticon).getVisibility());
        ListView shops = manage.findViewById(R.id.lv_view_first_one_bao);
        View east = rowOf(row(shops, "东门店"));
        shops.performItemClick(east, shops.getPositionForView(east), 0);
        Activity detail = next(manage);
        Intent detailAsked = WodeSteps.asked;
        // The detail shows the area name for the east shop's area id 1.
        assertEquals("华南片区", text(detail, R.id.tv_activity_shangpuxiangqing_area));
        Activity edit = open(detail, R.id.tv_layout_head_righttext);
        Intent editAsked = WodeSteps.asked;
        // The same screen serves create and edit, and the title tells the two modes apart.
        assertEquals("编辑商铺", text(edit, R.id.tv_layout_head_title));
        ((EditText) edit.findViewById(R.id.et_activity_shops_new_name)).setText("东门旗舰店");
        edit.findViewById(R.id.tv_layout_head_righttext).performClick();
        AppHost.waitUntil(edit::isFinishing);
        answer(detail, editAsked, edit);
        // Delivering the edit's result makes the detail reload, and the test polls until the new
        // name shows.
        AppHost.waitUntil(() -> "东门旗舰店".equals(text(detail, R.id.tv_activity_shangpuxiangqing_shangpu_name)));

        // The head back arrow ends the detail with its result, and answer hands it to the shop
        // list, which reloads.
        detail.findViewById(R.id.iv_layout_head_back).performClick();
        answer(manage, detailAsked, detail);
        // row is used here only to require that some row now shows the new name.
        row(shops, "东门旗舰店");
        assertFalse(shows(shops, "东门店"));
        assertEquals("东门旗舰店", api().shops("shops/14051").blockingFirst().getItems().get(0).fshopName);

        // Leaving an edited shop with the system back also makes the list reload.
        View west = rowOf(row(shops, "西门店"));
        shops.performItemClick(west, shops.getPositionForView(west), 0);
        Activity westDetail = next(manage);
        detailAsked = WodeSteps.asked;
        edit = open(westDetail, R.id.tv_layout_head_righttext);
        editAsked = WodeSteps.asked;
        ((EditText) edit.findViewById(R.id.et_activity_shops_new_name)).setText("西门旗舰店");
        edit.findViewById(R.id.tv_layout_head_righttext).performClick();
        AppHost.waitUntil(edit::isFinishing);
        answer(westDetail, editAsked, edit);
        // Leaving with the system back instead of the arrow. settle lets the list's reload answer
        // before the checks.
        westDetail.onBackPressed();
        answer(manage, detailAsked, westDetail);
        AppHost.settle();
        assertTrue("the list still shows the old name", shows(shops, "西门旗舰店"));
        assertEquals("the edit moved the shop to another area", "默认片区",
                api().shops("shops/14052").blockingFirst().getItems().get(0).fshopArea.fshopAreaName);
    }

    @Test
    public void aWhitelistEntryIsAddedWithAPhotoEditedAndDeleted() throws Exception {
        account(140006, "13614000006", null, null);
        Activity main = mineTab("13614000006");
        Activity manage = open(main, R.id.ll_fragment_wode_dianpu_enter);
        ((TabLayout) manage.findViewById(R.id.tl_activity_shangpuguanli)).getTabAt(1).select();
        Activity add = open(manage, R.id.rl_layout_head_righticon);
        Intent asked = WodeSteps.asked;
        assertEquals("新建白名单", text(add, R.id.tv_layout_head_title));
        takePhoto(add, () -> {
            add.findViewById(R.id.iv_activity_newbaimingdan_head).performClick();
            choose("拍照");
        });
        ((EditText) add.findViewById(R.id.et_activity_newbaimingdan_name)).setText("小李");
        ((EditText) add.findViewById(R.id.et_activity_newbaimingdan_phone)).setText("13712345678");
        add.findViewById(R.id.ll_activity_newbaimingdan_type).performClick();
        // The type option 店员 is stored as fwhitelistType "A", and the sex option 女 as fgender "B",
        // as asserted after saving.
        choose("店员");
        add.findViewById(R.id.tv_activity_newbaimingdan_sex).performClick();
        choose("女");
        add.findViewById(R.id.tv_layout_head_righttext).performClick();
        AppHost.waitUntil(add::isFinishing);
        answer(manage, asked, add);

        // The whitelist tab has its own list view, separate from the shop list on tab 0.
        ListView list = manage.findViewById(R.id.lv_view_first_two_bao);
        View entry = rowOf(row(list, "小李"));
        assertTrue(shows(list, "店员"));
        List<WhiteListBean> stored = api().whiteList("1", "20").blockingFirst().getItems();
        // A new account has no whitelist entries, so exactly one stored entry means the save
        // created only this one.
        assertEquals(1, stored.size());
        WhiteListBean saved = stored.get(0);
        assertEquals("A", saved.fwhitelistType);
        assertEquals("B", saved.fgender);
        assertTrue(saved.fimageUrl.startsWith("upload/"));

        // Position 0 is used because the new entry is the list's only row.
        list.performItemClick(entry, 0, 0);
        Activity edit = next(manage);
        asked = WodeSteps.asked;
        assertEquals("编辑白名单", text(edit, R.id.tv_layout_head_title));
        ((EditText) edit.findViewById(R.id.et_activity_newbaimingdan_company)).setText("李记商行");
        edit.findViewById(R.id.ll_activity_newbaimingdan_type).performClick();
        // Switching the type to 老板 stores fwhitelistType "B", and the company field is saved along
        // with it.
        choose("老板");
        edit.findViewById(R.id.tv_layout_head_righttext).performClick();
        AppHost.waitUntil(edit::isFinishing);
        answer(manage, asked, edit);
        row(list, "老板");
        saved = api().whiteList("1", "20").blockingFirst().getItems().get(0);
        assertEquals("李记商行", saved.fcompany);
        assertEquals("B", saved.fwhitelistType);

        list.performItemClick(rowOf(row(list, "小李")), 0, 0);
        Activity delete = next(manage);
        asked = WodeSteps.asked;
        delete.findViewById(R.id.btn_activity_newbaimingdan_delete).performClick();
        // The delete asks for confirmation, and btn_evluate is the confirming button.
        dialog().findViewById(R.id.btn_evluate).performClick();
        AppHost.waitUntil(delete::isFinishing);
        answer(manage, asked, delete);
        assertFalse(shows(list, "小李"));
        assertTrue(api().whiteList("1", "20").blockingFirst().getItems().isEmpty());
    }

    @Test
    public void aWhitelistVisitorOpensItsDetailWhichEditsAndAnswersTheNewName() {
        // Seeds a shop, a person with fwhitelistType "A" and one visit by that person three
        // minutes ago. The visit should show up among the whitelist visits in the records.
        account(140012, "13614000012", null,
                "\"shops\":[{\"fshopId\":14012,\"fshopName\":\"中山店\",\"fuserId\":140012,\"fshopAreaId\":1}],"
                        + "\"persons\":[{\"fpersonId\":14012,\"_owner\":140012,\"fpersonName\":\"店员小王\",\"ftype\":\"C\",\"fwhitelistType\":\"A\","
                        + "\"fgender\":\"A\",\"fphone\":\"13700001401\",\"fimageUrl\":\"upload/seed/w-14012.png\"}],"
                        + "\"visits\":[{\"fvisitId\":14012,\"fshopId\":14012,\"fface\":\"face-14012\",\"fimageUrl\":\"upload/capture/14012.png\",\"fminutesAgo\":3,\"fpersonId\":14012}]");
        Activity main = AppHost.signIn("13614000012", "123456");
        // The records entry sits on another tab's fragment, which exists only after that tab is
        // selected.
        main.findViewById(R.id.rb_keliu).performClick();
        AppHost.waitUntil(() -> main.findViewById(R.id.tv_fragment_keliu_jilu) != null);
        Activity records = open(main, R.id.tv_fragment_keliu_jilu);
        ViewPager pages = records.findViewById(R.id.vp_activity_keliu);
        pages.setCurrentItem(6);
        // The row is looked up inside the pager after it switches pages, and the click goes
        // through that row's parent ListView.
        View visitor = rowOf(row(pages, "店员小王"));
        ((ListView) visitor.getParent()).performItemClick(visitor, ((ListView) visitor.getParent()).getPositionForView(visitor), 0);
        Activity detail = next(records);
        Intent detailAsked = WodeSteps.asked;
        // The detail loads after opening. Type "A" shows as 店员, the same mapping as in the
        // whitelist test.
        AppHost.waitUntil(() -> "店员".equals(text(detail, R.id.tv_activity_baimingdanxiangqing_type)));
        assertEquals("13700001401", text(detail, R.id.tv_activity_baimingdanxiangqing_phone));

        Activity edit = open(detail, R.id.tv_layout_head_righttext);
        Intent editAsked = WodeSteps.asked;
        ((EditText) edit.findViewById(R.id.et_activity_newbaimingdan_name)).setText("店员老王");
        edit.findViewById(R.id.tv_layout_head_righttext).performClick();
        AppHost.waitUntil(edit::isFinishing);
        answer(detail, editAsked, edit);
        AppHost.waitUntil(() -> "店员老王".equals(text(detail, R.id.tv_activity_baimingdanxiangqing_name)));

        detail.findViewById(R.id.iv_layout_head_back).performClick();
        // The back arrow ends the detail with result code 1000 and the new name in the "name"
        // extra. answer then hands both to the records screen.
        assertEquals(1000, shadowOf(detail).getResultCode());
        assertEquals("店员老王", shadowOf(detail).getResultIntent().getStringExtra("name"));
        answer(records, detailAsked, detail);
        row(pages, "店员老王");
    }

    @Test
    public void aDeviceIsRenamed() {
        account(140007, "13614000007", null,
                "\"shops\":[{\"fshopId\":14071,\"fshopName\":\"南门店\",\"fuserId\":140007,\"fshopAreaId\":1234}],"
                        + "\"equipments\":[{\"fequipmentId\":14071,\"fshopId\":14071,\"fequipmentName\":\"门口摄像机\",\"fserialNumber\":\"SN-14071\"},"
                        + "{\"fequipmentId\":14072,\"fshopId\":14071,\"fequipmentName\":\"仓库摄像机\",\"fserialNumber\":\"SN-14072\"}]");
        Activity main = mineTab("13614000007");
        Activity devices = open(main, R.id.ll_fragment_wode_shebei_enter);
        ListView list = devices.findViewById(R.id.lv_view_first_one_bao);
        ((View) row(list, "仓库摄像机").getParent()).performClick();
        Activity rename = next(devices);
        Intent asked = WodeSteps.asked;
        // The rename screen opens with the current name already in its edit field.
        assertEquals("仓库摄像机", text(rename, R.id.iv_activity_mingchengbianji_name));
        ((EditText) rename.findViewById(R.id.iv_activity_mingchengbianji_name)).setText("后门摄像机");
        rename.findViewById(R.id.tv_layout_head_righttext).performClick();
        AppHost.waitUntil(rename::isFinishing);
        answer(devices, asked, rename);

        assertTrue(shows(list, "后门摄像机"));
        assertTrue(shows(list, "门口摄像机"));
        // Index 1 is the second seeded device, so this relies on equipments coming back in seed
        // order. The first device keeps its name.
        assertEquals("后门摄像机", api().equipments("1", "20").blockingFirst().getItems().get(1).fequipmentName);
    }

    @Test
    public void myCommentIsDeletedAndAFollowedPostUnfollowed() {
        account(140008, "13614000008", null, null);
        Activity main = mineTab("13614000008");
        HashMap<String, Object> comment = new HashMap<>();
        // Comments on moment 1 and follows moment 2 through the API. Both posts already exist in
        // the backend, and their titles are checked in the lists below.
        comment.put("fmomentId", 1);
        comment.put("fcommentContent", "有现货，私聊");
        api().postComments(BaseRequestBody.GetRequestBody(comment)).blockingFirst();
        api().putFocusMoment("2", BaseRequestBody.GetRequestBody(new HashMap<>())).blockingFirst();

        Activity comments = open(main, R.id.ll_fragment_wode_pinglun);
        ListView list = comments.findViewById(R.id.lv_view_first_one_bao);
        View mine = row(list, "有现货，私聊");
        assertTrue(shows(list, "求购一批夏季T恤"));
        // Each comment row has its own delete icon. Deleting needs the dialog's confirmation, and
        // the list then drops the row.
        rowOf(mine).findViewById(R.id.iv_item_activity_wodepinglun_delete).performClick();
        dialog().findViewById(R.id.btn_evluate).performClick();
        AppHost.waitUntil(() -> !shows(list, "有现货，私聊"));
        // The server keeps no comments for this user afterwards, which confirms the delete reached
        // the backend.
        assertTrue(api().getCommentsFromUserId("140008", "1", "20").blockingFirst().getItems().isEmpty());

        Activity follows = open(main, R.id.ll_fragment_wode_guanzhu);
        ListView followed = follows.findViewById(R.id.lv_view_first_one_bao);
        View post = row(followed, "曝光：收货不付款");
        // In the followed-posts list, this row icon unfollows after confirmation and shows the
        // 取消关注 toast.
        rowOf(post).findViewById(R.id.iv_item_wodetiezi_edit).performClick();
        dialog().findViewById(R.id.btn_evluate).performClick();
        AppHost.waitUntil(() -> !shows(followed, "曝光：收货不付款"));
        assertEquals("取消关注", toast());
        assertTrue(api().getMyfocus("1", "20").blockingFirst().getItems().isEmpty());
    }

    @Test
    public void aDoneTaskIsClaimedAndThePointsShow() {
        account(140009, "13614000009", null, null);
        Activity main = mineTab("13614000009");
        // A first comment completes the 首次回复帖子 task that is claimed below.
        HashMap<String, Object> comment = new HashMap<>();
        comment.put("fmomentId", 1);
        comment.put("fcommentContent", "支持");
        api().postComments(BaseRequestBody.GetRequestBody(comment)).blockingFirst();

        Activity tasks = open(main, R.id.rl_fragment_wode_renwu);
        Intent asked = WodeSteps.asked;
        // The newcomer task list lives inside the pager view, so it is looked up there.
        ListView newcomer = tasks.findViewById(R.id.vp_activity_shangpuguanli).findViewById(R.id.lv_view_first_one_bao);
        View task = row(newcomer, "首次回复帖子");
        View claim = rowOf(task).findViewById(R.id.tv_item_fragment_renwu_send);
        assertEquals("领取积分", ((TextView) claim).getText().toString());
        claim.performClick();
        AppHost.waitUntil(() -> "领取成功,+10积分".equals(toast()));
        // Claiming flips the button text from 领取积分 to 已领取 in place. The toast reports +10 points.
        assertEquals("已领取", ((TextView) claim).getText().toString());

        // Finishing the task screen and answering tab 4 with its result, then resuming, makes the
        // tab reload its counts.
        tasks.finish();
        answer(main, asked, tasks);
        comeBack(main);
        AppHost.waitUntil(() -> "10".equals(text(main, R.id.tv_fragment_wode_jifencount)));
        // Points go from 0 to 10, and the open task count goes from 13 to 12 after one claim.
        assertEquals("12", text(main, R.id.tv_fragment_wode_renwucount));

        Activity mall = open(main, R.id.ll_fragment_wode_jifen);
        // The mall shows the same 10 points. Its details list has a line for the claimed task.
        assertEquals("10", text(mall, R.id.tv_activity_jifenshangcheng_value));
        Activity details = open(mall, R.id.ll_activity_jifenshangcheng_jifen);
        ListView lines = details.findViewById(R.id.lv_view_first_one_bao);
        row(lines, "首次回复帖子");
        mall.findViewById(R.id.ll_activity_jifenshangcheng_jilu).performClick();
        // Only the started intent is checked for the exchange record, so that screen itself is
        // never run.
        assertEquals(DuihuanjiluActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackIsSentWithTypeContactsAndVersion() {
        account(140010, "13614000010", null, null);
        Activity main = mineTab("13614000010");
        Activity feedback = open(main, R.id.rl_fragment_wode_feedback);
        ((EditText) feedback.findViewById(R.id.et_activity_gereninfo_content)).setText("希望增加导出报表");
        ((ViewGroup) feedback.findViewById(R.id.flowlayout)).getChildAt(1).performClick();
        ((EditText) feedback.findViewById(R.id.et_activity_feedback_qq)).setText("10001");
        ((EditText) feedback.findViewById(R.id.et_activity_feedback_phone)).setText("13700000000");
        feedback.findViewById(R.id.btn_activity_feedback_save).performClick();
        // The screen closes once the server accepts the feedback, so the backend is read only
        // afterwards.
        AppHost.waitUntil(feedback::isFinishing);

        // The feedback is read back from the backend by user id, and exactly one record must
        // exist. Its fversions value of 1.0 matches the V1.0 shown on the about screen below.
        List<JsonObject> sent = AppHost.backend().feedbackOf("140010");
        assertEquals(1, sent.size());
        JsonObject stored = sent.get(0);
        assertEquals("希望增加导出报表", stored.get("fcontent").getAsString());
        assertEquals("B", stored.get("ffeedType").getAsString());
        assertEquals("1.0", stored.get("fversions").getAsString());
        assertEquals("10001", stored.get("fqq").getAsString());
        assertEquals("13700000000", stored.get("fphone").getAsString());
    }

    @Test
    public void settingsClearTheCacheCheckForUpdatesAndShowAbout() throws Exception {
        account(140011, "13614000011", null, null);
        Activity main = mineTab("13614000011");
        File cached = new File(main.getCacheDir(), "pictures.bin");
        // Writes 200 × 1024 = 204,800 bytes into the cache dir, so the cache size shows a figure
        // ending in KB.
        try (FileOutputStream stream = new FileOutputStream(cached)) {
            stream.write(new byte[200 * 1024]);
        }
        Activity settings = open(main, R.id.rl_fragment_wode_xitongshezhi);
        assertTrue(text(settings, R.id.tv_activity_xitongshezhi_cache_size).endsWith("KB"));

        settings.findViewById(R.id.rl_activity_xitongshezhi_clear_cache).performClick();
        // Clearing the cache takes two dialogs: the first asks for confirmation, and the second
        // reports success and must be dismissed.
        dialog().findViewById(R.id.btn_evluate).performClick();
        assertEquals("缓存清除成功！", dialogText(R.id.editText));
        dialog().findViewById(R.id.btn_evluate).performClick();
        // After clearing, the size reads 0M and the written file is deleted.
        assertEquals("0M", text(settings, R.id.tv_activity_xitongshezhi_cache_size));
        assertFalse(cached.exists());

        // Resets the recorded dialogs, so the next dialog lookups start fresh for the update
        // check.
        ShadowDialog.reset();
        settings.findViewById(R.id.rl_activity_xitongshezhi_check_update).performClick();
        // The backend has no newer version at this point, so the check reports the app as up to
        // date.
        assertEquals("当前已是最新版本", dialogText(R.id.editText));
        dialog().findViewById(R.id.btn_evluate).performClick();

        // Loads a version record with fnewVersions 2, after which the same check reports a new
        // version.
        AppHost.backend().load(new JsonParser().parse(
                "{\"version\":[{\"fversionId\":14011,\"ftype\":\"B\",\"fnewVersions\":2,\"fversionName\":\"1.1\"}]}").getAsJsonObject());
        // Storage write permission is granted before the check, so confirming the update does not
        // stop at a permission request.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDialog.reset();
        settings.findViewById(R.id.rl_activity_xitongshezhi_check_update).performClick();
        assertEquals("发现新的版本！", dialogText(R.id.editText));
        dialog().findViewById(R.id.btn_evluate).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE));
        // The screen keeps the enqueued download's id in its private downloadId field, read here
        // by reflection to find the request.
        long id = ReflectionHelpers.getField(settings, "downloadId");
        Uri apk = shadowOf(downloads.getRequest(id)).getUri();
        // The download comes from the same host as the backend_url resource, at a fixed apk path.
        assertEquals(Uri.parse(settings.getString(R.string.backend_url)).getAuthority(), apk.getAuthority());
        assertEquals("/upload/apk/火眼++002.apk", apk.getPath());

        Activity about = open(settings, R.id.rl_activity_xitongshezhi_about);
        assertEquals(AboutActivity.class, about.getClass());
        // The about screen shows the version as V1.0.
        assertEquals("V1.0", text(about, R.id.tv_activity_about_version));
        assertNotNull(about.findViewById(R.id.ll_textview));
    }
}
