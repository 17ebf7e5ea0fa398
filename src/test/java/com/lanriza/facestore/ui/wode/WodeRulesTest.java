/*
 * Robolectric tests that drive the 我的 screens the way a user would and check what each one refuses
 * and what it stores. Each test seeds an account with its own user id and phone through
 * WodeSteps.account, signs in with mineTab, and moves between screens with open and next. Results
 * are read three ways: from toasts and dialogs, from an activity's finishing state and result
 * code, and from records read back through ApiManager or AppHost.backend(). Robolectric keeps the
 * latest dialog and toast until they are reset, so tests reset them before waiting for a new one.
 * WodeSteps.asked is overwritten by every next(), so a test copies it before opening more screens.
 */
package com.lanriza.facestore.ui.wode;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.ApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.WhiteListBean;
import com.lanriza.facestore.ui.wode.activity.ShimingrenzhengActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import static com.lanriza.facestore.ui.wode.WodeSteps.account;
import static com.lanriza.facestore.ui.wode.WodeSteps.answer;
import static com.lanriza.facestore.ui.wode.WodeSteps.choose;
import static com.lanriza.facestore.ui.wode.WodeSteps.comeBack;
import static com.lanriza.facestore.ui.wode.WodeSteps.dialog;
import static com.lanriza.facestore.ui.wode.WodeSteps.mineTab;
import static com.lanriza.facestore.ui.wode.WodeSteps.next;
import static com.lanriza.facestore.ui.wode.WodeSteps.open;
import static com.lanriza.facestore.ui.wode.WodeSteps.row;
import static com.lanriza.facestore.ui.wode.WodeSteps.rowOf;
import static com.lanriza.facestore.ui.wode.WodeSteps.takePhoto;
import static com.lanriza.facestore.ui.wode.WodeSteps.text;
import static com.lanriza.facestore.ui.wode.WodeSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the 我的 jobs rest on, and their error paths: the identity number check, the feedback
 * limits, payment staying unpaid, the whitelist's photo and types, the cache after clearing, the
 * editors' empty and unchanged input, the task shortcuts and the update's signer check.
 */
@RunWith(AppTestRunner.class)
public class WodeRulesTest {

    /**
     * Reads go through the app's own ApiManager, so the assertions see the records the screens
     * wrote.
     */
    private static ApiManager api() {
        return MyApiManager.GetApiManager();
    }

    /**
     * Fills the real-name form and taps send. The form stays open, so the same activity can be
     * submitted several times with different input.
     */
    private static void submit(Activity form, String name, String idNumber) {
        ((EditText) form.findViewById(R.id.et_activity_shimingrenzheng_xingming)).setText(name);
        ((EditText) form.findViewById(R.id.et_activity_shimingrenzheng_shengfenzheng)).setText(idNumber);
        form.findViewById(R.id.btn_activity_shimingrenzheng_send).performClick();
        // The condition holds at once, so this is a single pass through AppHost.waitUntil. It lets
        // the send's follow-up work run before the caller reads the toast or the stored user.
        AppHost.waitUntil(() -> true);
    }

    @Test
    public void realNameNeedsAChineseNameAndAValidIdentityNumber() {
        // Passing no extra fields leaves the user without frealName or fidCard, so any fidCard
        // seen later was written by this form.
        account(140101, "13614000101", null, null);
        Activity main = mineTab("13614000101");
        Activity form = open(main, R.id.ll_fragment_wode_shimingrenzheng);

        // The name is checked before the number, so a Latin-letter name is rejected even though
        // the number is left as is.
        submit(form, "Li Ming", "110101199003070011");
        assertEquals("请输入正确的姓名", toast());
        // This number differs from the one above only in its last character, and it is rejected on
        // that character alone.
        submit(form, "李明", "110101199003070012");
        assertEquals("请输入正确的身份证", toast());
        // 30 February, with a correct check character
        submit(form, "李明", "110101199002300014");
        assertEquals("请输入正确的身份证", toast());
        // A number whose leading digits are 99 is rejected here.
        submit(form, "李明", "99010119900307001X");
        assertEquals("请输入正确的身份证", toast());
        // None of the rejected submissions closed the form or wrote an identity number.
        assertFalse(form.isFinishing());
        assertNull(api().users().blockingFirst().getItems().get(0).fidCard);

        // the old 15-digit number is still accepted
        submit(form, "李明", "110101900307001");
        AppHost.waitUntil(form::isFinishing);
        assertEquals("110101900307001", api().users().blockingFirst().getItems().get(0).fidCard);
    }

    @Test
    public void feedbackNeedsContentOfAtMost255CharactersAndAType() {
        account(140102, "13614000102", null, null);
        Activity main = mineTab("13614000102");
        Activity feedback = open(main, R.id.rl_fragment_wode_feedback);
        EditText content = feedback.findViewById(R.id.et_activity_gereninfo_content);
        // Builds exactly 255 characters. With the "!" added below the text is 256 characters, one
        // over the limit.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 255; i++) {
            text.append('慢');
        }

        // Empty content is checked first, before the length and the type.
        feedback.findViewById(R.id.btn_activity_feedback_save).performClick();
        assertEquals("请输入反馈内容", toast());
        content.setText(text + "!");
        feedback.findViewById(R.id.btn_activity_feedback_save).performClick();
        assertEquals("反馈内容过长", toast());
        content.setText(text);
        feedback.findViewById(R.id.btn_activity_feedback_save).performClick();
        assertEquals("请选择反馈类型", toast());
        // A third error with full-length content must still send nothing, so one pass lets any
        // request run before the backend is checked.
        AppHost.waitUntil(() -> true);
        assertTrue(AppHost.backend().feedbackOf("140102").isEmpty());

        ((ViewGroup) feedback.findViewById(R.id.flowlayout)).getChildAt(2).performClick();
        feedback.findViewById(R.id.btn_activity_feedback_save).performClick();
        AppHost.waitUntil(feedback::isFinishing);
        assertEquals("C", AppHost.backend().feedbackOf("140102").get(0).get("ffeedType").getAsString());
        // The full 255 characters are stored, not cut short.
        assertEquals(255, AppHost.backend().feedbackOf("140102").get(0).get("fcontent").getAsString().length());
    }

    @Test
    public void vipPaymentNeedsARealNameAndAWechatOrderStaysUnpaid() {
        account(140103, "13614000103", null, null);
        Activity main = mineTab("13614000103");
        Activity vip = open(main, R.id.rl_fragment_wode_vip);
        AppHost.waitUntil(() -> text(vip, R.id.tv_activity_vipcenter_nowprice).startsWith("¥"));
        vip.findViewById(R.id.tv_activity_vipcenter_kaitong).performClick();
        // no real name yet: the real-name dialog instead of the pay dialog
        assertTrue(dialog().findViewById(R.id.tv_dialog_payway_pay) == null);
        dialog().findViewById(R.id.btn_evluate).performClick();
        assertEquals(ShimingrenzhengActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());

        // Seeds frealName and fidCard directly, so this account goes straight to the pay dialog.
        account(140104, "13614000104", "\"frealName\":\"钱七\",\"fidCard\":\"320102197806150038\"", null);
        Activity main2 = mineTab("13614000104");
        Activity vip2 = open(main2, R.id.rl_fragment_wode_vip);
        AppHost.waitUntil(() -> text(vip2, R.id.tv_activity_vipcenter_nowprice).startsWith("¥"));
        // Without the reset, dialog() could return the first account's dialog.
        ShadowDialog.reset();
        vip2.findViewById(R.id.tv_activity_vipcenter_kaitong).performClick();
        // WeChat Pay is the first choice: the order is made and handed to the served WeChat SDK
        dialog().findViewById(R.id.tv_dialog_payway_pay).performClick();
        AppHost.waitUntil(() -> "正常调起支付".equals(ShadowToast.getTextOfLatestToast()));
        // The order id is read from the static that the pay flow fills in, and the test expects it
        // to begin with "W".
        String order = StaticData.fordId;
        assertTrue(order.startsWith("W"));

        // no wallet answers: the order reads unpaid and the user is still not VIP
        HashMap<String, Object> callback = new HashMap<>();
        callback.put("fordId", order);
        // Asks the callback endpoint about the order. It reports "N" because nothing paid it.
        assertEquals("N", api().postWexinCallback(BaseRequestBody.GetRequestBody(callback)).blockingFirst().getItems().get(0).getIsPay());
        // Pausing and resuming makes the screen refresh its VIP state. The user must still read as
        // non-VIP, with the open button shown.
        comeBack(vip2);
        assertEquals("N", StaticData.myVipInfo.getIsVip());
        assertEquals(android.view.View.VISIBLE, vip2.findViewById(R.id.tv_activity_vipcenter_kaitong).getVisibility());
    }

    @Test
    public void aNewWhitelistEntryNeedsAPhotoAndATypeAndKeepsTheOtherType() throws Exception {
        account(140105, "13614000105", null, null);
        Activity main = mineTab("13614000105");
        Activity manage = open(main, R.id.ll_fragment_wode_dianpu_enter);
        ((TabLayout) manage.findViewById(R.id.tl_activity_shangpuguanli)).getTabAt(1).select();
        Activity add = open(manage, R.id.rl_layout_head_righticon);
        // Copied now, because the next() inside the edit step below replaces WodeSteps.asked.
        Intent asked = WodeSteps.asked;
        ((EditText) add.findViewById(R.id.et_activity_newbaimingdan_name)).setText("老周");

        // The photo check comes first: with only a name filled in, the toast names the photo.
        add.findViewById(R.id.tv_layout_head_righttext).performClick();
        assertEquals("照片不能为空", ShadowToast.getTextOfLatestToast());
        takePhoto(add, () -> {
            add.findViewById(R.id.iv_activity_newbaimingdan_head).performClick();
            choose("拍照");
        });
        add.findViewById(R.id.tv_layout_head_righttext).performClick();
        // The toast is a plain one, so it is read through ShadowToast rather than toast().
        AppHost.waitUntil(() -> "请选择白名单类型".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(api().whiteList("1", "20").blockingFirst().getItems().isEmpty());

        // the form can be saved again once a type is chosen: 其他 is stored as E and listed as 其它
        add.findViewById(R.id.ll_activity_newbaimingdan_type).performClick();
        choose("其他");
        add.findViewById(R.id.tv_layout_head_righttext).performClick();
        AppHost.waitUntil(add::isFinishing);
        // Hands the add form's result back to the management screen so it reloads the list. Until
        // then the new row cannot show.
        answer(manage, asked, add);
        ListView list = manage.findViewById(R.id.lv_view_first_two_bao);
        // Waits until a row shows 其它, the listed label for type E.
        row(list, "其它");
        assertEquals("E", api().whiteList("1", "20").blockingFirst().getItems().get(0).fwhitelistType);

        // the edit form shows it as the type 其他, so saving it unchanged keeps E
        list.performItemClick(rowOf(row(list, "老周")), 0, 0);
        Activity edit = next(manage);
        // The stored type E comes back as 其他 in the editor. Saving with only the phone changed
        // must therefore keep E.
        assertEquals("其他", text(edit, R.id.tv_activity_newbaimingdan_type));
        ((EditText) edit.findViewById(R.id.et_activity_newbaimingdan_phone)).setText("13812345678");
        edit.findViewById(R.id.tv_layout_head_righttext).performClick();
        AppHost.waitUntil(edit::isFinishing);
        WhiteListBean stored = api().whiteList("1", "20").blockingFirst().getItems().get(0);
        assertEquals("E", stored.fwhitelistType);
        assertEquals("13812345678", stored.fphone);
    }

    @Test
    public void theCacheIsKeptOnCancelAndMeasuredEmptyAfterClearing() throws Exception {
        account(140106, "13614000106", null, null);
        Activity main = mineTab("13614000106");
        // Writes a 3 MB file into the cache directory, so the measured size is reported in MB.
        File cached = new File(main.getCacheDir(), "thumbs.bin");
        try (FileOutputStream stream = new FileOutputStream(cached)) {
            stream.write(new byte[3 * 1024 * 1024]);
        }
        Activity settings = open(main, R.id.rl_fragment_wode_xitongshezhi);
        assertTrue(text(settings, R.id.tv_activity_xitongshezhi_cache_size).endsWith("MB"));

        settings.findViewById(R.id.rl_activity_xitongshezhi_clear_cache).performClick();
        // Cancelling must leave the file in place.
        dialog().findViewById(R.id.btn_evluate_cancel).performClick();
        assertTrue(cached.exists());

        // Clears the cancelled dialog so that dialog() waits for the new one.
        ShadowDialog.reset();
        settings.findViewById(R.id.rl_activity_xitongshezhi_clear_cache).performClick();
        // Each dialog() call waits for a showing dialog. The second tap therefore reaches whatever
        // dialog is on top after the first tap.
        dialog().findViewById(R.id.btn_evluate).performClick();
        dialog().findViewById(R.id.btn_evluate).performClick();
        assertFalse(cached.exists());
        // A freshly opened settings screen measures the cache again and shows "0K" once it is
        // empty.
        Activity reopened = open(main, R.id.rl_fragment_wode_xitongshezhi);
        assertEquals("0K", text(reopened, R.id.tv_activity_xitongshezhi_cache_size));
    }

    @Test
    public void editorsSendNothingForAnEmptyNameOrAnUnchangedSex() {
        // Seeds sex "A" plus one shop and one camera owned by this user, so the device list has a
        // row to rename.
        account(140107, "13614000107", "\"fuserSex\":\"A\"",
                "\"shops\":[{\"fshopId\":14107,\"fshopName\":\"北门店\",\"fuserId\":140107,\"fshopAreaId\":1}],"
                        + "\"equipments\":[{\"fequipmentId\":14107,\"fshopId\":14107,\"fequipmentName\":\"柜台摄像机\",\"fserialNumber\":\"SN-14107\"}]");
        Activity main = mineTab("13614000107");
        Activity profile = open(main, R.id.rl_fragment_wode_enter);

        Activity nickname = open(profile, R.id.rl_activity_gereninfo_username);
        // Clears the nickname. Saving must then neither close the screen nor change the stored
        // nickname, which account() set to 店主 followed by the user id.
        nickname.findViewById(R.id.iv_activity_gereninfo_clear).performClick();
        nickname.findViewById(R.id.tv_layout_head_righttext).performClick();
        AppHost.waitUntil(() -> true);
        assertFalse(nickname.isFinishing());
        assertEquals("店主140107", api().users().blockingFirst().getItems().get(0).fnickName);

        Activity sex = open(profile, R.id.rl_activity_gereninfo_sex);
        // The test treats the nan row as the seeded "A". Saving it finishes at once with result
        // code 0, which is RESULT_CANCELED, and sends nothing.
        sex.findViewById(R.id.rl_activity_sex_nan).performClick();
        sex.findViewById(R.id.tv_layout_head_righttext).performClick();
        assertTrue(sex.isFinishing());
        assertEquals(0, shadowOf(sex).getResultCode());

        Activity devices = open(main, R.id.ll_fragment_wode_shebei_enter);
        ((android.view.View) row(devices.findViewById(R.id.lv_view_first_one_bao), "柜台摄像机").getParent()).performClick();
        Activity rename = next(devices);
        ((EditText) rename.findViewById(R.id.iv_activity_mingchengbianji_name)).setText("");
        rename.findViewById(R.id.tv_layout_head_righttext).performClick();
        assertEquals("设备名字不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(rename.isFinishing());
        // The empty name is refused by a toast, and the stored camera name is unchanged.
        assertEquals("柜台摄像机", api().equipments("1", "20").blockingFirst().getItems().get(0).fequipmentName);
    }

    @Test
    public void aPostTaskToDoLeadsToTheBusinessCircleTab() {
        account(140108, "13614000108", null, null);
        Activity main = mineTab("13614000108");
        Activity tasks = open(main, R.id.rl_fragment_wode_renwu);
        Intent asked = WodeSteps.asked;
        // The newcomer task list lives inside the view pager, so it is searched from there.
        ListView newcomer = tasks.findViewById(R.id.vp_activity_shangpuguanli).findViewById(R.id.lv_view_first_one_bao);

        // The real-name task's button starts the real-name form directly.
        rowOf(row(newcomer, "完成实名认证")).findViewById(R.id.tv_item_fragment_renwu_send).performClick();
        assertEquals(ShimingrenzhengActivity.class.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());

        TextView follow = rowOf(row(newcomer, "首次关注帖子")).findViewById(R.id.tv_item_fragment_renwu_send);
        assertEquals("去完成", follow.getText().toString());
        follow.performClick();
        assertTrue(tasks.isFinishing());
        // Result code 1001 is what the test expects to reach MainActivity, which then checks the
        // 生意圈 tab once given the result.
        assertEquals(1001, shadowOf(tasks).getResultCode());
        answer(main, asked, tasks);
        AppHost.waitUntil(() -> ((RadioButton) main.findViewById(R.id.rb_shengyiquan)).isChecked());
    }

    @Test
    public void aDownloadedUpdateNotSignedAsThisAppIsNotInstalled() throws Exception {
        account(140109, "13614000109", null, null);
        // Seeds a version record so the update check finds something to download.
        AppHost.backend().load(new JsonParser().parse(
                "{\"version\":[{\"fversionId\":14109,\"ftype\":\"B\",\"fnewVersions\":3,\"fversionName\":\"1.2\"}]}").getAsJsonObject());
        // Grants storage writing up front, so no permission prompt interrupts the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = mineTab("13614000109");
        Activity settings = open(main, R.id.rl_fragment_wode_xitongshezhi);
        settings.findViewById(R.id.rl_activity_xitongshezhi_check_update).performClick();
        dialog().findViewById(R.id.btn_evluate).performClick();

        // the download ends with some other archive in the Download folder
        File apk = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "下载.apk");
        apk.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(apk)) {
            stream.write("not an apk".getBytes("UTF-8"));
        }
        DownloadManager downloads = (DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE);
        // Reads the screen's private downloadId, which the completion handling matches against the
        // shadow DownloadManager's request.
        long id = ReflectionHelpers.getField(settings, "downloadId");
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Clears earlier toasts so the wait below only sees one raised by the completion.
        ShadowToast.reset();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        AppHost.waitUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // No installer or other activity is started after the rejected file.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
