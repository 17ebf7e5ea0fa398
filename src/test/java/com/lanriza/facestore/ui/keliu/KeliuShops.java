package com.lanriza.facestore.ui.keliu;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.MainActivity;
import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.keliu.activity.KeliujiluActivity;
import com.lanriza.facestore.ui.keliu.activity.keliujilu.KeliuXinFragment;
import com.lanriza.facestore.ui.login.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

import server.BackendServer;
import server.PaidVip;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shop owners of our own on the backend stand-in, with the captures their cameras made, and the taps the
 * visitor-flow tests make. Owner 1 is only read (analysis); owner 2's visitors get re-classified, one
 * visitor per test; owner 3's cameras see one more visitor during the overview test.
 */
final class KeliuShops {
    static final String OWNER1 = "13610000001", OWNER2 = "13610000002", OWNER3 = "13610000003", PASSWORD = "654321";
    /** Owner 2's first shop, and the shop whose 23 new faces fill more than one page. */
    static final String SHOP_A = "客流甲店", SHOP_B = "客流乙店";
    /** Days back of owner 1's earlier captures (another month) and of owner 2's second visit of 普通壬. */
    static final int EARLIER = 70, LAST_WEEK = 5;

    private static boolean loaded;
    private static int nextCapture = 91900;

    private KeliuShops() {
    }

    static synchronized BackendServer server() {
        BackendServer server = AppHost.backend();
        if (loaded) {
            return server;
        }
        JsonObject seed = new JsonObject();
        JsonArray users = new JsonArray(), shops = new JsonArray(), persons = new JsonArray(), visits = new JsonArray();
        users.add(obj("fuserId", 91001, "fuserName", "keliu1", "fnickName", "客流店主一", "fphone", OWNER1, "_password", PASSWORD));
        users.add(obj("fuserId", 91002, "fuserName", "keliu2", "fnickName", "客流店主二", "fphone", OWNER2, "_password", PASSWORD));
        users.add(obj("fuserId", 91003, "fuserName", "keliu3", "fnickName", "客流店主三", "fphone", OWNER3, "_password", PASSWORD));
        shops.add(obj("fshopId", 91001, "fshopName", "客流总店", "fuserId", 91001));
        shops.add(obj("fshopId", 91011, "fshopName", SHOP_A, "fuserId", 91002));
        shops.add(obj("fshopId", 91012, "fshopName", SHOP_B, "fuserId", 91002));
        shops.add(obj("fshopId", 91021, "fshopName", "客流丙店", "fuserId", 91003));
        // owner 1: one person of each group
        String[][] p1 = {{"91001", "A", "常客甲"}, {"91002", "B", "贵宾乙"}, {"91003", "G", "意向丙"}, {"91004", "F", "业务丁"},
                {"91005", "D", "失信戊"}, {"91006", "E", "拉黑己"}, {"91007", "E", "法院庚"}};
        for (String[] p : p1) {
            persons.add(person(p[0], 91001, p[1], p[2]));
        }
        // owner 2: the visitors the list tests work on
        String[][] p2 = {{"91011", "B", "贵宾丙"}, {"91012", "A", "普通丁"}, {"91013", "G", "意向戊"}, {"91014", "E", "黑名单己"},
                {"91015", "C", "白名单庚"}, {"91016", "E", "法院辛"}, {"91017", "A", "普通壬"}};
        for (String[] p : p2) {
            persons.add(person(p[0], 91002, p[1], p[2]));
        }
        persons.add(person("91021", 91003, "B", "贵宾癸"));
        persons.add(person("91022", 91003, "A", "普通子"));
        // today in owner 1's shop: VIP twice, every other group once, two new faces: 10 visits
        int id = 91001;
        for (String p : new String[]{"91002", "91002", "91001", "91003", "91004", "91005", "91006", "91007"}) {
            visits.add(visit(id++, 91001, p, null, 0));
        }
        visits.add(visit(id++, 91001, null, "k10-face-1", 0));
        visits.add(visit(id++, 91001, null, "k10-face-2", 0));
        // two months back: one VIP and two normal visits
        visits.add(visit(id++, 91001, "91002", null, EARLIER));
        visits.add(visit(id++, 91001, "91001", null, EARLIER));
        visits.add(visit(id++, 91001, "91001", null, EARLIER));
        // owner 2, shop A today: each person once and one new face; 普通壬 also came last week
        for (String[] p : p2) {
            visits.add(visit(id++, 91011, p[0], null, 0));
        }
        visits.add(visit(id++, 91011, null, "k10-face-a", 0));
        visits.add(visit(id++, 91011, "91017", null, LAST_WEEK));
        // owner 2, shop B today: 23 new faces
        for (int i = 0; i < 23; i++) {
            visits.add(visit(id++, 91012, null, "k10-face-b" + i, 0));
        }
        // owner 3 today: VIP once, normal twice, a new face
        for (String p : new String[]{"91021", "91022", "91022", null}) {
            visits.add(visit(id++, 91021, p, p == null ? "k10-face-c" : null, 0));
        }
        seed.add("users", users);
        seed.add("shops", shops);
        seed.add("persons", persons);
        seed.add("visits", visits);
        server.load(seed);
        PaidVip.set(server, "91001", true);
        PaidVip.set(server, "91002", true);
        PaidVip.set(server, "91003", true);
        loaded = true;
        return server;
    }

    private static JsonObject person(String id, int owner, String type, String name) {
        JsonObject p = obj("fpersonId", Integer.parseInt(id), "_owner", owner, "ftype", type, "fpersonName", name,
                "fgender", "A", "fimageUrl", "upload/seed/k10-person-" + id + ".png");
        if ("E".equals(type)) {
            // 法院… are on the court's list, the others on the owner's own
            p.addProperty("fblacklistType", name.startsWith("法院") ? "B" : "A");
            p.addProperty("fblackReason", "欠款不还");
        }
        if ("C".equals(type)) {
            p.addProperty("fwhitelistType", "B");
        }
        return p;
    }

    private static JsonObject visit(int id, int shop, String person, String face, int daysAgo) {
        JsonObject v = obj("fvisitId", id, "fshopId", shop, "fimageUrl", "upload/capture/k10-" + id + ".png",
                "fsimilarDegree", "0.9");
        if (person != null) {
            v.addProperty("fpersonId", Integer.parseInt(person));
        }
        if (face != null) {
            v.addProperty("fface", face);
        }
        if (daysAgo == 0) {
            v.addProperty("fminutesAgo", 1);
        } else {
            v.addProperty("fdaysAgo", daysAgo);
        }
        return v;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else {
                o.addProperty((String) kv[i], (String) v);
            }
        }
        return o;
    }

    /** A capture of a known person by owner 3's camera, now. */
    static void captureAtShopC(String personId) {
        JsonObject seed = new JsonObject();
        JsonArray visits = new JsonArray();
        visits.add(visit(nextCapture++, 91021, personId, null, 0));
        seed.add("visits", visits);
        server().load(seed);
    }

    /** Signs in as AppHost.signIn does, keeping the controller of the screen the login opens. */
    static ActivityController<MainActivity> signInKept(String owner) {
        server();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_activity_login_username)).setText(owner);
        ((EditText) login.findViewById(R.id.et_activity_login_password)).setText(PASSWORD);
        login.findViewById(R.id.btn_activity_login_login).performClick();
        AppHost.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
    }

    /** Signs the owner in; a VIP lands on tab 0. */
    static Activity signIn(String owner) {
        server();
        return AppHost.signIn(owner, PASSWORD);
    }

    /** The 记录 screen from tab 0, with its pages loaded. */
    static KeliujiluActivity records(Activity main) {
        main.findViewById(R.id.tv_fragment_keliu_jilu).performClick();
        KeliujiluActivity records = (KeliujiluActivity) AppHost.startNext(main);
        AppHost.waitUntil(() -> !page(records, 2).fangkes.isEmpty());
        return records;
    }

    static KeliuXinFragment page(KeliujiluActivity records, int index) {
        return (KeliuXinFragment) records.list.get(index);
    }

    static ListView list(KeliuXinFragment page) {
        return (ListView) page.getView().findViewById(R.id.lv_fragment_keliu_xin);
    }

    /** The shown row of the visitor with this name. */
    static View row(KeliuXinFragment page, String name) {
        AppHost.waitUntil(() -> has(page, name)); // each page loads on its own request
        ListView list = list(page);
        for (int i = 0; i < page.fangkes.size(); i++) {
            if (name.equals(page.fangkes.get(i).getFvisitName())) {
                list.setSelection(i);
                AppHost.waitUntil(() -> true);
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError(name + " not on the page");
    }

    static void tapRow(KeliuXinFragment page, String name) {
        View row = row(page, name);
        ListView list = list(page);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, position);
    }

    static boolean has(KeliuXinFragment page, String name) {
        for (int i = 0; i < page.fangkes.size(); i++) {
            if (name.equals(page.fangkes.get(i).getFvisitName())) {
                return true;
            }
        }
        return false;
    }

    /** The person as the stand-in stores it, read with the signed-in owner's token. */
    static JsonObject stored(String personId) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    com.lanriza.facestore.data.StaticData.baseUrl + "person/" + personId).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + com.lanriza.facestore.data.StaticData.token);
            try (java.io.Reader in = new java.io.InputStreamReader(c.getInputStream(), "UTF-8")) {
                return new com.google.gson.JsonParser().parse(in).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The row menu that a tap on a row's 身份 opened last. */
    static View rowMenu(KeliuXinFragment page, String name) {
        KeliuShops.row(page, name).findViewById(R.id.ll_item_fangke_shenfen).performClick();
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the option with this text in the dialog showing now. */
    static void tapInDialog(String text) {
        AppHost.waitUntil(() -> true);
        if (!tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) {
            throw new AssertionError("no " + text + " in the dialog");
        }
    }

    /** Taps the shown view with this text under root. */
    static boolean tap(View root, String text) {
        AppHost.waitUntil(() -> true);
        return tapIn(root, text);
    }

    private static boolean tapIn(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            // the touch lands on the nearest view that listens for it
            View target = root;
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapIn(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * In the date range dialog showing now: picks begin (tapping 开始时间) and end (结束时间) on the wheels as
     * a user turns them, then taps 确定.
     */
    static void pickRange(LocalDate begin, LocalDate end) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        tapStartingWith(root, "开始时间");
        turnWheels(root, begin);
        tapStartingWith(root, "结束时间");
        turnWheels(root, end);
        AppHost.settle(); // a late reply for the range shown would overwrite the new range's pages
        tap(root, "确定");
    }

    private static void tapStartingWith(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tapStartingWith(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private static void turnWheels(View root, LocalDate date) {
        java.util.List<NumberPicker> wheels = new java.util.ArrayList<>();
        collectWheels(root, wheels);
        turn(wheels.get(0), date.getYear());
        turn(wheels.get(1), date.getMonthValue());
        turn(wheels.get(2), date.getDayOfMonth());
    }

    private static void collectWheels(View root, java.util.List<NumberPicker> out) {
        if (root instanceof NumberPicker) {
            out.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collectWheels(((ViewGroup) root).getChildAt(i), out);
            }
        }
    }

    /** Turns a wheel to a value; the wheel tells its listener as a fling would. */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        NumberPicker.OnValueChangeListener listener = ReflectionHelpers.getField(wheel, "mOnValueChangeListener");
        listener.onValueChange(wheel, old, value);
    }
}
