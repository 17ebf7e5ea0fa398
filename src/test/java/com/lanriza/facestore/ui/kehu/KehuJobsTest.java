/*
 * Drives the customer screens end to end under Robolectric. Each test signs in, creates customers
 * through the CustomerScreens helpers, and taps real views. It then checks both what the screens
 * show and what the backend holds, read back with stored and attachments. A screen opened by a tap
 * is taken with AppHost.startNext and left with back, so each step needs the previous screen to
 * have launched its next one. Loads that finish later are awaited with AppHost.waitUntil, and
 * launched intents are read off the activity's shadow in launch order.
 */
package com.lanriza.facestore.ui.kehu;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.KehuInfoBean;
import com.lanriza.facestore.model.SoloBean;
import com.lanriza.facestore.ui.kehu.activity.CountryActivity;
import com.lanriza.facestore.ui.kehu.activity.NewKehuActivity;
import com.lanriza.facestore.ui.weight.selectimage.PlusImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.lanriza.facestore.ui.kehu.CustomerScreens.attachments;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.back;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.confirm;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.customer;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.name;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.open;
import static com.lanriza.facestore.AppHost.option;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.pickPicture;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.rows;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.save;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.signIn;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.stored;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.tab;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.takePhoto;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.text;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customer jobs of tab 1, each from the app's start (sign in, tap tab 1) against the backend
 * stand-in: the list, a customer's details, a new customer, editing and deleting one, and a note
 * on a visit.
 */
@RunWith(AppTestRunner.class)
public class KehuJobsTest {

    /** The cells of a picture strip, laid out as the screen would. */
    private static View cell(RecyclerView strip, int index) {
        // A RecyclerView creates no child views until it has been measured and laid out, so
        // without these two calls getChildAt would return null; the 1000 by 300 box gives the
        // first cells room to be bound.
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 300);
        // The index counts laid-out children. On a freshly laid-out strip this equals the adapter
        // position, so 0 is the first item.
        return strip.getChildAt(index);
    }

    @Test
    public void customersAreListedAtoZAndFoundByName() {
        // The rows checks below expect exactly the customers made here, so this account starts
        // with none of its own in the list.
        Activity main = signIn(null);
        // The expected rows show how type codes become labels: A is 普通客户, B is VIP and G is 意向客户.
        // An empty phone is accepted.
        customer("周末", "A", "13700001001");
        customer("安然", "B", "13700001002");
        customer("陈晨", "G", "");
        tab(main);

        // Each row reads initial, name and type label, and rows are ordered by initial rather than
        // by creation order. 周末 was created first, but its Z puts it last.
        assertEquals(Arrays.asList("A 安然 VIP", "C 陈晨 意向客户", "Z 周末 普通客户"), rows(main));
        // The search box filters the rows already loaded, so the next check follows without
        // waiting.
        type(main, R.id.et_search, "陈");
        assertEquals(Collections.singletonList("C 陈晨 意向客户"), rows(main));
    }

    @Test
    public void detailsShowTheCustomerItsAttachmentsAndCallOrTextIt() {
        Activity main = signIn(null);
        String name = name("详情");
        customer(name, "B", "13911112222", "upload/seed/person-2.png");
        Activity details = open(tab(main), name);

        // The header groups the 11 digits 3-4-4 with hyphens, while the basic-info field keeps
        // them raw, so both fields are checked.
        assertEquals(name, text(details, R.id.tv_activity_kehuxiangqing_peoplename));
        assertEquals("139-1111-2222", text(details, R.id.tv_activity_kehuxiangqing_phone));
        assertEquals("VIP", text(details, R.id.tv_activity_kehuxiangqing_shenfen));
        assertEquals("13911112222", text(details, R.id.tv_jibenqingkuang_fphone));
        assertTrue(AppHost.texts(details).containsAll(Arrays.asList("基本信息", "来访信息", "交易信息", "评价")));

        RecyclerView grid = (RecyclerView) details.findViewById(R.id.recyclerView);
        // The attachment grid is filled by a later load, so the test waits for exactly the one
        // seeded attachment before tapping its cell.
        AppHost.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        cell(grid, 0).performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees the next
        // launch in order.
        Intent viewer = shadowOf(details).getNextStartedActivity();
        assertEquals(PlusImageActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer is given full addresses: the stored relative path with StaticData.baseUrl in
        // front.
        assertEquals(Collections.singletonList(StaticData.baseUrl + "upload/seed/person-2.png"),
                viewer.getStringArrayListExtra("img_list"));

        // Each icon first offers an option showing the number, and only choosing that option
        // launches the call or message intent.
        details.findViewById(R.id.iv_activity_kehuxiangqing_phone).performClick();
        option("拨打电话 13911112222");
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13911112222", call.getDataString());
        details.findViewById(R.id.iv_activity_kehuxiangqing_message).performClick();
        option("发送信息 13911112222");
        Intent sms = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13911112222", sms.getDataString());
    }

    @Test
    public void newCustomerIsSavedWithPhotoCountryAttachmentAndScannedCard() throws Exception {
        // The form is opened from the new-customer row of the customer tab.
        Activity main = tab(signIn(null));
        main.findViewById(R.id.rl_fragment_kehu_new).performClick();
        Activity form = AppHost.startNext(main);
        assertEquals(NewKehuActivity.class, form.getClass());
        String name = name("新建");
        type(form, R.id.et_activity_kehu_new_name, name);
        type(form, R.id.et_activity_kehu_new_phone, "13912345678");
        form.findViewById(R.id.ll_activity_kehu_new_type).performClick();
        // Choosing VIP客户 here is what makes the backend store ftype B.
        option("VIP客户");

        form.findViewById(R.id.tv_activity_kehu_new_nationality).performClick();
        Activity countries = AppHost.startNext(form);
        assertEquals(CountryActivity.class, countries.getClass());
        // The search narrows the country list. populateItems then makes the ListView create its
        // rows, so item 0 is the first match.
        type(countries, R.id.country_et_search, "日本");
        ListView countryList = (ListView) countries.findViewById(R.id.country_lv_list);
        shadowOf(countryList).populateItems();
        shadowOf(countryList).performItemClick(0);
        // Coming back from the country screen puts the picked name into the nationality field.
        back(form, countries);
        assertEquals("日本", text(form, R.id.tv_activity_kehu_new_nationality));

        form.findViewById(R.id.rl_activity_kehu_new_headicon).performClick();
        // The head icon offers options, and 拍照 leads to the camera, which takePhoto answers.
        option("拍照");
        takePhoto(form);
        RecyclerView strip = (RecyclerView) form.findViewById(R.id.recyclerView);
        // Cell 0 is the add cell that opens the picker. After one picture the adapter counts 2,
        // one more than the single attachment stored at the end.
        cell(strip, 0).performClick();
        pickPicture(form, "shelf.jpg");
        assertEquals(2, strip.getAdapter().getItemCount());

        // The card camera's picture is read with nothing recognised: the form stays as typed.
        form.findViewById(R.id.ll_activity_kehu_new_business_card).performClick();
        // The card camera is started and left at once. A progress bar shows while its picture is
        // read, so the fields are checked only after the bar hides.
        back(form, AppHost.startNext(form));
        AppHost.waitUntil(() -> form.findViewById(R.id.pb_activity_kehu_new_wait).getVisibility() != View.VISIBLE);
        assertEquals(name, text(form, R.id.et_activity_kehu_new_name));
        assertEquals("13912345678", text(form, R.id.et_activity_kehu_new_phone));

        // save returns the toast the form shows after its tap.
        assertEquals("保存成功", save(form));
        assertTrue(form.isFinishing());
        back(main, form);
        // The list reloads after the form closes. X is the initial the list gives this name, and
        // VIP is the label of type B.
        AppHost.waitUntil(() -> rows(main).contains("X " + name + " VIP"));
        KehuInfoBean saved = stored(name);
        assertEquals("B", saved.getFtype());
        assertEquals("13912345678", saved.getFphone());
        assertEquals("日本", saved.getFnationality());
        // The head photo was uploaded, so it is stored as a relative path under upload/.
        assertTrue(saved.getFimageUrl().startsWith("upload/"));
        // The one attachment is the shelf picture picked above.
        assertEquals(1, attachments(saved.getFpersonId()).size());
    }

    @Test
    public void editedCustomerGetsItsNewTypeAndAttachments() throws Exception {
        Activity main = signIn(null);
        String name = name("编辑");
        // Type A makes the edit form start on 普通客户. made keeps the person id used for the
        // attachment query at the end.
        KehuInfoBean made = customer(name, "A", "13922223333", "upload/seed/person-3.png");
        Activity details = open(tab(main), name);
        details.findViewById(R.id.tv_layout_head_righttext).performClick();
        Activity form = AppHost.startNext(details);
        // This is the same form as for a new customer, opened from the details header button and
        // titled for editing.
        assertEquals("编辑客户", text(form, R.id.tv_layout_head_title));
        assertEquals("普通客户", text(form, R.id.tv_activity_kehu_new_type));
        RecyclerView strip = (RecyclerView) form.findViewById(R.id.recyclerView);
        // Two cells: the add cell at position 0 and the seeded attachment at 1.
        AppHost.waitUntil(() -> strip.getAdapter().getItemCount() == 2);

        // The old attachment goes in the viewer, a new one comes from the picker.
        cell(strip, 1).performClick();
        // Tapping an existing attachment opens the viewer, whose header button takes that
        // attachment off. That is why the seed file is gone at the end.
        Activity viewer = CustomerScreens.startCopy(form);
        viewer.findViewById(R.id.tv_layout_head_righttext).performClick();
        back(form, viewer);
        cell(strip, 0).performClick();
        pickPicture(form, "invoice.jpg");
        form.findViewById(R.id.ll_activity_kehu_new_type).performClick();
        // 黑名单 is stored as type E, and the form asks for a reason.
        option("黑名单");
        type(form, R.id.et_activity_kehu_new_because, "收货后拒不付款");

        // The attachments go up first (更新成功), then the customer itself.
        save(form);
        AppHost.waitUntil(form::isFinishing);
        // toast() gives the latest toast, so 保存成功 here is the one shown after the attachments'
        // 更新成功.
        assertEquals("保存成功", AppHost.toast());
        back(details, form);
        // Details reloads after the form returns, so its new label has to be awaited.
        AppHost.waitUntil(() -> "黑名单".equals(text(details, R.id.tv_activity_kehuxiangqing_shenfen)));
        KehuInfoBean saved = stored(name);
        assertEquals("E", saved.getFtype());
        assertEquals("收货后拒不付款", saved.getFblackReason());
        List<String> files = attachments(made.getFpersonId());
        // The invoice replaced the seed file, so there is still one attachment.
        assertEquals(1, files.size());
        assertFalse(files.contains("upload/seed/person-3.png"));
    }

    @Test
    public void deletedCustomerLeavesTheList() {
        Activity main = signIn(null);
        String name = name("删除");
        customer(name, "G", "13933334444");
        Activity details = open(tab(main), name);
        // Deletion is reached through the edit form, not from the details screen itself.
        details.findViewById(R.id.tv_layout_head_righttext).performClick();
        Activity form = AppHost.startNext(details);

        form.findViewById(R.id.btn_activity_kehu_new_delete).performClick();
        // confirm returns the dialog's view, and btn_evluate is the button that carries out the
        // action.
        View dialog = confirm(form);
        assertEquals("确定要删除客户吗？", text(dialog, R.id.editText));
        dialog.findViewById(R.id.btn_evluate).performClick();
        AppHost.waitUntil(form::isFinishing);
        assertEquals("删除成功", AppHost.toast());
        back(details, form);
        // Details closes by itself once the form reports the deletion, which brings main back.
        AppHost.waitUntil(details::isFinishing);
        back(main, details);
        // An empty search shows every customer, so an empty list proves the deleted one was the
        // only customer made.
        type(main, R.id.et_search, "");
        AppHost.waitUntil(() -> rows(main).isEmpty());
        // stored gives null once the backend no longer holds the name.
        assertNull(stored(name));
    }

    @Test
    public void visitNoteIsSavedFromTheVisitsTab() {
        // The demo account's seed customer 张伟 already has visits, so no setup is needed.
        Activity main = tab(signIn(AppHost.DEMO_PHONE));
        Activity details = open(main, "张伟");
        ListView visits = (ListView) details.findViewById(R.id.lv_fragment_laifangxinxi);
        // The list counts more than one row once the visits have loaded.
        AppHost.waitUntil(() -> visits.getAdapter() != null && visits.getAdapter().getCount() > 1);

        // nanoTime makes the note differ from any note an earlier run left on the shared seed
        // customer, so a stale note cannot pass the checks.
        String note = "想订两台 " + System.nanoTime();
        // Tapping a visit row opens a dialog whose EditText holds that visit's note.
        visits.performItemClick(null, 0, 0);
        View dialog = confirm(details);
        ((android.widget.EditText) dialog.findViewById(R.id.editText)).setText(note);
        dialog.findViewById(R.id.btn_evluate).performClick();
        AppHost.waitUntil(() -> "更新成功".equals(AppHost.toast()));
        // Row 0 is rebuilt with getView to read what the list now shows.
        assertEquals(note, text(visits.getAdapter().getView(0, null, visits), R.id.tv_item_laifangxinxi_content));
        // The backend's own first visit must carry the same note, read by blocking on the first
        // answer.
        SoloBean first = MyApiManager.GetApiManager().getsolo(stored("张伟").getFpersonId(), "1", "20").blockingFirst().getItems().get(0);
        assertEquals(note, first.getFcontent());
    }
}
