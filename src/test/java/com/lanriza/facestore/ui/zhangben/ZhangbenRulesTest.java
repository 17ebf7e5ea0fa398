/*
 * Checks the limits behind the account-book forms: how the keypad builds and clears the amount,
 * and that zero and a collection above what is owed are refused with nothing saved. It also checks
 * that an entry dated last year counts only once last year is picked on the summary, and that
 * editing a collection keeps its remark. Each test starts from a freshly signed-in account, seeds
 * data through Book and compares the screen with what the backend stored.
 */
package com.lanriza.facestore.ui.zhangben;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.R;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.TallyBooksBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;

import java.util.Calendar;
import java.util.List;

import static com.lanriza.facestore.ui.zhangben.Book.keys;
import static com.lanriza.facestore.ui.zhangben.Book.shows;
import static com.lanriza.facestore.ui.zhangben.Book.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the account-book jobs rest on: the keypad's amount, amounts and receivables the
 * form refuses, sums by month, and an edit that keeps what it does not change.
 */
@RunWith(AppTestRunner.class)
public class ZhangbenRulesTest {
    /**
     * Amount field of the expense form, used by every test here that types or reads an amount.
     */
    private static final int MONEY = R.id.et_fragment_jizhang_zhichu_money;

    @Test
    public void keypadTakesNineCharactersOrTwoDecimalsAndStartsAfreshForTheNextEntry() {
        Activity form = Book.form(Book.tab(), 0);
        // A 0 typed first is dropped, so the field keeps showing 0.00.
        keys(form, R.id.bt16);
        assertEquals("no leading zero", "0.00", text(form, MONEY));
        // Ten keys, 1 to 9 and then 1 again: the tenth is refused because the amount holds at most
        // nine characters.
        keys(form, R.id.bt3, R.id.bt4, R.id.bt5, R.id.bt7, R.id.bt8, R.id.bt9, R.id.bt11, R.id.bt12, R.id.bt13, R.id.bt3);
        assertEquals("123456789", text(form, MONEY));
        // Nine backspaces clear the nine digits, and the field falls back to 0.00.
        for (int i = 0; i < 9; i++) {
            keys(form, R.id.llBack);
        }
        assertEquals("0.00", text(form, MONEY));
        // 5, point, point, 6, 0, 1: the second point is ignored and the 1 would be a third
        // decimal, so 5.60 stays.
        keys(form, R.id.bt8, R.id.bt15, R.id.bt15, R.id.bt9, R.id.bt16, R.id.bt3);
        assertEquals("5.60", text(form, MONEY));

        // 再记一笔 saves and keeps the form open; the next digit replaces the amount, and the remark is not carried on.
        form.findViewById(R.id.iv_fragment_jizhang_zhichu_edit).performClick();
        AppHost.waitUntil(() -> true);
        View note = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.EditText) note.findViewById(R.id.editText)).setText("午饭");
        note.findViewById(R.id.btn_evluate).performClick();
        // bt6 is the save that keeps the form open.
        Book.save(form, R.id.bt6);
        assertEquals("保存成功", AppHost.toast());
        assertFalse(form.isFinishing());
        // bt5 types 3, which replaces the saved 5.60 instead of being appended to it.
        keys(form, R.id.bt5);
        assertEquals("3", text(form, MONEY));
        assertEquals("5.60", Book.entries(Book.today()).get(0).getFtallyPrice());
        Book.save(form, R.id.bt14);
        List<TallyBooksBean.TallyInfoBosBean> saved = Book.entries(Book.today());
        assertEquals(2, saved.size());
        // The two entries are told apart by price because their order is not fixed; the 3.00 one
        // has an empty remark.
        assertEquals("", ("3.00".equals(saved.get(0).getFtallyPrice()) ? saved.get(0) : saved.get(1)).getFremark());
    }

    @Test
    public void zeroAmountIsRefusedAndNothingIsSaved() {
        Activity form = Book.form(Book.tab(), 0);
        // Saving with nothing typed is refused.
        Book.save(form, R.id.bt14);
        assertEquals("金额必须大于0", AppHost.toast());
        // A point and two zeros still read 0.00 and are refused through the head bar's save as
        // well; the form stays open and the backend holds nothing.
        keys(form, R.id.bt15, R.id.bt16, R.id.bt16);
        assertEquals("0.00", text(form, MONEY));
        Book.save(form, R.id.tv_layout_head_righttext);
        assertEquals("金额必须大于0", AppHost.toast());
        assertFalse(form.isFinishing());
        assertTrue(Book.entries(Book.today()).isEmpty());
    }

    @Test
    public void receivableLargerThanOwedIsRefusedAndWhatIsOwedStays() {
        Activity main = Book.signIn();
        String name = Book.customer();
        Book.entry("B", "G", "300", Book.today(), Book.customerId(name));
        Book.tab(main);
        shows(main, R.id.tv_fragment_zhangben_main_daishou, "300.00");
        Activity form = Book.form(main, 2);
        // Keys 5, 0, 0 ask to collect 500 of the 300 owed.
        keys(form, R.id.bt8, R.id.bt16, R.id.bt16);
        Book.pickCustomer(form, R.id.tv_fragment_jizhang_zhuanzhang_kehu, name);
        Book.save(form, R.id.bt14);
        assertEquals("保存失败", AppHost.toast());
        assertFalse(form.isFinishing());
        // The refusal leaves daiShou at 300 and the backend with only the seeded 300 entry.
        assertEquals(300.0, StaticData.daiShou, 0.001);
        assertEquals(1, Book.entries(Book.today()).size());
    }

    @Test
    public void entryDatedInAnotherMonthCountsOnlyInThatMonth() {
        Activity main = Book.tab();
        Activity form = Book.form(main, 0);
        // Keys 4, 0: an expense of 40.
        keys(form, R.id.bt7, R.id.bt16);
        form.findViewById(R.id.tv_fragment_jizhang_zhichu_tallyTime).performClick();
        Book.yearBack();
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        // The date field now holds the same day one year back, in yyyy-MM-dd.
        assertEquals(Book.day(lastYear), text(form, R.id.tv_fragment_jizhang_zhichu_tallyTime));
        Book.save(form, R.id.bt14);
        assertEquals("保存成功", AppHost.toast());
        assertEquals("40.00", Book.entries(Book.day(lastYear)).get(0).getFtallyPrice());

        Book.back(main, form);
        AppHost.settle(); // the summary's reload answers before another month is picked
        // Dated last year, the 40 counts in none of today's, this month's or the main card's
        // current sums.
        assertEquals("0.00", text(main, R.id.tv_fragment_zhangben_ri_zhi));
        assertEquals("0.00", text(main, R.id.tv_fragment_zhangben_yue_zhi));
        assertEquals("0.00", text(main, R.id.tv_fragment_zhangben_main_zhi));
        main.findViewById(R.id.ll_fragment_zhangben_main_date).performClick();
        Book.yearBack();
        // Only after last year is picked does the main card show it: expense 40.00, and a balance
        // of 0 - 40.
        shows(main, R.id.tv_fragment_zhangben_main_zhi, "40.00");
        shows(main, R.id.tv_fragment_zhangben_main_jieyu, "-40.00");
        assertEquals("0.00", text(main, R.id.tv_fragment_zhangben_yue_zhi));
    }

    @Test
    public void editedCollectionKeepsItsRemarkAndMayRiseToAllThatWasOwed() {
        Activity main = Book.signIn();
        String name = Book.customer();
        String id = Book.customerId(name);
        Book.entry("B", "G", "300", Book.today(), id);
        // A 300 owed and a 100 collection with a remark, both tied to the customer.
        Book.entry("C", "H", "100", Book.today(), id, "现金收回");
        Book.tab(main);
        main.findViewById(R.id.rl_fragment_zhangben_jintian).performClick();
        Activity flow = AppHost.startNext(main);
        RecyclerView list = (RecyclerView) flow.findViewById(R.id.rv_activity_liushui);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The collection's row is found by its type text and opened, and its detail shows the
            // seeded remark.
            if ("待收转入".equals(((android.widget.TextView) row.findViewById(R.id.tv_item_liushui_child_type)).getText().toString())) {
                row.performClick();
            }
        }
        Activity detail = AppHost.startNext(flow);
        assertEquals("现金收回", text(detail, R.id.tv_activity_mingxixiangqing_beizhu));
        detail.findViewById(R.id.btn_activity_mingxixiangqing_edit).performClick();
        Activity form = AppHost.startNext(detail);
        // Six backspaces empty the 100 amount, then 3, 0, 0 raise the collection to 300, exactly
        // what was owed, which is accepted where 500 was not.
        for (int i = 0; i < 6; i++) {
            keys(form, R.id.llBack);
        }
        keys(form, R.id.bt5, R.id.bt16, R.id.bt16);
        Book.save(form, R.id.bt14);
        assertEquals("保存成功", AppHost.toast());

        List<TallyBooksBean.TallyInfoBosBean> saved = Book.entries(Book.today());
        // The H entry is the collection; its price rises to 300.00 while its remark is kept.
        TallyBooksBean.TallyInfoBosBean collected = "H".equals(saved.get(0).getFinOutPriceType()) ? saved.get(0) : saved.get(1);
        assertEquals("300.00", collected.getFtallyPrice());
        assertEquals("现金收回", collected.getFremark());
    }
}
