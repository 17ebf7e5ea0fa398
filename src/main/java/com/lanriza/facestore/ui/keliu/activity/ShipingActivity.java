/*
 * A screen whose only behavior is closing itself. It gives the base activity the activity_shiping
 * layout, and the back image, bound by Butter Knife's @BindView, finishes the activity when
 * tapped. The data, presenter and view hooks do nothing.
 */
package com.lanriza.facestore.ui.keliu.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.base.BaseActivity;

public class ShipingActivity extends BaseActivity {
    @BindView(R.id.iv_activity_shiping_back)
    ImageView ivBack;
    @Override
    protected void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return  R.layout.activity_shiping;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initViews() {

    }


}
