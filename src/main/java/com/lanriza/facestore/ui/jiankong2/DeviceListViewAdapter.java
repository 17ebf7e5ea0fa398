/*
 * Binds Device rows to device_item views, reading presence and names from HMViewerHelperImpl's
 * static maps at bind time, so a notifyDataSetChanged is enough to show new states. The rows live
 * in a static list shared with DeviceFragment, which reads it directly when a device is removed.
 * Each row's settings button opens SettingActivity. The row itself opens RealTimeVideoActivity
 * when the device is ONLINE or CANUSE. Both intents carry groupId and deviceId extras.
 */
package com.lanriza.facestore.ui.jiankong2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvevan.client.bean.DeviceInfo;
import com.ixvevan.client.constant.DevicePresenceState;
import com.lanriza.facestore.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceListViewAdapter extends RecyclerView.Adapter<DeviceListViewAdapter.MyViewHolder> {
    /**
     * Cleared on each setDeviceList; nothing in this class adds to it.
     */
    public List<Integer> positions = new ArrayList<>();
    private Context context;
    /**
     * Static, so every adapter instance and DeviceFragment's receiver see the same list.
     * setDeviceList replaces its contents in place rather than swapping the reference.
     */
    public static List<Device> deviceList = new ArrayList<>();
    private LayoutInflater inflater;

    public DeviceListViewAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setDeviceList(List<Device> deviceList) {
        // Clearing and then adding copies the caller's items, so later changes to the caller's
        // list do not reach the adapter.
        DeviceListViewAdapter.deviceList.clear();
        DeviceListViewAdapter.deviceList.addAll(deviceList);
        notifyDataSetChanged();
        positions.clear();
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.device_item, parent, false);
        MyViewHolder holder = new MyViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Listeners are set again on every bind and capture this position's Device, so a recycled
        // holder acts on the row it currently shows.
        final Device device = deviceList.get(position);

            setView(device, holder);
            holder.setting_Btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SettingActivity.class);
                    intent.putExtra("groupId", device.getGroupId());
                    intent.putExtra("deviceId", device.getDeviceId());
                    context.startActivity(intent);
                }
            });

            holder.rlMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule as DeviceFragment.onItemClick: with no cached state the tap is
                    // ignored, ONLINE or CANUSE opens video, and any other state shows an offline
                    // toast.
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
            });
    }




    private void setView(Device device, MyViewHolder holder) {
        String deviceId = device.getDeviceId();
        DevicePresenceState state = HMViewerHelperImpl.deviceStateMap.get(deviceId);
        // With no map entry the state text is cleared and the name falls back to the device id.
        if (state != null) {
            // Only ONLINE and CANUSE count as online; every other state shows the offline text.
            if (state == DevicePresenceState.ONLINE || state == DevicePresenceState.CANUSE) {
                holder.device_state_tv.setText("在线");
            } else {
                holder.device_state_tv.setText("离线");
            }
        } else {
            holder.device_state_tv.setText("");
        }
        DeviceInfo deviceInfo = HMViewerHelperImpl.deviceInfoMap.get(deviceId);
        // The name comes from deviceInfoMap, which refreshDeviceConfig and onDeviceConfigUpdate
        // fill. An entry whose name is empty also falls back to the id.
        if (deviceInfo != null) {
            String deviceName = deviceInfo.getDeviceName();
            if (!TextUtils.isEmpty(deviceName)) {
                holder.device_name_tv.setText(deviceName);
            } else {
                holder.device_name_tv.setText(deviceId);
            }
        } else {
            holder.device_name_tv.setText(deviceId);
        }
    }


    private void startIntent(String groupId, String deviceId) {
        Intent intent = new Intent(context, RealTimeVideoActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("deviceId", deviceId);
        // Started from the context that DeviceFragment passed in at construction.
        context.startActivity(intent);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView device_name_tv;
        TextView device_state_tv;
        TextView setting_Btn;
        ImageView imgMain;
        /**
         * The whole-row container, whose click opens video. llTop, llMain and imgMain are looked
         * up but not read anywhere here.
         */
        LinearLayout rlMain;
        LinearLayout llTop;
        LinearLayout llMain;

        MyViewHolder(View items) {
            super(items);
            device_name_tv = (TextView) items.findViewById(R.id.device_name_tv);
            device_state_tv = (TextView) items.findViewById(R.id.device_state_tv);
            setting_Btn = (TextView) items.findViewById(R.id.setting_Btn);
            rlMain = (LinearLayout) items.findViewById(R.id.rl_item_device_main);
            llTop = (LinearLayout) items.findViewById(R.id.ll_top);
            llMain = (LinearLayout) items.findViewById(R.id.ll_main);
            imgMain = (ImageView) items.findViewById(R.id.img_main);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows shift.
        return position;
    }




    class ViewHolder {

    }
}
