package com.lanriza.facestore.ui.jiankong2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import cn.smssdk.SMSSDK;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvevan.client.bean.Group;
import com.ixvevan.client.bean.GrpMemDevice;
import com.ixvevan.client.business.HMViewer;
import com.ixvevan.client.business.HMViewerUser;
import com.ixvevan.client.callback.AddDeviceCallback;
import com.ixvevan.client.callback.CommonRequestCallback;
import com.ixvevan.client.callback.CreateNewGroupCallback;
import com.ixvevan.client.callback.LanSearchCallback;
import com.ixvevan.client.constant.HmError;
import com.ixvevan.client.constant.OSType;

import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.IntSupplier;
import server.PaidVip;

import static org.robolectric.Shadows.shadowOf;

/**
 * Set-up for the camera job tests: the camera cloud's state as a user left it before the screen under
 * test (an account, its cameras, signed in or not), made through the camera SDK as the app calls it, and
 * put back afterwards (cameras freed, signed out), since the native stand-in keeps accounts and cameras
 * for the whole JVM.
 */
public final class CameraCloud {

    public static final String AREA = "86";
    private static int phones;
    private static boolean listening;
    private static final LinkedBlockingQueue<Object[]> RESULTS = new LinkedBlockingQueue<>();
    private static final LinkedBlockingQueue<Object[]> GROUPS = new LinkedBlockingQueue<>();
    private static final LinkedBlockingQueue<Object[]> ADDED = new LinkedBlockingQueue<>();
    private static final LinkedBlockingQueue<String> FREE = new LinkedBlockingQueue<>();

    private CameraCloud() {
    }

    /** Password of the app accounts made by {@link #vipShopOwner}. */
    public static final String APP_PASSWORD = "654321";
    private static int owners;

    /**
     * Seeds the backend stand-in with a VIP app account owning one shop with the given cameras
     * (name, umid or null), each with an account and password for the P2P player; returns its phone.
     */
    public static String vipShopOwner(String... cameras) {
        return shopOwner(true, cameras);
    }

    /** As {@link #vipShopOwner}, VIP or not. */
    public static synchronized String shopOwner(boolean vip, String... cameras) {
        int id = 151500 + ++owners;
        String phone = "135150" + (10000 + owners);
        JsonObject seed = new JsonObject();
        JsonObject user = new JsonObject();
        user.addProperty("fuserId", id);
        user.addProperty("fuserName", "cam" + id);
        user.addProperty("fnickName", "店主" + id);
        user.addProperty("fphone", phone);
        user.addProperty("_password", APP_PASSWORD);
        JsonObject shop = new JsonObject();
        shop.addProperty("fshopId", id);
        shop.addProperty("fshopName", "监控店" + id);
        shop.addProperty("fuserId", id);
        JsonArray equipments = new JsonArray();
        for (int i = 0; i < cameras.length; i += 2) {
            JsonObject e = new JsonObject();
            e.addProperty("fshopId", id);
            e.addProperty("fequipmentName", cameras[i]);
            e.addProperty("fequipmentAccount", "admin");
            e.addProperty("fequipmentPassword", "admin" + id);
            e.addProperty("fequipmentUmid", cameras[i + 1]);
            equipments.add(e);
        }
        seed.add("users", array(user));
        seed.add("shops", array(shop));
        seed.add("equipments", equipments);
        AppHost.backend().load(seed);
        PaidVip.set(AppHost.backend(), String.valueOf(id), vip);
        return phone;
    }

    /** Signs in as a user does and taps 客流's 监控中心, which KeliuFragment opens to VIPs alone; returns the centre. */
    public static Activity centre(String phone) {
        Activity main = AppHost.signIn(phone, APP_PASSWORD);
        main.findViewById(R.id.tv_fragment_keliu_jiankong).performClick();
        return AppHost.startNext(main);
    }

    /**
     * The camera centre of a new VIP shop owner whose backend keeps this camera account, as a registration from
     * the centre leaves it; returned once the centre has signed in with it and listed its cameras.
     */
    public static Activity centreSignedInAs(String cameraPhone, String cameraPassword) {
        logout();
        Activity main = AppHost.signIn(vipShopOwner(), APP_PASSWORD);
        HashMap<String, Object> account = new HashMap<>();
        account.put("fhuiYunUserName", cameraPhone);
        account.put("fhuiYunPassword", cameraPassword);
        account.put("fareaCode", AREA);
        MyApiManager.GetApiManager().postHuiYunUsers(BaseRequestBody.GetRequestBody(account)).blockingFirst();
        main.findViewById(R.id.tv_fragment_keliu_jiankong).performClick();
        Activity centre = AppHost.startNext(main);
        AppHost.waitUntil(() -> StaticData.isLoginHuiYunSuccess);
        idleFor(150); // the account's cameras report their state just after
        return centre;
    }

    private static JsonArray array(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /** A phone no account of this JVM has used: 139150xxxxx. */
    public static synchronized String newPhone() {
        return String.format("139150%05d", ++phones);
    }

    /** Starts the SDK as the app's screens do (idempotent) and returns its user module. */
    public static HMViewerUser sdk() {
        Context app = RuntimeEnvironment.getApplication();
        HMViewerHelperImpl.getInstance(app).start(app);
        HMViewerUser user = HMViewer.getInstance().getHmViewerUser();
        if (!listening) {
            // Added once and never removed: the SDK's thread walks these lists while it answers.
            listening = true;
            HMViewer.getInstance().getHmViewerDevice().addCommonRequestCallback(new CommonRequestCallback() {
                @Override
                public void onCommonRequestResult(int reqId, HmError error) {
                    RESULTS.add(new Object[]{reqId, error});
                }
            });
            user.addLanSearchCallback(new LanSearchCallback() {
                @Override
                public void onLanSearchDevice(String license, String groupId, String deviceId, String ip, OSType os) {
                    if (TextUtils.isEmpty(groupId)) FREE.add(deviceId);
                }
            });
            user.addCreateNewGroupCallback(new CreateNewGroupCallback() {
                @Override
                public void onCreateNewGroup(int reqId, String groupId, HmError error) {
                    GROUPS.add(new Object[]{reqId, groupId, error});
                }
            });
            user.addAddDeviceCallback(new AddDeviceCallback() {
                @Override
                public void onAddDeviceCallback(int reqId, String devId, HmError error) {
                    ADDED.add(new Object[]{reqId, devId, error});
                }
            });
        }
        return user;
    }

    /** Registers a camera account with the SMS code sent to its phone (signed out afterwards). */
    public static void register(String phone, String password) {
        SMSSDK.getVerificationCode(AREA, phone);
        answer(() -> sdk().registerByPhoneNumber(phone, AREA, password, smsCode(phone)));
    }

    public static void login(String phone, String password) {
        logout();
        answer(() -> sdk().loginByPhoneNumber(phone, AREA, password));
        idleFor(150); // the account's cameras report their state just after
    }

    public static void logout() {
        if (sdk().isLogin()) {
            answer(() -> sdk().logout());
        }
    }

    /** A new account, signed in, owning one free camera found on the LAN; returns the camera's id. */
    public static String accountWithCamera(String phone, String password) {
        register(phone, password);
        login(phone, password);
        return bindFreeCamera();
    }

    /** Binds a camera that the LAN search reports free to the signed-in account; null when none is. */
    public static String bindFreeCamera() {
        HMViewerUser user = sdk();
        FREE.clear();
        user.startLanSearch();
        String deviceId = poll(FREE, 2000);
        user.stopLanSearch();
        if (deviceId == null) return null;
        Object[] group = reply(GROUPS, user.createNewGroup());
        if (group[2] != HmError.HM_OK) throw new AssertionError("no group: " + group[2]);
        Object[] result = reply(ADDED, user.addDeviceByLanSearch(deviceId, (String) group[1]));
        if (result[2] != HmError.HM_OK) throw new AssertionError("camera not added: " + result[2]);
        idleFor(200);
        return deviceId;
    }

    /** Frees every camera of the signed-in account, as a removal from another phone would. */
    public static void removeCameras() {
        HMViewerUser user = sdk();
        List<Group> groups = user.isLogin() ? user.getGroupList() : null;
        for (Group g : groups == null ? new ArrayList<Group>() : groups) {
            for (GrpMemDevice d : g.getDeviceList()) {
                answer(() -> user.removeDevice(g.getGroupId(), d.getDeviceId()));
            }
        }
    }

    /** Frees every camera of the signed-in account and signs out. */
    public static void reset() {
        removeCameras();
        logout();
        DeviceListViewAdapter.deviceList.clear();
        StaticData.isLoginHuiYunSuccess = false;
    }

    /** The verification code the SMS stand-in sent to a phone last. */
    public static String smsCode(String phone) {
        return SMSSDK.lastCodeSentTo(AREA, phone);
    }

    /** Starts the activity that {@code from} asked for last, keeping its controller to end it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands a finished child's result back to the activity that started it. */
    public static void returnResult(Activity parent, Intent request, Activity child) {
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idleFor(100);
    }

    /** Lets time pass: the main looper's clock keeps step with the SDK's and players' own threads. */
    public static void pass(long ms) {
        for (long t = 0; t < ms; t += 20) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** Lets the SDK's answers (its own thread) and the main looper run for a while. */
    public static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answer(IntSupplier request) {
        sdk();
        Object[] r = reply(RESULTS, request.getAsInt());
        if (r[1] != HmError.HM_OK) throw new AssertionError("request " + r[0] + ": " + r[1]);
    }

    private static Object[] reply(LinkedBlockingQueue<Object[]> queue, int requestId) {
        if (requestId <= 0) throw new AssertionError("request refused: " + requestId);
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Object[] r = poll(queue, 50);
            if (r != null && (Integer) r[0] == requestId) return r;
        }
        throw new AssertionError("no answer to request " + requestId);
    }

    private static <T> T poll(LinkedBlockingQueue<T> queue, long ms) {
        try {
            return queue.poll(ms, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
