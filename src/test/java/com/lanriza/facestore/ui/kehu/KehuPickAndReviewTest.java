/*
 * Tests the review form reached from a customer's details screen, and the two customer pickers, by
 * driving real views and checking the backend through MyApiManager. newReview and submit are
 * shared across tests. newReview returns the details screen and the form it launched. submit
 * clears earlier toasts before tapping the header button, so the toast it returns belongs to that
 * tap. texts and firstWheel walk a view tree depth first: one gathers every TextView's text in
 * child order, the other finds the first NumberPicker. One picker test swaps the io scheduler for
 * an RxJava TestScheduler to decide when a request may answer.
 */
package com.lanriza.facestore.ui.kehu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.model.TradeBean;
import com.lanriza.facestore.ui.kehu.activity.KehuActivity;
import com.lanriza.facestore.ui.kehu.activity.KehuEasyActivity;
import com.lanriza.facestore.ui.kehu.activity.TianjiapingjiaActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.lanriza.facestore.ui.kehu.CustomerScreens.back;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.customer;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.name;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.open;
import static com.lanriza.facestore.AppHost.option;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.signIn;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.stored;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.tab;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.text;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A trade review added and edited from a customer's review tab, and a customer picked for another
 * screen (the circle's search, the account book's income form), each from the app's start; then
 * the review form's required fields.
 */
@RunWith(AppTestRunner.class)
public class KehuPickAndReviewTest {

    /** Opens the review tab's form for a new review of a fresh customer; returns {details, form}. */
    private static Activity[] newReview(String name) {
        // A fresh type B customer, so its review tab starts with no trades.
        Activity main = signIn(null);
        customer(name, "B", "13955556666");
        Activity details = open(tab(main), name);
        // The add icon of the review tab launches the review form from details.
        details.findViewById(R.id.iv_fragment_pingjia_pingjia).performClick();
        return new Activity[]{details, AppHost.startNext(details)};
    }

    /** Taps 提交 and waits until the form closes or says something; returns the toast. */
    private static String submit(Activity form) {
        // toast() reports the latest toast, so older ones are cleared first. Otherwise a message
        // from an earlier submit would end the wait at once.
        ShadowToast.reset();
        form.findViewById(R.id.tv_layout_head_righttext).performClick();
        // Either outcome ends the wait: a closing form means the review was accepted, and a toast
        // carries the refusal.
        AppHost.waitUntil(() -> form.isFinishing() || AppHost.toast() != null);
        return AppHost.toast();
    }

    private static List<TradeBean> trades(String personId) {
        // Reads the person's trades straight from the backend, blocking until the first answer
        // arrives.
        return MyApiManager.GetApiManager().trade(personId, "1", "20").blockingFirst().getItems();
    }

    /**
     * EditText and Button extend TextView, so typed and button text are gathered too. A view that
     * is neither a TextView nor a ViewGroup adds nothing.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * The search is depth first, so in the date dialog the first wheel met in child order is
     * returned, and the test treats it as the year. It returns null if the tree holds no
     * NumberPicker.
     */
    private static NumberPicker firstWheel(View v) {
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker found = firstWheel(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void reviewIsAddedThenEditedFromTheCustomersReviewTab() {
        String name = name("评价");
        Activity[] screens = newReview(name);
        Activity details = screens[0];
        Activity form = screens[1];
        assertEquals(TianjiapingjiaActivity.class, form.getClass());
        assertEquals("添加评价", text(form, R.id.tv_layout_head_title));

        type(form, R.id.et_activity_tianjiapingjia_fmoney, "1200");
        form.findViewById(R.id.tv_activity_tianjiapingjia_fpayway).performClick();
        option("微信");
        form.findViewById(R.id.tv_activity_tianjiapingjia_fcommenttype).performClick();
        option("好评");
        ViewGroup tags = form.findViewById(R.id.flowlayout);
        // Tags at positions 0 and 2 are chosen. They come back on the details tab, in that order,
        // as 付款及时 and 砍价厉害.
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        type(form, R.id.et_activity_tianjiapingjia_fdeliveryAddress, "南京路1号");
        // The delivery day: a year back on the date wheels.
        form.findViewById(R.id.tv_activity_tianjiapingjia_fdeliveryDate).performClick();
        NumberPicker year = firstWheel(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        year.setValue(year.getValue() - 1);
        // setValue does not call the change listener, so the listener is called by hand. The old
        // value it gets is the new year plus one.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue() + 1, year.getValue());
        option("确定");
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        // The field shows only the day as yyyy-MM-dd. The backend stores it with 00:00:00 added,
        // as the checks below show.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(lastYear.getTime());
        assertEquals(day, text(form, R.id.tv_activity_tianjiapingjia_fdeliveryDate));

        submit(form);
        assertTrue(form.isFinishing());
        back(details, form);
        ListView reviews = details.findViewById(R.id.lv_fragment_pingjia);
        // More than one row means the new review has loaded. Row 0 is that review, rebuilt with
        // getView to read its texts.
        AppHost.waitUntil(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() > 1);
        assertTrue(texts(reviews.getAdapter().getView(0, null, reviews))
                .containsAll(Arrays.asList(day, "微信", "南京路1号", "1200")));
        // One good review out of one gives 100%, and the tag strip lists the two tapped tags.
        AppHost.waitUntil(() -> "100%".equals(text(details, R.id.iv_fragment_pingjia_good))
                && texts(details.findViewById(R.id.flowlayout)).equals(Arrays.asList("付款及时", "砍价厉害")));
        String personId = stored(name).getFpersonId();
        TradeBean saved = trades(personId).get(0);
        // Stored codes: 微信 is C, 好评 is A, and 差评, chosen later, is also C.
        assertEquals("C", saved.getFpayWay());
        assertEquals("A", saved.getFcommentType());
        assertEquals(day + " 00:00:00", saved.getFdeliveryDate());

        // The review opens filled in; a lower amount and a bad rating replace the old ones, the day stays.
        AppHost.settle(); // the reloads after the first review answer before the edit's
        reviews.performItemClick(null, 0, 0);
        Activity edit = AppHost.startNext(details);
        AppHost.waitUntil(() -> "1200".equals(text(edit, R.id.et_activity_tianjiapingjia_fmoney)));
        assertEquals("编辑评价", text(edit, R.id.tv_layout_head_title));
        assertEquals("微信", text(edit, R.id.tv_activity_tianjiapingjia_fpayway));
        assertEquals("好评", text(edit, R.id.tv_activity_tianjiapingjia_fcommenttype));
        type(edit, R.id.et_activity_tianjiapingjia_fmoney, "900");
        edit.findViewById(R.id.tv_activity_tianjiapingjia_fcommenttype).performClick();
        option("差评");
        submit(edit);
        assertTrue(edit.isFinishing());
        back(details, edit);
        // The only review is now bad, so the good rate falls to 0%.
        AppHost.waitUntil(() -> "0%".equals(text(details, R.id.iv_fragment_pingjia_good)));
        List<TradeBean> now = trades(personId);
        // There is still one trade, because editing replaces the review rather than adding one.
        assertEquals(1, now.size());
        assertEquals("900", now.get(0).getFmoney());
        assertEquals("C", now.get(0).getFcommentType());
        assertEquals(day + " 00:00:00", now.get(0).getFdeliveryDate());
    }

    @Test
    public void customerFoundInThePickerFillsTheCirclesSearch() {
        Activity main = signIn(null);
        // Types A and B: the list count of 2 below takes in both.
        customer("安选", "A", "13966667777");
        customer("周选", "B", "13966668888");
        main.findViewById(R.id.layoutContainer).performClick();
        // layoutContainer on the main screen opens the circle's search screen.
        Activity search = AppHost.startNext(main);
        search.findViewById(R.id.ll_activity_sousuo_kehu).performClick();
        // The customers' request is held back until a type has been picked.
        TestScheduler held = new TestScheduler();
        // While the picker starts, work scheduled on io is queued on held instead of running.
        // triggerActions runs it later.
        RxJavaPlugins.setIoSchedulerHandler(s -> held);
        Activity picker;
        try {
            picker = AppHost.startNext(search);
        } finally {
            // Restored in finally, so the rest of the test uses the usual io scheduler even if
            // starting the picker throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        assertEquals(KehuEasyActivity.class, picker.getClass());
        picker.findViewById(R.id.tv_type).performClick();
        option("VIP客户");
        // Only now, after a type has been chosen, does the held request run.
        held.triggerActions();
        ListView list = picker.findViewById(R.id.lv_contacts);
        AppHost.waitUntil(() -> list.getAdapter().getCount() == 2);

        type(picker, R.id.et_search, "周");
        // The search filters at once, leaving only 周选.
        assertEquals(1, list.getAdapter().getCount());
        // populateItems creates the row views, so getChildAt(0) is not null.
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.rl_item_contact_main).performClick();
        assertTrue(picker.isFinishing());
        // The picker closes with result code 1 and the person id in the id extra. The search
        // screen then puts the name in its box.
        assertEquals(1, shadowOf(picker).getResultCode());
        assertEquals(stored("周选").getFpersonId(), shadowOf(picker).getResultIntent().getStringExtra("id"));
        back(search, picker);
        assertEquals("周选", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
    }

    @Test
    public void customerFoundByPhoneInTheIncomeFormsPickerIsTheOneReturned() {
        Activity main = signIn(null);
        customer("安收", "A", "13977770001");
        customer("周收", "A", "13977770002");
        main.findViewById(R.id.rb_zhangben).performClick();
        // The account book tab builds its page later, so the button is awaited before the tap.
        AppHost.waitUntil(() -> main.findViewById(R.id.btn_fragment_zhangben_jizhang) != null);
        main.findViewById(R.id.btn_fragment_zhangben_jizhang).performClick();
        Activity form = AppHost.startNext(main);
        ((android.support.design.widget.TabLayout) form.findViewById(R.id.tl_activity_jizhang)).getTabAt(1).select();
        AppHost.waitUntil(() -> true);
        form.findViewById(R.id.tv_fragment_jizhang_shouru_kehu).performClick();
        Activity picker = AppHost.startNext(form);
        // This flow uses KehuActivity as its picker, while the circle's search uses
        // KehuEasyActivity.
        assertEquals(KehuActivity.class, picker.getClass());
        ListView list = picker.findViewById(R.id.lv_contacts);
        AppHost.waitUntil(() -> list.getAdapter().getCount() == 2);

        // 0002 is found only in 周收's phone 13977770002, not in 13977770001, so the first row left
        // is that customer.
        type(picker, R.id.et_search, "0002");
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.rl_item_contact_main).performClick();
        back(form, picker);
        // The picked customer's name fills the income form's customer field.
        assertEquals("周收", text(form, R.id.tv_fragment_jizhang_shouru_kehu));
    }

    @Test
    public void reviewFormRefusesAMissingAmountPayWayOrRating() {
        String name = name("缺项");
        Activity form = newReview(name)[1];
        // Each submit names only the first missing field, in the order amount, pay way, rating, so
        // the fields are filled in one at a time.
        assertEquals("交易金额不能为空", submit(form));
        type(form, R.id.et_activity_tianjiapingjia_fmoney, "50");
        assertEquals("交易方式不能为空", submit(form));
        form.findViewById(R.id.tv_activity_tianjiapingjia_fpayway).performClick();
        option("现金");
        assertEquals("评价类型不能为空", submit(form));
        assertFalse(form.isFinishing());
        // No refused submit reached the backend.
        assertTrue(trades(stored(name).getFpersonId()).isEmpty());
    }
}
