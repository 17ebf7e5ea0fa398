package com.lanriza.facestore.ui.shengyiquan.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.model.MomentBean;
import com.lanriza.facestore.model.MsgCountBean;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForTextView;
import com.lanriza.facestore.ui.base.BaseFragment;
import com.lanriza.facestore.ui.shengyiquan.activity.FabuActivity;
import com.lanriza.facestore.ui.shengyiquan.activity.SousuoActivity;
import com.lanriza.facestore.ui.weight.MyTabLayout.TabLayout;
import com.lanriza.facestore.ui.wode.activity.XiaoxizhongxinActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 简介
 * 生意圈
 */

public class ShengyiquanFragment extends BaseFragment {
    public List<Fragment> list;
    private MyPagerAdapter adapter;
    private String[] titles = {"关注", "询问", "曝光"};
    @BindView(R.id.tl_activity_keliu)
    TabLayout tabLayout;
    @BindView(R.id.vp_activity_keliu)
    ViewPager viewPager;
    @BindView(R.id.iv_fragment_shengyiquan_fabu)
    ImageView ivFabu;
    @BindView(R.id.layoutContainer)
    FrameLayout flTop;
    @BindView(R.id.iv_fragment_shengyiquan_visit)
    ImageView ivVisit;
    @BindView(R.id.tv_fragment_wode_msgcount)
    TextView tvMsgCount;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_shengyiquan;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initViews() {


        list = new ArrayList<>();
        ShengyiquanChildFragment fragment1 = new ShengyiquanChildFragment();
        fragment1.type = "A";
        fragment1.setFather(this);
        list.add(fragment1);
        ShengyiquanChildFragment fragment2 = new ShengyiquanChildFragment();
        fragment2.type = "B";
        fragment2.setFather(this);
        list.add(fragment2);
        ShengyiquanChildFragment fragment3 = new ShengyiquanChildFragment();
        fragment3.type = "C";
        fragment3.setFather(this);
        list.add(fragment3);
        adapter = new MyPagerAdapter(getActivity().getSupportFragmentManager());
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_skill_tab);

            TextView tv = tab.getCustomView().findViewById(R.id.tv_name);
            tv.setTextSize(16);
            tv.setText(titles[i]);


        }

        TextView tv = tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_name);
        tv.setTextSize(21);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                TextView tv = tab.getCustomView().findViewById(R.id.tv_name);
                tv.setTextSize(21);

                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(R.id.tv_name);

                tv.setTextSize(16);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.setCurrentItem(1);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        new MsgCount();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).onResume();
        }

    }

    @Override
    protected void initEvent() {
        ivFabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent new_intent = new Intent(getActivity(), FabuActivity.class);
                startActivityForResult(new_intent, 5);
            }
        });
        flTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), SousuoActivity.class);
                startActivity(intent);
            }
        });
        ivVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), XiaoxizhongxinActivity.class);
                startActivity(intent);
            }
        });
    }

    private int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private int px2dip(float pxValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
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

    }

    public void setFocusOrUnFocus(boolean b, String uid, MomentBean momentBean) {
        ShengyiquanChildFragment fragment = (ShengyiquanChildFragment) list.get(0);
        fragment.setFocusOrUnFocus(b, Integer.valueOf(uid), momentBean);
        ShengyiquanChildFragment fragment2 = (ShengyiquanChildFragment) list.get(1);
        fragment2.setOtherFocusOrUnFocus(b, Integer.valueOf(uid), momentBean);
        ShengyiquanChildFragment fragment3 = (ShengyiquanChildFragment) list.get(2);
        fragment3.setOtherFocusOrUnFocus(b, Integer.valueOf(uid), momentBean);
    }

    public class MsgCount extends BaseMultiInterfaceForTextView<MsgCountBean> {
        MsgCount() {
            initTextViewContent(getActivity(), MyApiManager.GetApiManager().getmsgcount());
        }

        @Override
        protected void ToRefresh(MsgCountBean msgCountBean) {
            if (msgCountBean != null) {
                if (msgCountBean.getPushCount() == 0) {
                    tvMsgCount.setVisibility(View.GONE);
                } else {
                    tvMsgCount.setText(msgCountBean.getPushCount() + "");
                    tvMsgCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2000) {
            viewPager.setCurrentItem(1);
            ShengyiquanChildFragment fragment = (ShengyiquanChildFragment) list.get(1);
            fragment.reSetData();
        } else if (resultCode == 2001) {
            viewPager.setCurrentItem(2);
            ShengyiquanChildFragment fragment = (ShengyiquanChildFragment) list.get(2);
            fragment.reSetData();
        }
    }
}
