/*
 * Lets the user pick which push message kinds the server sends, and shows whether the system
 * allows this app's notifications at all. initData sets the header and starts GetNotifications,
 * whose answer sets the eight switches. onResume rereads the system notification state into
 * mTvIsOpen. Tapping 保存 builds a map of the user id and eight Y/N flags and hands the request body
 * to the presenter. Its answer arrives in showResult as a toast.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MainContractForResult;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.model.NotificationsBean;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForTextView;
import com.lanriza.facestore.presenter.BaseResultPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.utils.PermissionPageUtils;
import com.lanriza.facestore.utils.ToastUtils;

import java.util.HashMap;

/**
 * 消息推送: which kinds of message the server pushes to this user. The eight switches are read
 * from the server on entry and sent back together with 保存; "Y" is on, anything else off.
 */
public class XiaoxituisongActivity extends BaseActivity<BaseResultPresenterImpl> implements MainContractForResult.View {
    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;
    /**
     * Shows the system permission for notifications, which is separate from the server flags held
     * by the switches.
     */
    @BindView(R.id.tv_activity_xiaoxituisong_isopen)
    TextView mTvIsOpen;
    /**
     * Opens the system page where the user can change that permission; onResume picks up the
     * change on return.
     */
    @BindView(R.id.ll_activity_xiaoxituisong_gotosetting)
    LinearLayout mLlGotoSetting;
    @BindView(R.id.switch_activity_xiaoxituisong_vip)
    SwitchCompat switchVip;
    @BindView(R.id.switch_activity_xiaoxituisong_common)
    SwitchCompat switchCommon;
    @BindView(R.id.switch_activity_xiaoxituisong_new)
    SwitchCompat switchNew;
    @BindView(R.id.switch_activity_xiaoxituisong_suspect)
    SwitchCompat switchSuspect;
    @BindView(R.id.switch_activity_xiaoxituisong_post)
    SwitchCompat switchPost;
    @BindView(R.id.switch_activity_xiaoxituisong_focus)
    SwitchCompat switchFocus;
    @BindView(R.id.switch_activity_xiaoxituisong_potential)
    SwitchCompat switchPotential;
    @BindView(R.id.switch_activity_xiaoxituisong_salesman)
    SwitchCompat switchSalesman;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_xiaoxituisong;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseResultPresenterImpl();
    }

    @Override
    protected void initViews() {
        // From API 23 the layout draws under a transparent status bar with dark icons; API 21 and
        // 22 get the transparent bar without dark icons, because that flag exists only from 23;
        // older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initData() {
        mTvTitle.setText("消息推送");
        mTvRight.setText("保存");
        // Built only for what its constructor does; the reference is dropped, and the switches
        // change later in ToRefresh.
        new GetNotifications();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return, since the user may have just changed it in the system
        // settings.
        if (NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()) {
            mTvIsOpen.setText("已开启");
        } else {
            mTvIsOpen.setText("未开启");
        }
    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLlGotoSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PermissionPageUtils(getApplicationContext()).jumpPermissionPage();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All eight flags are sent each time, so the server keeps exactly what is shown.
                HashMap<String, Object> map = new HashMap<>();
                // Dereferences StaticData.myUserInfo, so the user info must be loaded before this
                // screen is used.
                map.put("fuserId", StaticData.myUserInfo.fuserId);
                map.put("fvipCustomer", flag(switchVip));
                map.put("fcommonCustomer", flag(switchCommon));
                map.put("fnewCustomer", flag(switchNew));
                map.put("fsuspectCustomer", flag(switchSuspect));
                map.put("fpostDynamic", flag(switchPost));
                map.put("ffocusDynamic", flag(switchFocus));
                map.put("fpotentialCustomer", flag(switchPotential));
                map.put("fsalesman", flag(switchSalesman));
                // The body goes to the presenter; this activity reads the server's answer in
                // showResult below.
                mPresenter.initResultContent(MyApiManager.GetApiManagerResult().putNotifications(BaseRequestBody.GetRequestBody(map)));
            }
        });
    }

    /**
     * Turns a switch into the server's flag text, e.g. checked gives "Y" and unchecked gives "N",
     * matching what ToRefresh reads back as on.
     */
    private String flag(SwitchCompat s) {
        return s.isChecked() ? "Y" : "N";
    }

    @Override
    public void showResult(BaseGsonBean bean) {
        // Success is the string "true", not a boolean; a null bean or any other value, e.g.
        // "false", shows the failure toast.
        if (bean != null && bean.getSuccess().equals("true")) {
            ToastUtils.showShortToast(getApplicationContext(), "保存成功");
        } else {
            ToastUtils.showShortToast(getApplicationContext(), "保存失败");
        }
    }

    /**
     * Reads the saved flags. Creating it sends the request; on failure the switches keep their
     * layout state.
     */
    public class GetNotifications extends BaseMultiInterfaceForTextView<NotificationsBean> {
        GetNotifications() {
            // Here the user id goes in as a plain argument; the save instead puts it in the
            // request body.
            initTextViewContent(XiaoxituisongActivity.this, MyApiManager.GetApiManager().getNotifications(StaticData.myUserInfo.fuserId));
        }

        @Override
        protected void ToRefresh(NotificationsBean bean) {
            if (bean == null) return;
            // "Y".equals(...) treats a missing value as off instead of failing, e.g. null or "N"
            // leave the switch unchecked.
            switchVip.setChecked("Y".equals(bean.getFvipCustomer()));
            switchCommon.setChecked("Y".equals(bean.getFcommonCustomer()));
            switchNew.setChecked("Y".equals(bean.getFnewCustomer()));
            switchSuspect.setChecked("Y".equals(bean.getFsuspectCustomer()));
            switchPost.setChecked("Y".equals(bean.getFpostDynamic()));
            switchFocus.setChecked("Y".equals(bean.getFfocusDynamic()));
            switchPotential.setChecked("Y".equals(bean.getFpotentialCustomer()));
            switchSalesman.setChecked("Y".equals(bean.getFsalesman()));
        }
    }
}
