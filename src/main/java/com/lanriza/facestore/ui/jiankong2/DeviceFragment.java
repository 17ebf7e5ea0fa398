/*
 * Shows the signed-in user's devices in a RecyclerView, or a placeholder view when there are none.
 * getDeviceList flattens every group of the HMViewer user into Device rows. refreshDeviceList
 * passes those rows through HMViewerHelperImpl's name cache and into the adapter's shared static
 * list, and it runs again when the add-device screen returns on request code 1000. A broadcast
 * receiver, registered in onCreateView and unregistered in onDestroy, redraws the list when a
 * device is removed or a presence state changes. A device opens live video only when its cached
 * state is ONLINE or CANUSE.
 */
package com.lanriza.facestore.ui.jiankong2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixvevan.client.bean.Group;
import com.ixvevan.client.bean.GrpMemDevice;
import com.ixvevan.client.business.HMViewer;
import com.ixvevan.client.constant.DevicePresenceState;
import com.lanriza.facestore.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    public static String TAG = "DeviceFragment";
    private RelativeLayout none_device_view;

    private RecyclerView deviceListView;
    private DeviceListViewAdapter deviceListViewAdapter;
    /**
     * Set in onAttach and used for the adapter, receiver registration, intents and toasts;
     * onDestroy unregisters the receiver through this same context.
     */
    private Context context;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context=activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_main, container, false);
        // Both the option row and the add button open the add-device screen; see onClick.
        view.findViewById(R.id.relayout_opt).setOnClickListener(this);
        view.findViewById(R.id.add_device_imgBtn).setOnClickListener(this);
        none_device_view = view.findViewById(R.id.none_device_view);
        deviceListView = view.findViewById(R.id.device_listView);
        deviceListView.setLayoutManager(new LinearLayoutManager(context));
        deviceListViewAdapter = new DeviceListViewAdapter(context);
        deviceListView.setAdapter(deviceListViewAdapter);
        // Registration happens once per view creation and is undone only in onDestroy.
        initReceiver();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs only after onCreateView has assigned deviceListView and none_device_view, which
        // refreshDeviceList uses.
        refreshDeviceList();
    }

    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("remove_device_success");
        intentFilter.addAction("update_device_list");
        context.registerReceiver(receiver, intentFilter);
    }

    private void refreshDeviceList() {
        List<Device> deviceList = getDeviceList();
        // getDeviceList never returns null, so the null test is only a guard. On an empty result
        // the adapter keeps whatever list it had before, but the RecyclerView is hidden behind the
        // placeholder.
        if (deviceList == null || deviceList.size() == 0) {
            deviceListView.setVisibility(View.GONE);
            none_device_view.setVisibility(View.VISIBLE);
        } else {
            // Fills deviceInfoMap before the adapter binds, so setView can show device names
            // instead of bare ids for these devices.
            HMViewerHelperImpl.getInstance(context).refreshDeviceConfig(deviceList);
            deviceListViewAdapter.setDeviceList(deviceList);
            none_device_view.setVisibility(View.GONE);
            deviceListView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relayout_opt:
            case R.id.add_device_imgBtn:
                // onActivityResult matches request code 1000 to reload the list. The result code
                // is not checked, so the list reloads even when adding was cancelled.
                startActivityForResult(new Intent(context, AddDeviceActivity.class), 1000);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        Device device = (Device) adapter.getItem(position);
        if (device != null) {
            // Presence comes only from the static map that HMViewerHelperImpl fills in
            // onDeviceStateChange. A device with no reported state yet is ignored and the user
            // gets no message.
            DevicePresenceState presenceState = HMViewerHelperImpl.deviceStateMap.get(device.getDeviceId());
            if (presenceState == null) {
                return;
            }
            if (DevicePresenceState.ONLINE == presenceState || DevicePresenceState.CANUSE == presenceState) {
                String groupId = device.getGroupId();
                String deviceId = device.getDeviceId();
                startIntent(groupId, deviceId);
            } else {
                Toast.makeText(context, "设备不在线", Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void startIntent(String groupId, String deviceId) {
        Intent intent = new Intent(context, RealTimeVideoActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("deviceId", deviceId);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 1000 triggers a refresh, whatever resultCode or data holds.
        if (requestCode == 1000) {
            refreshDeviceList();
        }
    }


    /**
     * Builds a new list on each call by walking every group of the current HMViewer user and each
     * member device with a non-empty id. A device that sits in two groups yields two entries, one
     * per group id. Example: user u1, group g1 owned by u1 holding d1 and an entry with an empty
     * id, and group g2 owned by u2 holding d1, give [d1/g1 owner, d1/g2 not owner].
     */
    public List<Device> getDeviceList() {
        List<Device> deviceList = new ArrayList<>(0);
        List<Group> mGroupList = HMViewer.getInstance().getHmViewerUser().getGroupList();
        if (mGroupList != null && mGroupList.size() > 0) {
            for (int i = 0, size = mGroupList.size(); i < size; i++) {
                Group group = mGroupList.get(i);
                String ownerId = group.getOwnerId();
                List<GrpMemDevice> memberDeviceList = group.getDeviceList();
                if (memberDeviceList != null && memberDeviceList.size() > 0) {
                    for (int j = 0, size1 = memberDeviceList.size(); j < size1; j++) {
                        GrpMemDevice grpMemDevice = memberDeviceList.get(j);
                        String devId = grpMemDevice.getDeviceId();
                        if (!TextUtils.isEmpty(devId)) {
                            Device device = new Device();
                            device.setDeviceId(devId);
                            device.setGroupId(group.getGroupId());
                            device.setOwnerId(ownerId);

                            // The owner flag is true only when the group's owner id equals the
                            // signed-in user's id. That id is read again from HMViewer for each
                            // device.
                            if (HMViewer.getInstance().getHmViewerUser().getUsrId().equals(ownerId)) {
                                device.setOwner(true);
                            } else {
                                device.setOwner(false);
                            }
                            deviceList.add(device);
                        }
                    }
                }
            }
        }
        return deviceList;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initReceiver, using the context saved in onAttach.
        context.unregisterReceiver(receiver);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                // The receiver does not change the list itself. It reads the adapter's static list
                // as it stands, switches to the placeholder only when that list is empty, and then
                // redraws either way.
                case "remove_device_success"://删除设备成功
                    if (deviceListViewAdapter != null) {
                        if (DeviceListViewAdapter.deviceList == null || DeviceListViewAdapter.deviceList.size() == 0) {
                            deviceListView.setVisibility(View.GONE);
                            none_device_view.setVisibility(View.VISIBLE);
                        }
                        deviceListViewAdapter.notifyDataSetChanged();
                    }
                    break;
                // HMViewerHelperImpl sends this after storing a new presence state, so rebinding
                // lets setView show the new online or offline text.
                case "update_device_list"://设备在线状态改变
                    if (deviceListViewAdapter != null) {
                        deviceListViewAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };


}
