/*
 * Device settings screen opened with deviceId and groupId intent extras; it shows the device's
 * cached details and lets the user remove it. The confirmation dialog sends removeDevice through
 * hmViewerUser and keeps the returned id. onCommonRequestResult, registered in onCreate and
 * removed in onDestroy, checks replies against that id. On success the device is dropped from the
 * shared DeviceListViewAdapter.deviceList, and a remove_device_success broadcast is sent before
 * the screen closes.
 */
package com.lanriza.facestore.ui.jiankong2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvevan.client.bean.DeviceInfo;
import com.ixvevan.client.business.HMViewer;
import com.ixvevan.client.business.HMViewerUser;
import com.ixvevan.client.callback.CommonRequestCallback;
import com.ixvevan.client.constant.HmError;
import com.ixvevan.client.internal.HmLog;
import com.lanriza.facestore.R;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.util.Iterator;
import java.util.List;

public class SettingActivity extends BaseActivity implements View.OnClickListener, CommonRequestCallback {

    private HMViewerUser hmViewerUser;
    private String deviceId;
    private String groupId;
    /**
     * Id of the pending removal request. It is zero until the user confirms, and every reply in
     * onCommonRequestResult is compared against it.
     */
    private int removeDeviceReqId;
    private final String TAG = SettingActivity.class.getSimpleName();
    // views
    private TextView device_name_tv;  // 设备名称
    private TextView device_id_tv;   // 设备ID
    private TextView device_version_tv;  // 固件版本
    private Button remove_device_btn;  // 移除设备

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settting_main);
        this.deviceId = getIntent().getStringExtra("deviceId");
        this.groupId = getIntent().getStringExtra("groupId");
        this.hmViewerUser = HMViewer.getInstance().getHmViewerUser();
        HMViewer.getInstance().getHmViewerDevice().addCommonRequestCallback(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        HMViewer.getInstance().getHmViewerDevice().removeCommonRequestCallback(this);
        super.onDestroy();
    }

    private void initView() {
        device_name_tv = (TextView) findViewById(R.id.device_name_tv);
        device_id_tv = (TextView) findViewById(R.id.device_id_tv);
        device_version_tv = (TextView) findViewById(R.id.device_version_tv);
        remove_device_btn = (Button) findViewById(R.id.remove_device_btn);
        remove_device_btn.setOnClickListener(this);

        // Details come from the static map kept by HMViewerHelperImpl. If the device is not in it,
        // only the id is filled in, and name and version keep their layout text. An empty name is
        // shown as 新设备.
        DeviceInfo deviceInfo = HMViewerHelperImpl.deviceInfoMap.get(deviceId);
        device_id_tv.setText("摄像机ID：" + deviceId);
        if (deviceInfo != null) {
            String deviceName = deviceInfo.getDeviceName();
            device_name_tv.setText("摄像机名称：" + (TextUtils.isEmpty(deviceName) ? "新设备" : deviceName));
            device_version_tv.setText("固件版本：" + deviceInfo.getAppVersion());
        }

        ImageView ivBack = (ImageView) findViewById(R.id.iv_layout_head_back);
        final TextView tvTitle = (TextView) findViewById(R.id.tv_layout_head_title);
        TextView tvRight = (TextView) findViewById(R.id.tv_layout_head_righttext);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRight.setVisibility(View.GONE);
        tvTitle.setText("编辑设备");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.remove_device_btn:
                // The dialog takes 70 percent of the screen width. Its two buttons are routed to
                // the click listener below, and their text is set when the layout is bound.
                new TDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.dialog_okorcancel)
                        .setScreenWidthAspect(getApplicationContext(), 0.7f)
                        .setGravity(Gravity.CENTER)
                        .addOnClickListener(R.id.btn_evluate_cancel, R.id.btn_evluate)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder holder) {
                                //绑定dialog布局
                                TextView textView = holder.getView(R.id.editText);
                                textView.setText("是否删除此设备？");

                                TextView text_email = holder.getView(R.id.btn_evluate);
                                text_email.setText("确定");

                                TextView text_email_cancel = holder.getView(R.id.btn_evluate_cancel);
                                text_email_cancel.setText("取消");
                            }
                        }).setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {

                            case R.id.btn_evluate:
                                showProgressDialog();
                                // The confirm button leaves the dialog open and shows the progress
                                // dialog. The reply in onCommonRequestResult decides what happens
                                // next.
                                removeDeviceReqId = hmViewerUser.removeDevice(groupId, deviceId);


                                break;
                            case R.id.btn_evluate_cancel:
                                tDialog.dismiss();

                                break;
                        }
                    }
                })
                        .create()
                        .show();
                break;
        }
    }

    @Override
    public void onCommonRequestResult(int reqId, HmError hmError) {
        HmLog.i(TAG, "onCommonRequestResult requestId:" + reqId + ",removeDeviceReqId:" + removeDeviceReqId + ",hmError:" + hmError);
        if (removeDeviceReqId == reqId) {
            // HM_OK removes the device; any other result closes the progress dialog and reports it.
            if (hmError == HmError.HM_OK) {  // 移除设备请求成功
                dismissProgressDialog();
                // 从设备列表中移除该设备
                List<Device> deviceList = DeviceListViewAdapter.deviceList;
                // Removing through the iterator avoids ConcurrentModificationException, and it
                // drops every entry with a matching id, not only the first.
                for (Iterator<Device> iterator = deviceList.iterator(); iterator.hasNext(); ) {
                    Device device = iterator.next();
                    if (device.getDeviceId().equals(deviceId)) {
                        iterator.remove();
                    }
                }
                // The broadcast tells other screens that the shared device list has changed.
                sendBroadcast(new Intent("remove_device_success"));
                finish();
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showToast("移除设备失败");
                    }
                });
            }
        }
    }


}
