/*
 * Shows the signed-in account and opens ChangePasswordActivity from its password row. initViews
 * sets the status bar and fetches the five views by id. initData and initEvent then use those
 * fields, so both need initViews to have run first. The account text is read once from
 * StaticData.myUserInfo.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.ui.base.BaseActivity;

/**
 * 账号安全: shows the signed-in account and leads to the password change.
 */
public class ZhanghaoyuanquanActivity extends BaseActivity {
    /**
     * Plain fields filled by findViewById in initViews; they stay null until then.
     */
    ImageView mIvBack;
    TextView mTvTitle;
    TextView mTvRight;
    TextView mTvPhone;
    RelativeLayout mRlPassword;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_zhanghaoyuanquan;
    }

    @Override
    protected void initViews() {
        // Same status bar handling as the other screens: dark icons from API 23, only the
        // transparent bar on 21 and 22.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // This screen has no generated binding, so its views are looked up here.
        mIvBack = (ImageView) findViewById(R.id.iv_layout_head_back);
        mTvTitle = (TextView) findViewById(R.id.tv_layout_head_title);
        mTvRight = (TextView) findViewById(R.id.tv_layout_head_righttext);
        mTvPhone = (TextView) findViewById(R.id.tv_activity_zhanghaoyuanquan_phone);
        mRlPassword = (RelativeLayout) findViewById(R.id.rl_activity_zhanghaoyuanquan_password);
    }

    @Override
    protected void initData() {
        // This screen has no right-hand action, so the shared header's right text is hidden.
        mTvRight.setVisibility(View.GONE);
        mTvTitle.setText("账号安全");
        // The account is the phone number the user signed up with; the user name stands in when
        // no phone is known.
        mTvPhone.setText(TextUtils.isEmpty(StaticData.myUserInfo.fphone) ? StaticData.myUserInfo.fuserName : StaticData.myUserInfo.fphone);
    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRlPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened without waiting for a result; nothing here changes after the password is
                // changed.
                startActivity(new Intent(ZhanghaoyuanquanActivity.this, ChangePasswordActivity.class));
            }
        });
    }

    /**
     * Left empty because this screen sends no request and needs no presenter.
     */
    @Override
    protected void createPresenter() {

    }
}
