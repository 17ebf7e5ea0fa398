/*
 * Binds a head bar and a web view from activity_jiankongxiangqing through ButterKnife, and hands
 * BaseActivity the layout id and its init hooks. Only the head is set up here: its right-hand text
 * is hidden and its back arrow closes the screen. No presenter is created, and initViews has
 * nothing to do.
 */
package com.lanriza.facestore.ui.keliu.activity.keliujilu;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.base.BaseActivity;

/**
 * 监控详情: the screen its view binding binds (head and a web view). No screen of the app opens it.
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

    }

    @Override
    protected void initData() {
        // Hides the head's right-hand text, so the back arrow is the only head control set up.
        mTvRight.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes only this activity, leaving whichever screen is below it in the
                // back stack.
                finish();
            }
        });
    }

    @Override
    protected void createPresenter() {

    }
}
