/*
 * Monitoring-center screen with two device grids: equipment fetched from the backend, and devices
 * from the video SDK's groups. initData requests page 1 of equipment, which is delivered to
 * showList, and starts GetHuiYunUsers, whose result drives the SDK phone-number login. The login
 * reply reaches onCommonRequestResult and is posted to the main thread. There it sets the shared
 * StaticData.isLoginHuiYunSuccess flag and calls reFreshData, which rebuilds the SDK grid.
 * onResume and a return from AddDeviceActivity rebuild the grid too, and the SDK callback and
 * broadcast receiver registered in initViews are released in onDestroy.
 */
package com.lanriza.facestore.ui.keliu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvevan.client.bean.Group;
import com.ixvevan.client.bean.GrpMemDevice;
import com.ixvevan.client.business.HMViewer;
import com.ixvevan.client.business.HMViewerUser;
import com.ixvevan.client.callback.CommonRequestCallback;
import com.ixvevan.client.constant.HmError;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.AppMain;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.EquipmentsInfoBean;
import com.lanriza.facestore.model.HuiYunUsersBean;
import com.lanriza.facestore.presenter.BaseListViewPresenterImpl;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForTextView;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.jiankong.OldPlayActivity;
import com.lanriza.facestore.ui.jiankong2.AddDeviceActivity;
import com.lanriza.facestore.ui.jiankong2.Device;
import com.lanriza.facestore.ui.jiankong2.DeviceListViewAdapter;
import com.lanriza.facestore.ui.jiankong2.HMViewerHelperImpl;
import com.lanriza.facestore.ui.jiankong2.RealTimeVideoActivity;
import com.lanriza.facestore.ui.jiankong2.RegisterActivity;
import com.lanriza.facestore.ui.keliu.adapter.MyAdapter;
import com.lanriza.facestore.utils.MyToastUtils;
import com.lanriza.facestore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 终端监控界面
 * 1.查看设备列表
 * 2.点击设备进入视频播放
 */
public class JiankongzhongxinActivity extends BaseActivity<BaseListViewPresenterImpl> implements MainContractForListView.View<EquipmentsInfoBean>,CommonRequestCallback{
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    /**
     * Adapter for the backend equipment grid. A new one is built on every showList call.
     */
    MyAdapter myAdapter;
    @BindView(R.id.iv_layout_head_back)
    ImageView ivBack;
    @BindView(R.id.tv_layout_head_title)
    TextView tvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView tvRight;
    @BindView(R.id.tv_activity_jiankongzhongxin_register)
    TextView tvRegister;
    @BindView(R.id.rl_activity_jiankongzhongxin_register)
    RelativeLayout rlRegister;
    @BindView(R.id.tv_activity_jiankongzhongxin_title)
    RelativeLayout tvFirstTitle;
    @BindView(R.id.tv_activity_jiankongzhongxin_add_device)
    TextView tvAddDevice;
    /**
     * SDK helper and user session obtained in initViews. hmViewerUser performs the login and
     * supplies the group list.
     */
    private HMViewerHelperImpl hmViewerHelper;
    private HMViewerUser hmViewerUser;
    /**
     * Credentials returned by GetHuiYunUsers and passed to the login call.
     */
    private  HuiYunUsersBean huiYunUsersBean;
    /**
     * Id returned by the login request. onCommonRequestResult only reacts to replies carrying this
     * id, and a negative value is treated as a failed request.
     */
    private int loginRequestId;
    /**
     * Found with findViewById rather than bound. none_device_main shows when the SDK groups hold
     * no devices, and tapping none_device_view opens AddDeviceActivity.
     */
    private LinearLayout none_device_main;
    private LinearLayout none_device_view;
    private RecyclerView deviceListView;

    private List<String> mData=new ArrayList<>();
    //设备列表适配器
    private DeviceListViewAdapter deviceListViewAdapter;
    /**
     * Backend equipment list. showList replaces it wholesale, and the item click handler reads it
     * by position.
     */
    List<EquipmentsInfoBean> equipments=new ArrayList<>();

    @Override
    protected void initViews() {
        // Starts the SDK helper and keeps the current user session. The request callback added
        // below is removed in onDestroy.
        hmViewerHelper = HMViewerHelperImpl.getInstance(JiankongzhongxinActivity.this);
        hmViewerHelper.start(this);
        hmViewerUser = HMViewer.getInstance().getHmViewerUser();
        //注册申请登录回调
        HMViewer.getInstance().getHmViewerDevice().addCommonRequestCallback(this);
        // From API 23 dark status bar icons are requested as well. API 21 and 22 only gets the
        // transparent bar with content under it.
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = getWindow().getDecorView();

            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //只有Android版本在5.0以上才支持
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Tapping the empty view uses request code 1000, which onActivityResult answers by
        // rebuilding the SDK device grid.
        none_device_main = (LinearLayout) findViewById(R.id.none_device_main);
        none_device_view = (LinearLayout) findViewById(R.id.none_device_view);
        none_device_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AddDeviceActivity.class);
                startActivityForResult(intent, 1000);
            }
        });

        deviceListView = (RecyclerView) findViewById(R.id.device_listView);
        // Second two-column grid for SDK devices. It stays empty until refreshDeviceList hands the
        // adapter a list.
        deviceListViewAdapter = new DeviceListViewAdapter(this);
        deviceListView.setAdapter(deviceListViewAdapter);
        deviceListView.setLayoutManager(new GridLayoutManager(JiankongzhongxinActivity.this,2));
        deviceListView.setItemAnimator(new DefaultItemAnimator());
        // The receiver is registered on the application context, so onDestroy unregisters it from
        // that same context.
        initReceiver();
    }

    @Override
    protected void initData() {
        tvTitle.setText("监控中心");
        tvRight.setVisibility(View.GONE);
        // Requests equipment page 1 with page size "20". The reply arrives in showList.
        setData();
        // The constructor fires the users request itself, so the instance is not kept.
        new JiankongzhongxinActivity.GetHuiYunUsers();
    }

    private void setData() {
        mPresenter.initListViewContent(MyApiManager.GetApiManager().equipments(String.valueOf(1),"20"));
    }

    @Override
    protected void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JiankongzhongxinActivity.this, RegisterActivity.class);
                // Request code 2000 has no branch in onActivityResult. Coming back from
                // registration relies on onResume calling reFreshData.
                startActivityForResult(intent, 2000);
            }
        });
        tvAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AddDeviceActivity.class);
                startActivityForResult(intent, 1000);
            }
        });
    }

    @Override
    protected void createPresenter() {
        // setData in initData calls through mPresenter, so it must be assigned here.
        mPresenter=new BaseListViewPresenterImpl();
    }

    @Override
    public void error() {

    }

    @Override
    public void showList(List<EquipmentsInfoBean> equipments) {
        // Each call takes the new list and builds a fresh adapter, passing whether the active
        // network is Wi-Fi at that moment.
        this.equipments=equipments;
        myAdapter=new MyAdapter(this,this.equipments,isWifi(getApplicationContext()), (AppMain)getApplicationContext(),this);
        myAdapter.setOnItemClickListener(new MyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Playback needs account, password and umid. If any of them is null, a toast is
                // shown instead of opening OldPlayActivity.
                if (JiankongzhongxinActivity.this.equipments.get(position).fequipmentAccount!=null&&JiankongzhongxinActivity.this.equipments.get(position).fequipmentPassword!=null&&JiankongzhongxinActivity.this.equipments.get(position).fequipmentUmid!=null){
                    Intent intent=new Intent(JiankongzhongxinActivity.this, OldPlayActivity.class);
                    intent.putExtra("name",JiankongzhongxinActivity.this.equipments.get(position).fequipmentName);
                    intent.putExtra("username",JiankongzhongxinActivity.this.equipments.get(position).fequipmentAccount);
                    intent.putExtra("password",JiankongzhongxinActivity.this.equipments.get(position).fequipmentPassword);
                    intent.putExtra("umid",JiankongzhongxinActivity.this.equipments.get(position).fequipmentUmid);
                    startActivity(intent);
                }else {
                    ToastUtils.showShortToast(getApplicationContext(),"参数缺失，请联系管理员");
                }
            }
        });
        // The grid and its layout manager are reset on every delivery of the list.
        mRecycleView.setAdapter(myAdapter);
        mRecycleView.setLayoutManager(new GridLayoutManager(JiankongzhongxinActivity.this,2));
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_jiankongzhongxin;
    }
    /**
     * Main-looper handler that moves SDK result handling onto the UI thread. Its queue is cleared
     * in onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Http任务：获取惠云用户
     */
    public class GetHuiYunUsers extends BaseMultiInterfaceForTextView<HuiYunUsersBean>{

        /**
         * The users request is issued on construction, and its result comes back through
         * ToRefresh.
         */
        GetHuiYunUsers() {
            initTextViewContent(JiankongzhongxinActivity.this, MyApiManager.GetApiManagerResult().getHuiYunUsers());
        }

        @Override
        protected void ToRefresh(HuiYunUsersBean huiYunUsersBean) {
            // A null result leaves the register row visible and skips the login entirely.
            if (huiYunUsersBean == null){
                return;
            }
            JiankongzhongxinActivity.this.huiYunUsersBean = huiYunUsersBean;
            rlRegister.setVisibility(View.GONE);
            try {
                // The login is requested only when the SDK session is inactive. Otherwise the flag
                // is set directly and the device grid is rebuilt.
                if (!JiankongzhongxinActivity.this.hmViewerUser.isLogin()){
                    //登录(申请登录)
                    loginRequestId = hmViewerUser.loginByPhoneNumber(JiankongzhongxinActivity.this.huiYunUsersBean.getFhuiYunUserName(), JiankongzhongxinActivity.this.huiYunUsersBean.getFareaCode(),
                            JiankongzhongxinActivity.this.huiYunUsersBean.getFhuiYunPassword());

                    // A negative id only produces a toast, and loginRequestId keeps that negative
                    // value.
                    if (loginRequestId<0){
                        MyToastUtils.showToast(getApplicationContext(),getApplication().getString(R.string.request_failed));
                    }
                }else {
                    //已登录
                    StaticData.isLoginHuiYunSuccess = true;
                    reFreshData();
                }
            }catch (Exception e){
                //调用SDK异常时按登录失败处理
                e.printStackTrace();
                // Any exception from the SDK calls shows the same failure toast as a rejected
                // request.
                MyToastUtils.showToast(getApplicationContext(),getApplication().getString(R.string.request_failed));
            }
        }
    }

    @Override
    public void onCommonRequestResult(int requestId, final HmError hmError) {
        // Replies for other request ids are ignored. The handling is posted to the main-looper
        // handler so that views and toasts are touched on the UI thread.
        if (loginRequestId == requestId) {  //登录回调
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (hmError == HmError.HM_OK){
                        // On success a "login_success" broadcast is sent, then the shared flag is
                        // set and the grid rebuilt. On failure the error is shown by its int code.
                        sendBroadcast(new Intent("login_success"));
                        StaticData.isLoginHuiYunSuccess = true;
                        reFreshData();
                    }else {
                        MyToastUtils.showToast(getApplicationContext(),"登录失败，code:"+hmError.intValue());
                    }
                }
            });
        }
    }
    /**
     * True only when an active network exists and its type is Wi-Fi. Having no active network
     * gives false.
     */
    private static boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }
    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        // Listens for two actions, both of which only redraw the SDK device grid.
        filter.addAction("remove_device_success");
        filter.addAction("update_device_list");
        getApplicationContext().registerReceiver(receiver, filter);
    }
    /**
     * 用于接收设备列表变化广播
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are ignored.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "remove_device_success":
                    if (deviceListViewAdapter != null) {
                        // After a removal, a null or empty static device list swaps the grid for
                        // none_device_view before the redraw.
                        if (DeviceListViewAdapter.deviceList==null||DeviceListViewAdapter.deviceList.size()==0){
                            deviceListView.setVisibility(View.GONE);
                            none_device_view.setVisibility(View.VISIBLE);
                        }
                        deviceListViewAdapter.notifyDataSetChanged();
                    }
                    break;
                case "update_device_list":
                    if (deviceListViewAdapter != null) {
                        deviceListViewAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Rebuilds the SDK device grid from getDeviceList. An empty result shows none_device_main and
     * hides the add button. Otherwise the helper refreshes the device config for the list, the
     * adapter receives the list, and the add button appears.
     */
    private void refreshDeviceList(){
        List<Device> list = getDeviceList();
        if (list == null || list.size() == 0) {
            deviceListView.setVisibility(View.GONE);
            none_device_main.setVisibility(View.VISIBLE);
            tvAddDevice.setVisibility(View.GONE);
        } else {
            HMViewerHelperImpl.getInstance(getApplicationContext()).refreshDeviceConfig(list);
            deviceListViewAdapter.setDeviceList(list);
            none_device_main.setVisibility(View.GONE);
            deviceListView.setVisibility(View.VISIBLE);
            tvAddDevice.setVisibility(View.VISIBLE);
        }
    }
    private void startIntent(String groupId, String deviceId) {
        Intent intent = new Intent(getApplicationContext(), RealTimeVideoActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("deviceId", deviceId);
        startActivity(intent);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000, from the add-device screen, triggers a rebuild.
        switch (requestCode){
            case 1000:
                refreshDeviceList();
                break;
            default:
                break;
        }
    }

    /**
     * Flattens every SDK group's devices into Device objects, skipping groups without devices and
     * members with an empty device id. Each entry records its group id and owner id. For example,
     * groups holding 2 and 0 devices yield 2 entries. The result is never null, and an empty list
     * is returned when there are no groups.
     */
    public List<Device> getDeviceList() {
        List<Device> list = new ArrayList<>(0);

        List<Group> groupList = HMViewer.getInstance().getHmViewerUser().getGroupList();

        if (groupList != null && groupList.size() > 0) {
            int numOfGrp = groupList.size();
            for (int i = 0; i < numOfGrp; i++) {
                Group group = groupList.get(i);

                String ownerId = group.getOwnerId();

                List<GrpMemDevice> deviceList = group.getDeviceList();
                if (deviceList == null || deviceList.size() <= 0) {
                    continue;
                }

                int numOfDevice = deviceList.size();
                for (int j = 0; j < numOfDevice; j++) {
                    GrpMemDevice memDevice = deviceList.get(j);
                    String deviceId = memDevice.getDeviceId();
                    if (!TextUtils.isEmpty(deviceId)) {
                        Device device = new Device();
                        device.setDeviceId(deviceId);
                        device.setGroupId(group.getGroupId());
                        device.setOwnerId(ownerId);

                        // A device is marked as owned when the group's owner id equals the current
                        // user's id. Because getUsrId is the receiver of equals, a null ownerId
                        // gives false.
                        if (HMViewer.getInstance().getHmViewerUser().getUsrId().equals(ownerId)) {
                            device.setOwner(true);
                        } else {
                            device.setOwner(false);
                        }
                        list.add(device);
                    }
                }
            }
        }
        return list;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Undoes the registrations from initViews: the SDK request callback, any runnables still
        // posted to the handler, and the receiver.
        HMViewer.getInstance().getHmViewerDevice().removeCommonRequestCallback(this);
        handler.removeCallbacksAndMessages(null);
        getApplicationContext().unregisterReceiver(receiver);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from other screens rebuilds the device grid once
        // login has succeeded.
        reFreshData();
    }

    private void reFreshData() {
        // Does nothing until the shared login flag is set. After that it shows the device title,
        // hides the register row and rebuilds the list.
        if (StaticData.isLoginHuiYunSuccess){
            tvFirstTitle.setVisibility(View.VISIBLE);
            rlRegister.setVisibility(View.GONE);
            refreshDeviceList();
        }
    }
}
