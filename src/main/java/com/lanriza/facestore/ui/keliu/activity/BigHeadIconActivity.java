/*
 * Full-screen viewer for a face-comparison pair. It first shows the captured photo from the "now"
 * intent extra, and a text row toggles to the "old" base-library photo and back. Both photos are
 * loaded by Glide into the same ImageView, so only one is visible at a time. initViews sets up the
 * transparent status bar, initData loads the first image and decides whether the toggle row is
 * shown, and initEvent wires back navigation and the toggle.
 */
package com.lanriza.facestore.ui.keliu.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.base.BaseActivity;

public class BigHeadIconActivity extends BaseActivity {

    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;
    @BindView(R.id.iv_activity_bigheadicon_main)
    ImageView mIvMain;
    @BindView(R.id.ll_textview)
    LinearLayout mLlTextView;
    @BindView(R.id.tv_activity_bigheadicon_text)
    TextView mTvText;
    /**
     * URL of the base-library photo. An empty value hides the toggle row in initData.
     */
    private String strOld="";
    /**
     * URL of the captured photo, which is the one shown first.
     */
    private String strNow="";
    /**
     * False while the captured photo is displayed. It is flipped on each tap of the toggle row.
     */
    private boolean isOld=false;


    @Override
    protected void initViews() {
        // From API 23 the light status bar flag is added, which gives dark icons over the
        // transparent bar. API 21 and 22 only lays the content out under a transparent bar.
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
    }

    @Override
    protected void initData() {
        mTvRight.setVisibility(View.GONE);
        mTvTitle.setText("人脸对比");
        // Both URLs come from the launching intent under the keys "old" and "now".
        strOld=getIntent().getStringExtra("old");
        strNow=getIntent().getStringExtra("now");
        Glide.with((Activity)mContext).load(strNow).into(mIvMain);
        // With no base-library photo there is nothing to switch to, so the toggle row is hidden.
        if (strOld.equals("")){
            mLlTextView.setVisibility(View.GONE);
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
        mLlTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before loading. The first tap shows the old photo and
                // relabels the row to offer the capture, and a second tap reverses both.
                isOld=!isOld;
                if (isOld){
                    Glide.with((Activity)mContext).load(strOld).into(mIvMain);
                    mTvText.setText("切换为抓拍照片");
                }else {
                    Glide.with((Activity)mContext).load(strNow).into(mIvMain);
                    mTvText.setText("切换为底库照片");
                }
            }
        });
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_bigheadicon;
    }
}
