/*
 * Shows two fragment pages in a ViewPager tied to a TabLayout, under a header with a back button
 * and a date-range button. initViews fills the shared begin and end date fields with today's date
 * when they are empty, builds the fragment list and wires up the adapter. initEvent then hooks up
 * the clicks and hides the date button whenever a page other than the first is showing. Choosing a
 * range in the dialog stores it in the public date fields and tells the first page's fragment to
 * reload and show the range text. The inner adapter serves pages from the same list and writes
 * back whichever fragment instance the manager actually attaches.
 */
package com.lanriza.facestore.ui.keliu.activity;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.keliu.fragment.keliufenxi.LiuliangchengfenFragment;
import com.lanriza.facestore.ui.keliu.fragment.keliufenxi.LiuliangqushiFragment;
import com.lanriza.facestore.ui.weight.DoubleTimeSelectDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class KeliufenxiActivity extends BaseActivity {
    @BindView(R.id.vp_activity_keliufenxi)
    ViewPager viewPager;
    @BindView(R.id.iv_layout_head_back)
    ImageView ivBack;
    @BindView(R.id.tl_activity_keliufenxi)
    TabLayout tabLayout;
    @BindView(R.id.tv_layout_head_title)
    TextView tvTitle;
    @BindView(R.id.iv_layout_head_righticon)
    ImageView ivShaixuan;
    @BindView(R.id.rl_layout_head_righticon)
    RelativeLayout rlShaixuan;
    private MyAdapter adapter;
    /**
     * Tab labels indexed by page position; getPageTitle reads them directly, so there must be one
     * entry per fragment in list.
     */
    private String[] titles = {"流量成分", "流量趋势"};
    /**
     * Page fragments in display order; the date callback casts index 0 to
     * LiuliangchengfenFragment, so that page must stay first.
     */
    private List<Fragment> list;
    private DoubleTimeSelectDialog mDoubleTimeSelectDialog;
    /**
     * Selected range as yyyy-MM-dd strings, public and initially empty; initViews replaces an
     * empty value with today's date, and both values are passed to the date dialog as its starting
     * selection.
     */
    public String defaultWeekBegin = "";
    public String defaultWeekEnd = "";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_gukefenxi;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initViews() {
        // API 23 and above also get the light-status-bar flag, which gives dark status icons. API
        // 21 and 22 get only the edge-to-edge layout with a transparent bar. Older versions keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
                    .SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Each bound is filled on its own, so a value set before initViews is kept and only an
        // empty one gets today; with both empty, begin and end become the same day.
        if (defaultWeekBegin.equals("")) {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            defaultWeekBegin = simpleDateFormat1.format(new Date(System.currentTimeMillis()));
        }
        if (defaultWeekEnd.equals("")) {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            defaultWeekEnd = simpleDateFormat1.format(new Date(System.currentTimeMillis()));
        }
        ivShaixuan.setImageBitmap(BitmapFactory.decodeResource(getApplication().getResources(), R.mipmap
                .icon_riqixuanze));
        tvTitle.setText("客流分析");
        list = new ArrayList<>();
        LiuliangchengfenFragment chengfenFragment = new LiuliangchengfenFragment();
        list.add(chengfenFragment);
        LiuliangqushiFragment qushiFragment = new LiuliangqushiFragment();
        list.add(qushiFragment);
        // The adapter reads list when asked, so list must be filled before setAdapter;
        // setupWithViewPager then creates one tab per page, labelled from getPageTitle.
        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                KeliufenxiActivity.this.finish();
            }
        });
        rlShaixuan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showCustomTimePicker();
            }
        });
        // The date button is shown only while the first page is current, which is the page whose
        // fragment type the date callback casts to.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (viewPager.getCurrentItem() == 0) {
                    rlShaixuan.setVisibility(View.VISIBLE);
                } else {
                    rlShaixuan.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Builds a fresh dialog on each call, seeded with the current range, so reopening the picker
     * shows the last chosen dates.
     */
    public void showCustomTimePicker() {
        // 自定义日期选择器，传入默认的开始和结束日期
        mDoubleTimeSelectDialog = new DoubleTimeSelectDialog(KeliufenxiActivity.this, "1990-08-16",
                defaultWeekBegin, defaultWeekEnd);
        mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleTimeSelectDialog.OnDateSelectFinished() {
            @Override
            public void onSelectFinished(String begin, String end) {
                // The fields are updated before the fragment is called, so anything that reads
                // these public fields during setData sees the new range.
                defaultWeekBegin = begin;
                defaultWeekEnd = end;
                LiuliangchengfenFragment chengfenFragment = (LiuliangchengfenFragment) list.get(tabLayout.getSelectedTabPosition());
                chengfenFragment.setData();
                chengfenFragment = ((LiuliangchengfenFragment) list.get(0));
                // Dashes become dots for display, so a yyyy-MM-dd begin shows as yyyy.MM.dd,
                // followed by the separator and the end date in the same form.
                chengfenFragment.setTime(begin.replace("-", ".") + " 到 " + end.replace("-", "."));
            }
        });

        mDoubleTimeSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {


            }
        });

        if (!mDoubleTimeSelectDialog.isShowing()) {
            // 恢复按钮状态后弹出
            mDoubleTimeSelectDialog.recoverButtonState();
            mDoubleTimeSelectDialog.show();
        }

    }

    /**
     * Pages come straight from list and titles from titles, both by the same position index.
     */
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
        public Object instantiateItem(ViewGroup container, int position) {
            // The FragmentManager may hand back a fragment it already holds, such as one restored
            // after the activity is recreated, instead of the one getItem would give; writing it
            // back into list keeps the list pointing at the attached instance that the date
            // callback calls into.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            list.set(position, fragment);
            return fragment;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
