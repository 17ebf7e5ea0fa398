package com.lanriza.facestore.ui.zhangben;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.model.TallyBooksBean;

import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The user's steps through the account-book screens, for the tests of this package: tab 3 of a
 * fresh account, the forms' keypad, the option and date dialogs, the customer picker, and
 * entries made or read through the app's own API.
 */
final class Book {
    static final String PASSWORD = "123456";
    private static int customers;

    private Book() {
    }

    static String day(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static String today() {
        return day(Calendar.getInstance());
    }

    /** Signs a fresh account in; returns MainActivity. */
    static Activity signIn() {
        return AppHost.signIn(AppHost.newAccount(PASSWORD), PASSWORD);
    }

    /** Signs a fresh account in and taps tab 3; returns MainActivity once the summary has answered. */
    static Activity tab() {
        return tab(signIn());
    }

    /** Taps tab 3; returns once the summary has answered. */
    static Activity tab(Activity main) {
        main.findViewById(R.id.rb_zhangben).performClick();
        AppHost.waitUntil(() -> main.findViewById(R.id.tv_fragment_zhangben_yue_zhi) != null
                && text(main, R.id.tv_fragment_zhangben_yue_zhi).length() > 0
                && text(main, R.id.tv_fragment_zhangben_ri_zhi).length() > 0
                && text(main, R.id.tv_fragment_zhangben_zhou_zhi).length() > 0);
        return main;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows the text. */
    static void shows(Activity a, int id, String expected) {
        try {
            AppHost.waitUntil(() -> expected.equals(text(a, id)));
        } catch (AssertionError e) {
            throw new AssertionError("expected " + expected + " but the screen shows " + text(a, id));
        }
    }

    /** Taps 记一笔 on the summary and returns the form, on the tab given (0 expense, 1 income, 2 receivable). */
    static Activity form(Activity main, int tab) {
        main.findViewById(R.id.btn_fragment_zhangben_jizhang).performClick();
        Activity form = AppHost.startNext(main);
        ((android.support.design.widget.TabLayout) form.findViewById(R.id.tl_activity_jizhang)).getTabAt(tab).select();
        AppHost.waitUntil(() -> true);
        return form;
    }

    static void keys(Activity form, int... ids) {
        for (int id : ids) {
            form.findViewById(id).performClick();
        }
    }

    /** Gives the result the finished screen `to` set back to `from`, which started it. */
    static void back(Activity from, Activity to) {
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    /** Taps save and waits until the form closes or says something. */
    static void save(Activity form, int button) {
        org.robolectric.shadows.ShadowToast.reset();
        form.findViewById(button).performClick();
        AppHost.waitUntil(() -> form.isFinishing() || AppHost.toast() != null);
    }

    /** In the date dialog showing, turns the year wheel one year back and confirms. */
    static void yearBack() {
        Dialog d = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(d.getWindow().getDecorView(), wheels);
        NumberPicker year = wheels.get(0);
        int old = year.getValue();
        year.setValue(old - 1);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, old, old - 1);
        AppHost.option("确定");
    }

    private static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the customer field of the form, picks the named customer in the list that opens. */
    static void pickCustomer(Activity form, int field, String name) {
        form.findViewById(field).performClick();
        Activity picker = AppHost.startNext(form);
        ListView list = (ListView) picker.findViewById(R.id.lv_contacts);
        AppHost.waitUntil(() -> row(list, name) != null);
        row(list, name).findViewById(R.id.rl_item_contact_main).performClick();
        back(form, picker);
    }

    private static View row(ListView list, String name) {
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** A new customer of the signed-in account, made through the app's API; returns the name. */
    static String customer() {
        String name = "账本客户" + (++customers);
        Map<String, Object> body = new HashMap<>();
        body.put("fpersonName", name);
        body.put("ftype", "A");
        body.put("fphone", String.format("166%08d", customers));
        ok(MyApiManager.GetApiManagerResult().addperson(BaseRequestBody.GetRequestBody(body)).blockingFirst());
        return name;
    }

    static String customerId(String name) {
        for (com.lanriza.facestore.model.KehuInfoBean k : MyApiManager.GetApiManager().persons().blockingFirst().getItems()) {
            if (name.equals(k.getFpersonName())) {
                return k.getFpersonId();
            }
        }
        throw new AssertionError("no customer " + name);
    }

    /** An entry of the signed-in account made through the app's API. */
    static void entry(String type, String kind, String price, String day, String personId) {
        entry(type, kind, price, day, personId, "");
    }

    static void entry(String type, String kind, String price, String day, String personId, String remark) {
        entry(type, kind, price, day, personId, remark, "");
    }

    static void entry(String type, String kind, String price, String day, String personId, String remark, String img) {
        Map<String, Object> body = new HashMap<>();
        body.put("ftallyImg", img);
        body.put("ftallyType", type);
        body.put("finOutPriceType", kind);
        body.put("ftallyPrice", price);
        body.put("ftallyTime", day);
        body.put("faccountType", "A");
        body.put("fremark", remark);
        body.put("fpersonId", personId);
        ok(MyApiManager.GetApiManagerResult().posttallyBooks(BaseRequestBody.GetRequestBody(body)).blockingFirst());
    }

    /** The entries the backend stand-in holds for the signed-in account on that day. */
    static List<TallyBooksBean.TallyInfoBosBean> entries(String day) {
        List<TallyBooksBean.TallyInfoBosBean> out = new ArrayList<>();
        for (TallyBooksBean d : MyApiManager.GetApiManager().gettallyBooks(day, day).blockingFirst().getItems()) {
            out.addAll(d.getTallyInfoBos());
        }
        return out;
    }

    private static void ok(com.lanriza.facestore.model.BaseGsonBean<?> reply) {
        if (!"true".equals(reply.getSuccess())) {
            throw new AssertionError(reply.getMsg());
        }
    }
}
