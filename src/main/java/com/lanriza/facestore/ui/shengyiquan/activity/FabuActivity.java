package com.lanriza.facestore.ui.shengyiquan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.base.BaseActivity;

/**
 * 发布: choose between an inquiry (询问) and an exposure (曝光) post; XunwenActivity composes
 * it. Once the post is published this screen answers 2000 for an inquiry and 2001 for an
 * exposure, so the feed can switch to that tab.
 */
public class FabuActivity extends BaseActivity {
    ImageView mIvBack;
    TextView mTvTitle;
    TextView mTvRight;
    LinearLayout llXunwen;
    LinearLayout llBaoguang;

    private static final int REQUEST_FABU = 1;
    private boolean bIsXunwen = true;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_fabu;
    }

    @Override
    protected void initViews() {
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
        llXunwen = (LinearLayout) findViewById(R.id.ll_activity_fabu_xunwen);
        llBaoguang = (LinearLayout) findViewById(R.id.ll_activity_fabu_baoguang);
    }

    @Override
    protected void initData() {
        mTvRight.setVisibility(View.GONE);
        mTvTitle.setText("发布");
    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llXunwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compose(true);
            }
        });
        llBaoguang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compose(false);
            }
        });
    }

    private void compose(boolean isXunwen) {
        bIsXunwen = isXunwen;
        Intent intent = new Intent(this, XunwenActivity.class);
        intent.putExtra("isxunwen", isXunwen);
        startActivityForResult(intent, REQUEST_FABU);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // XunwenActivity answers 1 once a new post is published; leaving it without publishing
        // keeps this screen open for another choice.
        if (requestCode == REQUEST_FABU && resultCode == 1) {
            setResult(bIsXunwen ? 2000 : 2001);
            finish();
        }
    }

    @Override
    protected void createPresenter() {

    }
}
