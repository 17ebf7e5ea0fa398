/*
 * Switches the host RealTimeVideoActivity's talk panel between two states. Tapping ivNoOpen calls
 * duijiang, shows ivClose, ivCloseBig and llDuihua, and hides the not-open pair. Tapping
 * ivCloseBig calls the same duijiang method and reverses every visibility. The views are
 * ButterKnife-bound fields that the generated binding class fills.
 */
package com.lanriza.facestore.ui.jiankong2.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.base.BaseFragment;
import com.lanriza.facestore.ui.jiankong2.RealTimeVideoActivity;

import java.util.Objects;

public class YuyinduijiangFragment extends BaseFragment {

    /**
     * Filled by YuyinduijiangFragment_ViewBinding's constructor and nulled by its unbind, so these
     * fields are usable only between those calls.
     */
    @BindView(R.id.iv_activity_yuyinduijiang_close)
    ImageView ivClose;
    @BindView(R.id.iv_activity_yuyinduijiang_close_big)
    ImageView ivCloseBig;
    @BindView(R.id.ll_activity_yuyinduijiang_duihua)
    LinearLayout llDuihua;
    @BindView(R.id.ll_activity_yuyinduijiang_duihua_noopen)
    LinearLayout llNoOpen;
    @BindView(R.id.iv_activity_yuyinduijiang_duihua_noopen)
    ImageView ivNoOpen;


    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        ivNoOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((RealTimeVideoActivity)Objects.requireNonNull(getActivity())).duijiang();
                // These changes follow the duijiang call, so if getActivity() is null,
                // requireNonNull throws first and the views stay as they were.
                ivClose.setVisibility(View.VISIBLE);
                ivCloseBig.setVisibility(View.VISIBLE);
                llDuihua.setVisibility(View.VISIBLE);
                ivNoOpen.setVisibility(View.GONE);
                llNoOpen.setVisibility(View.GONE);
            }
        });
        // Only ivCloseBig ends the talk state; ivClose is made visible but gets no listener here.
        ivCloseBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((RealTimeVideoActivity)Objects.requireNonNull(getActivity())).duijiang();
                ivClose.setVisibility(View.GONE);
                ivCloseBig.setVisibility(View.GONE);
                llDuihua.setVisibility(View.GONE);
                ivNoOpen.setVisibility(View.VISIBLE);
                llNoOpen.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_yuyinduijiang;
    }
}
