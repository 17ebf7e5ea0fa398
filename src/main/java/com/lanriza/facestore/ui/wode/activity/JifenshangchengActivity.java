/*
 * Shows a value passed in by the caller and opens two related screens from it. initData fills the
 * header and the value text from the "value" intent extra, and initEvent wires the back button and
 * two row clicks: one opens DuihuanjiluActivity and the other JifenmingxiActivity. No presenter is
 * created and no request is made, so everything shown comes from the intent.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.base.BaseActivity;

/**
 * 积分商城
 */

public class JifenshangchengActivity extends BaseActivity {
    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;

    /**
     * Receives the "value" extra as it is, with no formatting.
     */
    @BindView(R.id.tv_activity_jifenshangcheng_value)
    TextView tvValue;
    @BindView(R.id.ll_activity_jifenshangcheng_jilu)
    LinearLayout llJilu;
    @BindView(R.id.ll_activity_jifenshangcheng_jifen)
    LinearLayout llJifen;

    /**
     * From API 23 the status bar also gets dark icons. API 21 and 22 gets only a transparent bar.
     * Below 21 nothing is changed.
     */
    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initData() {
        // GONE rather than INVISIBLE, so the hidden right text takes no room in the header.
        mTvRight.setVisibility(View.GONE);
        mTvTitle.setText("积分商城");
        // getStringExtra gives null when the caller sent no "value", and the TextView then shows
        // nothing.
        tvValue.setText(getIntent().getStringExtra("value"));
    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llJilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the record list without passing anything; the next screen loads its own
                // data.
                startActivity(new Intent(JifenshangchengActivity.this, DuihuanjiluActivity.class));
            }
        });
        llJifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens JifenmingxiActivity, which fetches its own pages using the stored user id.
                startActivity(new Intent(JifenshangchengActivity.this, JifenmingxiActivity.class));
            }
        });
    }

    /**
     * Left empty because this screen sends no requests.
     */
    @Override
    protected void createPresenter() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_jifenshangcheng;
    }

}
