/*
 * Shows a fixed local HTML page in a WebView under a shared header bar, with the header's
 * right-hand text hidden and a back button that closes the screen. BaseActivity supplies the
 * lifecycle hooks, and the views arrive through the matching ButterKnife binding class.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.base.BaseActivity;

public class TextViewActivity extends BaseActivity{

    @BindView(R.id.webview)
    WebView wvMain;
    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;
    @Override
    protected void initViews() {
        // From API 23 up, the content is drawn behind a transparent status bar with dark icons.
        // API 21 and 22 gets the transparent bar without the light flag. Below 21 the window is
        // left unchanged, since setStatusBarColor needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //设置状态栏颜色为透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置状态栏颜色为透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initData() {
        // The header layout is shared, so its right-hand text is removed here; GONE also frees the
        // space it would take.
        mTvRight.setVisibility(View.GONE);
        mTvTitle.setText("关于服务与隐私协议");
        wvMain.loadUrl("file:///android_asset/火眼++服务协议及隐私协议.html");

    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Finishing pops this screen and returns to whatever started it.
              TextViewActivity.this.finish();
            }
        });
    }
    @Override
    protected int attachLayoutRes() {
        // This layout must contain the four ids that the binding looks up.
        return R.layout.activity_textview;
    }

    @Override
    protected void createPresenter() {

    }
}
