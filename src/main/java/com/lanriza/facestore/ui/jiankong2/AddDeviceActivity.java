/*
 * Lists devices found by a timed LAN search and adds the one the user picks to a newly created
 * group. searchDevice clears the list and restarts the search, and a runnable ends it 3500 ms
 * later and shows either the list or a no-device message. onLanSearchDevice collects devices that
 * have no group yet. A tap on a row's add button asks for a new group. addDevice sends the add
 * request only once both the group reply and a CANUSE state for that device have arrived. On
 * success the device goes into the shared device list, and the activity returns RESULT_OK and
 * closes.
 */
package com.lanriza.facestore.ui.jiankong2;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevan.client.business.HMViewer;
import com.ixvevan.client.business.HMViewerUser;
import com.ixvevan.client.callback.AddDeviceCallback;
import com.ixvevan.client.callback.CreateNewGroupCallback;
import com.ixvevan.client.callback.DeviceStateListener;
import com.ixvevan.client.callback.LanSearchCallback;
import com.ixvevan.client.constant.DevicePresenceState;
import com.ixvevan.client.constant.HmError;
import com.ixvevan.client.constant.OSType;
import com.ixvevan.client.internal.HmLog;
import com.lanriza.facestore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 概要:搜索添加设备界面
 */

public class AddDeviceActivity extends BaseActivity implements LanSearchCallback, DeviceStateListener, CreateNewGroupCallback, AddDeviceCallback {

    /**
     * Log tag used by every HmLog call in this class.
     */
    private final String TAG = AddDeviceActivity.class.getSimpleName();

    private LinearLayout toolbar;
    private ImageView ivBack;
    private RelativeLayout search_rl;
    private Button search_device_btn;
    private ListView device_listView;
    private LanSearchDeviceAdapter lanSearchDeviceAdapter;
    private ProgressBar pbWait;
    private TextView tvNoDevice;
    private ProgressBar pbCenter;

    /**
     * Shared client fetched in onCreate; the four callbacks registered on it there are removed in
     * onDestroy.
     */
    private HMViewerUser hmViewerUser;
    /**
     * Results of the current search, filled by onLanSearchDevice and shown by the adapter; entries
     * never have a non-empty group id or a repeated device id.
     */
    private List<LanSearchDevice> lanSearchDeviceList = new ArrayList<LanSearchDevice>(0);
    /**
     * Id of the last createNewGroup request; onCreateNewGroup acts only on the reply carrying this
     * id.
     */
    private int createGrpReqId;
    /**
     * Id of the last add request; onAddDeviceCallback ignores replies with any other id.
     */
    private int addDeviceReqId;
    /**
     * Device chosen by the last add tap; it also filters which state changes are recorded.
     */
    private String mDeviceId;
    /**
     * Group id from the last successful group reply; addDevice needs it and mDeviceId both
     * non-empty.
     */
    private String mGroupId;
    /**
     * Set once the add request is sent, so later state or group callbacks cannot send it again;
     * cleared on each add tap.
     */
    private boolean isAdd;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lansearch_add_device);

        // From API 23 the light-status-bar flag is also set, so status icons stay readable on a
        // light header. From Lollipop the content is drawn under a transparent status bar.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        hmViewerUser = HMViewer.getInstance().getHmViewerUser();
        hmViewerUser.addLanSearchCallback(this);
        hmViewerUser.addDeviceStateListener(this);
        hmViewerUser.addCreateNewGroupCallback(this);
        hmViewerUser.addAddDeviceCallback(this);

        initView();
        initEvent();
    }

    private void initEvent() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pending search timeout is not cancelled here but in onDestroy.
                hmViewerUser.stopLanSearch();
                finish();
            }
        });

    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_layout_head_back);
        TextView tvRight = (TextView) findViewById(R.id.tv_layout_head_righttext);
        TextView tvTitle = (TextView) findViewById(R.id.tv_layout_head_title);
        tvTitle.setText("添加设备");
        tvRight.setVisibility(View.GONE);

        toolbar = (LinearLayout) findViewById(R.id.toolbar);

        search_rl = (RelativeLayout) findViewById(R.id.search_rl);
        search_device_btn = (Button) findViewById(R.id.search_device_btn);

        device_listView = (ListView) findViewById(R.id.device_listView);
        lanSearchDeviceAdapter = new LanSearchDeviceAdapter();
        device_listView.setAdapter(lanSearchDeviceAdapter);
        pbWait = findViewById(R.id.pb_activity_add_device_wait);
        tvNoDevice = findViewById(R.id.tv_activity_add_device_no_device);
        pbCenter = findViewById(R.id.pb_activity_add_device_wait_center);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hmViewerUser.removeLanSearchCallback(this);
        hmViewerUser.removeDeviceStateListener(this);
        hmViewerUser.removeCreateNewGroupCallback(this);
        hmViewerUser.removeAddDeviceCallback(this);
        // Drops a pending search timeout so it cannot touch this activity's views after
        // destruction.
        handler.removeCallbacks(runnable);
    }

    /**
     * Rows come from lanSearchDeviceList, but the view is refreshed only by the timeout runnable's
     * notifyDataSetChanged, not as each device is found.
     */
    class LanSearchDeviceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return lanSearchDeviceList.size();
        }

        @Override
        public Object getItem(int position) {
            return lanSearchDeviceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id, since entries have no numeric id of their own.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a row is inflated and its views cached in a ViewHolder tag only
            // when no old row is passed in.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(AddDeviceActivity.this).inflate(R.layout.lansearch_device_item, null);
                holder.device_ip_tv = (TextView) view.findViewById(R.id.device_ip_tv);
                holder.device_id_tv = (TextView) view.findViewById(R.id.device_id_tv);
                holder.add_device_btn = (Button) view.findViewById(R.id.add_device_btn);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            if (lanSearchDeviceList != null && lanSearchDeviceList.size() > 0) {
                final LanSearchDevice lanSearchDevice = lanSearchDeviceList.get(position);
                holder.device_ip_tv.setText(lanSearchDevice.getDeviceIp());
                holder.device_id_tv.setText(lanSearchDevice.getDeviceId());

                // The listener is set again on every bind, so a recycled row's button adds the
                // device now at this position.
                holder.add_device_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the flag lets addDevice send one request for this newly chosen
                        // device.
                        isAdd = false;
                        pbCenter.setVisibility(View.VISIBLE);
                        // 向后台请求新的GroupId
                        mDeviceId = lanSearchDevice.getDeviceId();
                        // The reply is matched against this id in onCreateNewGroup, which then
                        // tries the add.
                        createGrpReqId = hmViewerUser.createNewGroup();
                    }
                });
            }
            return view;
        }
    }

    class ViewHolder {
        TextView device_ip_tv;
        TextView device_id_tv;
        Button add_device_btn;
    }

    /**
     * Starts a fresh search by clearing old results, showing the small spinner, restarting the LAN
     * search and scheduling the runnable to end it after 3500 ms.
     */
    public void searchDevice(View view) {
        lanSearchDeviceList.clear();
        tvNoDevice.setVisibility(View.GONE);
        pbWait.setVisibility(View.VISIBLE);
        hmViewerUser.stopLanSearch();
        hmViewerUser.startLanSearch();
        handler.postDelayed(runnable, 3500L);
    }

    /**
     * Ends a search and relabels the button. With at least one device it shows the list in place
     * of the search panel; with none it shows the no-device text and keeps the panel.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            pbWait.setVisibility(View.GONE);
            hmViewerUser.stopLanSearch();
            search_device_btn.setText("重新搜索");
            if (lanSearchDeviceList.size() > 0) {
                tvNoDevice.setVisibility(View.GONE);
                device_listView.setVisibility(View.VISIBLE);
                search_rl.setVisibility(View.GONE);
                lanSearchDeviceAdapter.notifyDataSetChanged();
            } else {
                tvNoDevice.setVisibility(View.VISIBLE);
                device_listView.setVisibility(View.GONE);
                search_rl.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Bound to the main looper, so the timeout runnable changes views on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onLanSearchDevice(String license, String groupId, String deviceId, String deviceIp, OSType osType) {
        HmLog.i(TAG, "onLanSearchDevice " +
                " license:" + license + ",groupId:" + groupId + ",deviceId:" + deviceId + ",deviceIp:" + deviceIp + ",osType:" + osType.intValue());
        // A device that reports a group id is taken as already added and is only logged.
        if (!TextUtils.isEmpty(groupId)) {
            HmLog.i(TAG, "this device has added groupId:" + groupId + ",deviceId:" + deviceId);
            return;
        }
        // A repeat report of a device id already in the list is dropped, so each device is listed
        // once.
        for (LanSearchDevice lanSearchDevice : lanSearchDeviceList) {
            if (lanSearchDevice.getDeviceId().equals(deviceId)) {
                return;
            }
        }
        LanSearchDevice lanSearchDevice = new LanSearchDevice();
        lanSearchDevice.setLicense(license);
        lanSearchDevice.setDeviceId(deviceId);
        lanSearchDevice.setDeviceIp(deviceIp);
        lanSearchDevice.setOsType(osType);
        if (!lanSearchDeviceList.contains(lanSearchDevice)) {
            lanSearchDeviceList.add(lanSearchDevice);
        }
    }

    @Override
    public void onCreateNewGroup(int requestId, String groupId, HmError hmError) {
        HmLog.i(TAG, "onCreateNewGroup: requestId：" + requestId +",groupId:" + groupId + ",error:"+ hmError.intValue());
        // Replies to other requests are ignored, and a failed reply hides the spinner. On success
        // the new group id is stored, and the add runs only if the device state is already known.
        if (createGrpReqId == requestId && hmError == HmError.HM_OK) {
            mGroupId = groupId;
            addDevice();
        } else if (createGrpReqId == requestId) {
            showAddFailed();
        }
    }

    // The cloud answers on its own thread, so the spinner and the toast are left to the UI thread.
    private void showAddFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbCenter.setVisibility(View.GONE);
                showToast("添加失败");
            }
        });
    }

    @Override
    public void onDeviceStateChange(String groupId, String deviceId, DevicePresenceState devicePresenceState) {
        HmLog.i(TAG, "onDeviceStateChange: mDeviceId:" + deviceId + ",devicePresenceState:" + devicePresenceState.intValue());
        if (deviceId.equals(mDeviceId)) {
            HMViewerHelperImpl.deviceStateMap.put(deviceId, devicePresenceState);
            addDevice();
        }

    }

    /**
     * Sends the add only when it hasn't been sent yet, both ids are set and the stored state is
     * CANUSE. Example: the group reply comes first with no state stored, so it returns; a later
     * CANUSE state sends it and sets isAdd, and further state changes send nothing.
     */
    private void addDevice() {
        HmLog.i(TAG, "addDevice isAdd:" + isAdd + ",mDeviceId:" + mDeviceId + ",mGroupId:" + mGroupId);
        if (!isAdd && !TextUtils.isEmpty(mDeviceId) && !TextUtils.isEmpty(mGroupId)) {
            //调用添加设备接口
            DevicePresenceState devicePresenceState = HMViewerHelperImpl.deviceStateMap.get(mDeviceId);
            if (devicePresenceState == null) {
                // No state stored yet; onDeviceStateChange will call again when one arrives.
                return;
            }
            HmLog.i(TAG, "addDevice devicePresenceState:" + devicePresenceState);
            // Any other state leaves isAdd false, so a later change to CANUSE can still send the
            // request.
            if (devicePresenceState == DevicePresenceState.CANUSE) {
                isAdd = true;
                addDeviceReqId = hmViewerUser.addDeviceByLanSearch(mDeviceId, mGroupId);
            }

        }
    }

    @Override
    public void onAddDeviceCallback(int requestId, String deviceId, HmError hmError) {
        HmLog.i(TAG, "onAddDeviceCallback requestId:" + requestId + ",addDeviceReqId:" + addDeviceReqId + ",deviceId:" + deviceId + ",hmError:" + hmError);
        // A reply for this request that names another device or carries an error shows the failure
        // message.
        if (addDeviceReqId == requestId){
            if (mDeviceId.equals(deviceId)&& hmError == HmError.HM_OK) {
                HmLog.i(TAG, "add device success");
                // The new entry marks the current user as owner of the device in the group just
                // created.
                Device device = new Device();
                device.setDeviceId(mDeviceId);
                device.setGroupId(mGroupId);
                device.setOwner(true);
                device.setOwnerId(hmViewerUser.getUsrId());
                boolean bHave = false;
                // The shared list is changed only when it exists, and never gets a
                // second device with the same id.
                if (DeviceListViewAdapter.deviceList != null){
                    for (Device device1 : DeviceListViewAdapter.deviceList) {
                        if (device1.getDeviceId().equals(mDeviceId)) {
                            bHave = true;
                            break;
                        }
                    }

                    if (!bHave) {
                        DeviceListViewAdapter.deviceList.add(device);
                    }
                }
                // RESULT_OK tells the caller a device was added before this screen closes.
                setResult(RESULT_OK);
                finish();
            } else {
                showAddFailed();
            }

        }
    }


}
