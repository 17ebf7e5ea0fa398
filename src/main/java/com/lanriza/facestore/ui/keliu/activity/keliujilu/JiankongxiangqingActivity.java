package com.lanriza.facestore.ui.keliu.activity.keliujilu;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.base.BaseActivity;

/**
 * 监控详情: a web page shown inside the app, given by the "url" extra. No screen of the app
 * opens it at present.
 */
public class JiankongxiangqingActivity extends BaseActivity {
    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;
    @BindView(R.id.wv_activity_jiankongxiangqing)
    WebView webView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_jiankongxiangqing;
    }

    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT > 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        mTvRight.setVisibility(View.GONE);
        mTvTitle.setText("监控详情");
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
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
    }

    @Override
    protected void createPresenter() {

    }
}
