/*
 * Drives each account-book job end to end through the UI of a freshly signed-in account. Book
 * seeds entries and customers through the app's API and reads back what the backend stored. Each
 * test taps through screens started one after another: summary, form, customer picker, flow list
 * and detail. A finished screen's result is handed to the screen that started it with Book.back
 * before that screen's amounts are checked. The Gallery provider and the picture and copy helpers
 * supply receipt images for the gallery and camera paths, and layOut gives a RecyclerView a size
 * so its rows exist to be read or tapped.
 */
package com.lanriza.facestore.ui.zhangben;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.R;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.TallyBooksBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

import static com.lanriza.facestore.ui.zhangben.Book.keys;
import static com.lanriza.facestore.ui.zhangben.Book.shows;
import static com.lanriza.facestore.ui.zhangben.Book.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account-book jobs of tab 3, each from the app's start (a fresh account signs in and taps
 * 账本) against the backend stand-in.
 */
@RunWith(AppTestRunner.class)
public class ZhangbenJobsTest {

    @Test
    public void summaryAddsUpTodayWeekAndMonthHidesTheAmountsAndShowsAPickedMonth() {
        Activity main = Book.signIn();
        // An expense of 12.50, an income of 30 and a 50 entry tied to a new customer, all dated
        // today; the customer's id is looked up by the name Book.customer returned.
        Book.entry("A", "A", "12.50", Book.today(), "");
        Book.entry("B", "D", "30", Book.today(), "");
        Book.entry("B", "G", "50", Book.today(), Book.customerId(Book.customer()));
        // The tab is tapped only now, so the summary's first load already holds the three entries.
        Book.tab(main);

        // Income shows 30.00, not 80.00: the customer's 50 is left out of income and appears only
        // as the amount to collect further down.
        shows(main, R.id.tv_fragment_zhangben_ri_shou, "30.00");
        shows(main, R.id.tv_fragment_zhangben_ri_zhi, "12.50");
        shows(main, R.id.tv_fragment_zhangben_zhou_shou, "30.00");
        shows(main, R.id.tv_fragment_zhangben_yue_zhi, "12.50");
        // The balance is income minus expense: 30.00 - 12.50 = 17.50.
        shows(main, R.id.tv_fragment_zhangben_main_jieyu, "17.50");
        shows(main, R.id.tv_fragment_zhangben_main_daishou, "50.00");

        // The eye icon toggles: one tap masks each amount as ****, and a second tap puts the
        // figures back.
        main.findViewById(R.id.iv_fragment_zhangben_jizhang_showmoney).performClick();
        assertEquals("****", text(main, R.id.tv_fragment_zhangben_ri_shou));
        assertEquals("****", text(main, R.id.tv_fragment_zhangben_main_daishou));
        main.findViewById(R.id.iv_fragment_zhangben_jizhang_showmoney).performClick();
        assertEquals("30.00", text(main, R.id.tv_fragment_zhangben_ri_shou));

        // The date dialog's year wheel goes one year back, so the main card shows the same month
        // of last year, which has no entries.
        main.findViewById(R.id.ll_fragment_zhangben_main_date).performClick();
        Book.yearBack();
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        assertEquals(String.valueOf(lastYear), text(main, R.id.tv_fragment_zhangben_main_date_year));
        shows(main, R.id.tv_fragment_zhangben_main_zhi, "0.00");
        shows(main, R.id.tv_fragment_zhangben_main_daishou, "0.00");
        // The month row above the card keeps counting the current month; only the main card
        // follows the picked month.
        assertEquals("12.50", text(main, R.id.tv_fragment_zhangben_yue_zhi));

        // Back from recording an entry, the main card still shows the picked month's amounts.
        Activity form = Book.form(main, 0);
        // Key bt3 types 1, so a 1.00 expense is saved for today.
        keys(form, R.id.bt3);
        Book.save(form, R.id.bt14);
        Book.back(main, form);
        // 12.50 + 1 = 13.50 for this month.
        shows(main, R.id.tv_fragment_zhangben_yue_zhi, "13.50");
        // Pending work runs out before the card is read, so any reload after the return has
        // already set main_zhi, which is still expected at last year's 0.00.
        AppHost.settle();
        assertEquals("0.00", text(main, R.id.tv_fragment_zhangben_main_zhi));
    }

    @Test
    public void expenseIsTypedOnTheKeypadWithKindAccountNoteAndReceiptAndCountsInTheSummary() throws Exception {
        Activity main = Book.tab();
        Activity form = Book.form(main, 0);
        // Keys bt3, bt4, bt15 and bt8 type 1, 2, a point and 5, giving 12.5 as the assert below
        // shows.
        keys(form, R.id.bt3, R.id.bt4, R.id.bt15, R.id.bt8);
        // The 人工支出 kind and the 微信 account chosen here are what the saved entry carries as kind B
        // and account E.
        form.findViewById(R.id.ll_fragment_jizhang_zhichu_yuangongzhichu).performClick();
        form.findViewById(R.id.tv_fragment_jizhang_zhichu_account).performClick();
        AppHost.option("微信");
        assertEquals("12.5", text(form, R.id.et_fragment_jizhang_zhichu_money));
        assertEquals("人工支出", text(form, R.id.tv_fragment_jizhang_zhichu_zhichu));

        // The pen opens the note dialog; its picture button picks the receipt from the gallery.
        Gallery.picture = picture();
        org.robolectric.Robolectric.setupContentProvider(Gallery.class, "gallery");
        // Storage and camera permissions are granted up front for the picture steps that follow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        form.findViewById(R.id.iv_fragment_jizhang_zhichu_edit).performClick();
        AppHost.waitUntil(() -> true);
        View note = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.EditText) note.findViewById(R.id.editText)).setText("进货发票");
        note.findViewById(R.id.btn_evluate_img).performClick();
        AppHost.option("从相册选择");
        // The gallery pick is caught as the form's next started intent and answered with RESULT_OK
        // and a URI that Gallery serves.
        android.content.Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_PICK, pick.getAction());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.parse("content://gallery/images/1")));
        // Confirming the note carries the remark and the picture into the form before it is saved.
        note.findViewById(R.id.btn_evluate).performClick();

        Book.save(form, R.id.bt14);
        assertEquals("保存成功", AppHost.toast());
        assertTrue(form.isFinishing());
        // Read back for today: exactly one entry, with the keypad's 12.5 stored as 12.50 and the
        // uploaded receipt under an upload/ path.
        List<TallyBooksBean.TallyInfoBosBean> saved = Book.entries(Book.today());
        assertEquals(1, saved.size());
        TallyBooksBean.TallyInfoBosBean entry = saved.get(0);
        assertEquals("12.50", entry.getFtallyPrice());
        assertEquals("A", entry.getFtallyType());
        assertEquals("B", entry.getFinOutPriceType());
        assertEquals("E", entry.getFaccountType());
        assertEquals("进货发票", entry.getFremark());
        assertTrue(entry.getFtallyImg(), entry.getFtallyImg().startsWith("upload/"));

        // The summary shows the new expense once the finished form's result reaches main; with no
        // income, the balance is 0 - 12.50.
        Book.back(main, form);
        shows(main, R.id.tv_fragment_zhangben_ri_zhi, "12.50");
        shows(main, R.id.tv_fragment_zhangben_main_jieyu, "-12.50");
    }

    @Test
    public void incomeForACustomerPickedFromTheListIsRecordedWithAReceiptPhoto() throws Exception {
        // The customer is made before the tab is opened, so the picker list can find it by name.
        Activity main = Book.signIn();
        String name = Book.customer();
        Book.tab(main);
        Activity form = Book.form(main, 1);
        // Keys bt5, bt16, bt16 type 3, 0, 0: an income of 300.
        keys(form, R.id.bt5, R.id.bt16, R.id.bt16);
        Book.pickCustomer(form, R.id.tv_fragment_jizhang_shouru_kehu, name);
        assertEquals(name, text(form, R.id.tv_fragment_jizhang_shouru_kehu));

        // The receipt is taken with the camera: it writes the picture where the form asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        form.findViewById(R.id.iv_fragment_jizhang_shouru_edit).performClick();
        AppHost.waitUntil(() -> true);
        View note = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        note.findViewById(R.id.btn_evluate_img).performClick();
        AppHost.option("拍照");
        // The camera intent names in EXTRA_OUTPUT where the picture must go; the test writes the
        // PNG to a file with the same last path segment in the 拍照 folder of external storage, then
        // answers RESULT_OK with no data.
        android.content.Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        android.net.Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        File shot = new File(new File(android.os.Environment.getExternalStorageDirectory(), "拍照"), output.getLastPathSegment());
        copy(picture(), shot);
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        note.findViewById(R.id.btn_evluate).performClick();

        // This form is saved with the head bar's right-hand text rather than bt14.
        Book.save(form, R.id.tv_layout_head_righttext);
        assertEquals("保存成功", AppHost.toast());
        TallyBooksBean.TallyInfoBosBean entry = Book.entries(Book.today()).get(0);
        assertEquals("B", entry.getFtallyType());
        assertEquals("D", entry.getFinOutPriceType());
        assertEquals("300.00", entry.getFtallyPrice());
        // The entry is tied to the picked customer's id, and the receipt name ends in .jpg even
        // though PNG bytes were written.
        assertEquals(Book.customerId(name), entry.getFpersonId());
        assertTrue(entry.getFtallyImg(), entry.getFtallyImg().endsWith(".jpg"));

        Book.back(main, form);
        shows(main, R.id.tv_fragment_zhangben_ri_shou, "300.00");
        shows(main, R.id.tv_fragment_zhangben_main_shou, "300.00");
    }

    @Test
    public void receivableCollectedFromAnOwingCustomerLowersWhatIsOwed() {
        Activity main = Book.signIn();
        String name = Book.customer();
        // A 300 entry tied to the customer makes 300 to collect, which the main card shows before
        // the form opens.
        Book.entry("B", "G", "300", Book.today(), Book.customerId(name));
        Book.tab(main);
        shows(main, R.id.tv_fragment_zhangben_main_daishou, "300.00");
        Activity form = Book.form(main, 2);
        // The receivable tab shows the whole amount owed, as 300.0.
        assertEquals("300.0", text(form, R.id.tv_fragment_jizhang_daishou_allmoney));
        // Keys 1, 0, 0: a collection of 100 from the 300 owed.
        keys(form, R.id.bt3, R.id.bt16, R.id.bt16);
        Book.pickCustomer(form, R.id.tv_fragment_jizhang_zhuanzhang_kehu, name);

        Book.save(form, R.id.bt14);
        assertEquals("保存成功", AppHost.toast());
        // StaticData.daiShou drops by the amount collected as soon as the save succeeds: 300 - 100
        // = 200.
        assertEquals(200.0, StaticData.daiShou, 0.001);
        TallyBooksBean.TallyInfoBosBean entry = Book.entries(Book.today()).get(0);
        assertEquals("C", entry.getFtallyType());
        assertEquals("H", entry.getFinOutPriceType());
        assertEquals("F", entry.getFaccountType());
        assertEquals("100.00", entry.getFtallyPrice());

        Book.back(main, form);
        shows(main, R.id.tv_fragment_zhangben_main_daishou, "200.00");
        // The collection also counts as today's income, so ri_shou shows 100.00.
        shows(main, R.id.tv_fragment_zhangben_ri_shou, "100.00");
    }

    @Test
    public void receivableEditedWithoutANewPictureKeepsItsReceipt() {
        // Saving an edited collection without picking a picture keeps the stored receipt.
        Activity main = Book.signIn();
        // Two entries for one customer: 300 owed, and a 100 collection with a stored receipt path.
        String id = Book.customerId(Book.customer());
        Book.entry("B", "G", "300", Book.today(), id);
        Book.entry("C", "H", "100", Book.today(), id, "", "upload/receipt.png");
        Book.tab(main);
        main.findViewById(R.id.rl_fragment_zhangben_jintian).performClick();
        Activity flow = AppHost.startNext(main);
        RecyclerView list = (RecyclerView) flow.findViewById(R.id.rv_activity_liushui);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The row whose texts include 待收转入 is the collection; each matching row is tapped, and one
        // match is expected.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.find(list.getChildAt(i), "待收转入") != null) {
                list.getChildAt(i).performClick();
            }
        }
        Activity detail = AppHost.startNext(flow);
        detail.findViewById(R.id.btn_activity_mingxixiangqing_edit).performClick();
        Activity form = AppHost.startNext(detail);
        // Saved without touching the picture button.
        Book.save(form, R.id.bt14);
        assertEquals("保存成功", AppHost.toast());
        // Only the H entry is checked; it must keep the receipt path it was seeded with.
        for (TallyBooksBean.TallyInfoBosBean e : Book.entries(Book.today())) {
            if ("H".equals(e.getFinOutPriceType())) {
                assertEquals("upload/receipt.png", e.getFtallyImg());
            }
        }
    }

    @Test
    public void receivableCameraIconOpensThePictureChoiceOnTheFirstTap() {
        // One tap on the receivable form's camera icon offers gallery or camera.
        Activity form = Book.form(Book.tab(), 2);
        // Earlier dialogs are cleared, so the dialog found below can only come from this tap.
        ShadowDialog.reset();
        form.findViewById(R.id.iv_fragment_jizhang_zhuanzhang_xiangji).performClick();
        // Running the main looper lets a dialog shown through posted work appear before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no picture dialog", d != null && d.isShowing() && AppHost.find(d.getWindow().getDecorView(), "拍照") != null);
    }

    @Test
    public void monthFlowListsTheEntriesUnderTheirDayAndHidesTheAmounts() {
        Activity main = Book.signIn();
        // An expense of 8 and an income of 45.5, both dated today.
        Book.entry("A", "C", "8", Book.today(), "");
        Book.entry("B", "E", "45.5", Book.today(), "");
        Book.tab(main);
        main.findViewById(R.id.rl_fragment_zhangben_benyue).performClick();
        Activity flow = AppHost.startNext(main);
        RecyclerView list = (RecyclerView) flow.findViewById(R.id.rv_activity_liushui);
        // Waits until the adapter holds both rows, then lays the list out so its row views exist.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        layOut(list);

        List<String> shown = AppHost.texts(flow);
        // Expenses show with a minus sign and incomes with a plus, each to two decimals.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("其它支出", "-8.00", "租赁收入", "+45.50")));
        // One day header, above the day's first entry, with the day's sums.
        View first = list.getChildAt(0);
        // Only the day's first row carries the day header; its sums, 45.5 income and 8 expense,
        // show without the padded decimals the rows use.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_item_liushui_child_date).getVisibility());
        assertEquals("45.5", ((android.widget.TextView) first.findViewById(R.id.iv_item_liushui_child_shouru)).getText().toString());
        assertEquals("8", ((android.widget.TextView) first.findViewById(R.id.iv_item_liushui_child_zhichu)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.iv_item_liushui_child_date).getVisibility());

        // The head bar's right-hand text masks the amounts; the list is laid out again before its
        // texts are read.
        flow.findViewById(R.id.tv_layout_head_righttext).performClick();
        layOut(list);
        assertFalse(AppHost.texts(flow).contains("-8.00"));
        assertTrue(AppHost.texts(flow).contains("****"));
    }

    @Test
    public void entryIsViewedEditedAndDeletedFromTheFlow() {
        Activity main = Book.signIn();
        // One expense of 20 made through the API, whose account type A the detail screen shows as
        // 现金.
        Book.entry("A", "A", "20", Book.today(), "");
        Book.tab(main);
        main.findViewById(R.id.rl_fragment_zhangben_jintian).performClick();
        Activity flow = AppHost.startNext(main);
        RecyclerView list = (RecyclerView) flow.findViewById(R.id.rv_activity_liushui);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        layOut(list);
        list.getChildAt(0).performClick();
        Activity detail = AppHost.startNext(flow);
        assertEquals("进货支出", text(detail, R.id.tv_activity_mingxixiangqing_type));
        android.widget.ImageView icon = detail.findViewById(R.id.iv_activity_mingxixiangqing_type);
        // The type icon is checked by the resource its bitmap was created from.
        assertEquals(R.mipmap.jinhuozhichu_select, shadowOf(((android.graphics.drawable.BitmapDrawable) icon.getDrawable()).getBitmap()).getCreatedFromResId());
        assertEquals("20.00", text(detail, R.id.tv_activity_mingxixiangqing_money));
        assertEquals("现金", text(detail, R.id.tv_activity_mingxixiangqing_paytype));

        // The form opens on the entry: backspace to "2", then 5 gives 25.
        detail.findViewById(R.id.btn_activity_mingxixiangqing_edit).performClick();
        Activity form = AppHost.startNext(detail);
        assertEquals("20.00", text(form, R.id.et_fragment_jizhang_zhichu_money));
        // Four backspaces take 20.00 through 20.0, 20. and 20 down to 2.
        keys(form, R.id.llBack, R.id.llBack, R.id.llBack, R.id.llBack, R.id.bt8);
        Book.save(form, R.id.bt14);
        assertEquals("保存成功", AppHost.toast());
        Book.back(detail, form);
        // The detail shows the new amount as 25, while the backend stores 25.00.
        assertEquals("25", text(detail, R.id.tv_activity_mingxixiangqing_money));
        assertEquals("25.00", Book.entries(Book.today()).get(0).getFtallyPrice());

        // Closing the detail and handing its result to the flow makes the list reload; layOut runs
        // inside the wait because each poll needs fresh row views.
        detail.findViewById(R.id.iv_layout_head_back).performClick();
        Book.back(flow, detail);
        AppHost.waitUntil(() -> {
            layOut(list);
            return AppHost.texts(flow).contains("-25.00");
        });

        list.getChildAt(0).performClick();
        Activity again = AppHost.startNext(flow);
        // The head bar's right icon opens the options, where 删除 deletes the entry and closes the
        // detail.
        again.findViewById(R.id.iv_layout_head_righticon).performClick();
        AppHost.waitUntil(() -> true);
        AppHost.option("删除");
        AppHost.waitUntil(again::isFinishing);
        assertTrue(Book.entries(Book.today()).isEmpty());
        Book.back(flow, again);
        // With no entries left, the flow shows its empty view.
        AppHost.waitUntil(() -> flow.findViewById(R.id.tv_activity_liushui_empty).getVisibility() == View.VISIBLE);
    }

    /**
     * Measures and lays the list out at a fixed 1080 by 1920 so it creates row views; without a
     * layout pass, getChildAt has nothing to return.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Writes a 40 by 30 single-colour PNG to the cache dir as receipt.png, replacing the file from
     * any earlier call, and returns it.
     */
    private static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void copy(File from, File to) throws Exception {
        // REPLACE_EXISTING lets a second copy to the same target succeed.
        java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    /** Stand-in for the phone's gallery: one picture, its path under DATA as the media store gives it. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * Must be set before the provider is queried or opened, since both read it.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its URI or projection, returns one row whose only column is
            // the DATA path of picture.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{android.provider.MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture.getPath()});
            return cursor;
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            // Serves the picture's bytes read-only for any URI and mode.
            return android.os.ParcelFileDescriptor.open(picture, android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/png";
        }

        /**
         * Writes are not supported: insert gives no URI, and delete and update touch no rows.
         */
        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
