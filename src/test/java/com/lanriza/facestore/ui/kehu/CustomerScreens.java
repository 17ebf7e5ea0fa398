package com.lanriza.facestore.ui.kehu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.model.KehuInfoBean;
import com.lanriza.facestore.ui.kehu.fragment.SortModel;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The user's steps through the customer screens, for the tests of this package: tab 1, its list,
 * the option and confirm dialogs, the camera and the picture picker answering, and customers made
 * or read through the app's own API.
 */
final class CustomerScreens {
    static final String PASSWORD = "123456";
    private static int made;

    private CustomerScreens() {
    }

    /** Signs the account in (a fresh one when null); returns MainActivity. */
    static Activity signIn(String account) {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CALL_PHONE, android.Manifest.permission.SEND_SMS);
        forgetFileRoots();
        return account == null ? AppHost.signIn(AppHost.newAccount(PASSWORD), PASSWORD)
                : AppHost.signIn(account, AppHost.DEMO_PASSWORD);
    }

    /** Each test has its own external storage; the camera's FileProvider must not keep the roots of another one. */
    static void forgetFileRoots() {
        org.robolectric.util.ReflectionHelpers.setStaticField(android.support.v4.content.FileProvider.class, "sCache",
                new HashMap<>());
    }

    /** Taps tab 1; returns once the list has answered. */
    static Activity tab(Activity main) {
        main.findViewById(R.id.rb_kehu).performClick();
        AppHost.waitUntil(() -> main.findViewById(R.id.lv_contacts) != null
                && "所有客户".equals(((TextView) main.findViewById(R.id.tv_type)).getText().toString()));
        AppHost.settle(); // a later reload would replace what a search filters
        return main;
    }

    /** What the list shows, row by row: "letter name type-label". */
    static List<String> rows(Activity main) {
        ListView list = (ListView) main.findViewById(R.id.lv_contacts);
        shadowOf(list).populateItems();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(((SortModel) list.getAdapter().getItem(i)).sortLetters + " " + text(row, R.id.title) + " "
                    + text(row, R.id.tv_shenfen));
        }
        return out;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types the name into the search box and taps the first row; returns the details screen. */
    static Activity open(Activity main, String name) {
        type(main, R.id.et_search, name);
        ListView list = (ListView) main.findViewById(R.id.lv_contacts);
        AppHost.waitUntil(() -> list.getAdapter().getCount() > 0);
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.rl_item_contact_main).performClick();
        return AppHost.startNext(main);
    }

    /**
     * Starts the screen that `from` asked for last with its own copy of the intent, as a device
     * hands it over (the picture viewer changes the list it is given).
     */
    static Activity startCopy(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return org.robolectric.Robolectric.buildActivity(
                Class.forName(copy.getComponent().getClassName()).asSubclass(Activity.class), copy).setup().get();
    }

    /** Gives the result of the finished screen `to` back to `from`, which started it. */
    static void back(Activity from, Activity to) {
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        AppHost.waitUntil(() -> true);
    }

    /** The view of the confirm dialog (TDialog) the screen shows. */
    static View confirm(Activity a) {
        AppHost.waitUntil(() -> true);
        return ((android.support.v4.app.DialogFragment) ((FragmentActivity) a).getSupportFragmentManager()
                .findFragmentByTag("TDialog")).getView();
    }

    /** Taps 保存 and waits until the form closes or says something; returns the toast. */
    static String save(Activity form) throws InterruptedException {
        // The save button lets one tap a second through.
        Thread.sleep(1100);
        ShadowToast.reset();
        form.findViewById(R.id.tv_layout_head_righttext).performClick();
        AppHost.waitUntil(() -> form.isFinishing() || AppHost.toast() != null);
        return AppHost.toast();
    }

    static void jpeg(File file, int color) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap picture = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The camera app answering the form's last camera request with a photo. */
    static void takePhoto(Activity form) throws IOException {
        Intent camera = shadowOf(form).getNextStartedActivity();
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        jpeg(new File(Environment.getExternalStorageDirectory(), "拍照/" + out.getLastPathSegment()), 0xFF3366CC);
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        forgetFileRoots();
    }

    /** The picture picker answering the form's last request with one picture. */
    static void pickPicture(Activity form, String name) throws IOException {
        Intent pick = shadowOf(form).getNextStartedActivity();
        File picture = new File(form.getCacheDir(), name);
        jpeg(picture, 0xFF33CC66);
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppHost.waitUntil(() -> true);
    }

    /** A customer name no other test uses. */
    static synchronized String name(String prefix) {
        return prefix + "客" + (++made);
    }

    /** A customer of the signed-in account made through the app's API, with these attachments; returns it. */
    static KehuInfoBean customer(String name, String type, String phone, String... files) {
        Map<String, Object> body = new HashMap<>();
        body.put("fpersonName", name);
        body.put("ftype", type);
        body.put("fphone", phone);
        body.put("fblackReason", "E".equals(type) || "D".equals(type) ? "拖欠货款" : "");
        body.put("files", Arrays.asList(files));
        String ok = MyApiManager.GetApiManagerResult().addperson(BaseRequestBody.GetRequestBody(body)).blockingFirst().getSuccess();
        if (!"true".equals(ok)) {
            throw new AssertionError("customer " + name + " not made");
        }
        return stored(name);
    }

    /** The customer of that name as the backend has it for the signed-in account; null when there is none. */
    static KehuInfoBean stored(String name) {
        for (KehuInfoBean k : MyApiManager.GetApiManager().persons().blockingFirst().getItems()) {
            if (name.equals(k.getFpersonName())) {
                return k;
            }
        }
        return null;
    }

    /** The attachment paths the backend has for the customer. */
    static List<String> attachments(String personId) {
        List<String> out = new ArrayList<>();
        for (com.lanriza.facestore.model.UploadBean u : MyApiManager.GetApiManager().getattachment(personId).blockingFirst().getItems()) {
            out.add(u.getFileUrl());
        }
        return out;
    }
}
