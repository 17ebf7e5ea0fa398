/*
 * Shows a screen with only a header: a back arrow that closes the activity and a title, with the
 * header's right-hand text removed, while the layout holds the rest. It issues no requests and
 * creates no presenter.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.base.BaseActivity;

public class DuihuanjiluActivity extends BaseActivity{


    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;
    @Override
    protected void initViews() {
        // API 23 and up also get dark status-bar icons. API 21 and 22 only get the transparent,
        // full-screen layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initData() {
        // GONE, not INVISIBLE, so the right-hand text also gives up its space in the header.
        mTvRight.setVisibility(View.GONE);
        mTvTitle.setText("兑换纪录");
    }

    @Override
    protected void initEvent() {
        // The back arrow only finishes the activity; this screen holds no state to save.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Left empty: nothing in this screen calls a presenter.
     */
    @Override
    protected void createPresenter() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_duihuanjilu;
    }
}
