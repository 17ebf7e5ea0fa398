/*
 * Hosts a two-tab task screen: a TabLayout bound to a ViewPager whose pages are two RenwuFragment
 * instances built up front, one with type "A" and one with type "B". initViews creates the
 * fragment list and the adapter and links the tabs to the pager. initData sets up the header, and
 * initEvent makes the back icon close the screen. Tab labels come from titles at the same index as
 * list, so the two must stay in step.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.wode.fragment.RenwuFragment;
import com.lanriza.facestore.ui.wode.fragment.shangpuguanli.BaimingdanFragment;
import com.lanriza.facestore.ui.wode.fragment.shangpuguanli.WodeshangpuFragment;
import com.lanriza.facestore.utils.HhmUtils;

import java.util.ArrayList;
import java.util.List;

public class WoderenwuActivity extends BaseActivity {
    /**
     * These constants hide the ones inherited from Activity and keep the same values, so RESULT_OK
     * in the result switch below means -1.
     */
    public static final int RESULT_CANCELED = 0;
    public static final int RESULT_OK = -1;

    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTile;
    @BindView(R.id.iv_layout_head_righticon)
    ImageView mIvRight;
    @BindView(R.id.rl_layout_head_righticon)
    RelativeLayout mRlRightBig;

    @BindView(R.id.tl_activity_shangpuguanli)
    TabLayout tabLayout;
    @BindView(R.id.vp_activity_shangpuguanli)
    ViewPager viewPager;

    /**
     * Index-aligned with list: the first label names the type "A" page and the second names the
     * type "B" page.
     */
    private String[] titles = new String[]{"新手任务", "日常任务"};
    private List<Fragment> list;
    private MyAdapter adapter;

    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        list = new ArrayList<>();
        RenwuFragment fragment = new RenwuFragment();
        fragment.type = "A";
        RenwuFragment fragment1 = new RenwuFragment();
        fragment1.type = "B";
        list.add(fragment);
        list.add(fragment1);
        // The adapter hands out the prebuilt fragments from list rather than creating new ones for
        // each page.
        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds one tab per page and labels each tab through getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    protected void initData() {
        //初始化头部
        mTvTile.setText("我的任务");
        // The right icon gets an image, but its container is hidden on the next line, so nothing
        // shows on the right of the header.
        mIvRight.setImageBitmap(HhmUtils.getBitmapFromResources(getApplicationContext(), R.mipmap.add));
        mRlRightBig.setVisibility(View.GONE);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on the result code, not the request code, so it reacts the same way to any
        // child activity that returns -1 or 1000.
        switch (resultCode) {
            case RESULT_OK:
                ((WodeshangpuFragment) list.get(0)).toInitData();
                break;
            case 1000:
                ((BaimingdanFragment) list.get(1)).setNewData();
                break;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_woderenwu;
    }

    /**
     * No presenter is created; this screen loads no data itself and leaves that to its fragments.
     */
    @Override
    protected void createPresenter() {

    }
}
