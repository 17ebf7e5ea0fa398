/*
 * Shows seven pages that use the same list fragment, each given a different type code, under a
 * custom tab strip, along with a date-range button and a shop picker popup. initData sets today as
 * the default range and sends the shops request to the presenter; showList then stores the shops,
 * makes the first one current and has every fragment load. Picking another shop in the popup, or a
 * new range in the date dialog, updates the public fields _position, defaultWeekBegin and
 * defaultWeekEnd and then asks all fragments to refresh. A result from another screen can set four
 * filter flags.
 */
package com.lanriza.facestore.ui.keliu.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.model.ShopsInfoBean;
import com.lanriza.facestore.presenter.BaseListViewPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.keliu.activity.keliujilu.KeliuXinFragment;
import com.lanriza.facestore.ui.weight.DoubleTimeSelectDialog;
import com.lanriza.facestore.ui.weight.MyTabLayout.TabLayout;
import com.lanriza.facestore.utils.HhmUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class KeliujiluActivity extends BaseActivity<BaseListViewPresenterImpl> implements MainContractForListView
        .View<ShopsInfoBean> {
    @BindView(R.id.vp_activity_keliu)
    ViewPager viewPager;
    @BindView(R.id.iv_layout_head_back)
    ImageView ivBack;
    @BindView(R.id.tl_activity_keliu)
    TabLayout tabLayout;
    @BindView(R.id.iv_activity_keliujilu_shaixuan)
    ImageView ivShaixuan;
    @BindView(R.id.ll_activity_keliujilu_mendian)
    LinearLayout llMendian;
    @BindView(R.id.tv_activity_keliujilu_mendian)
    TextView tvMendian;
    @BindView(R.id.tv_activity_keliu_date)
    TextView tvDate;

    private MyPagerAdapter adapter;
    /**
     * Labels for the custom tab views, matched to list by index; the seven entries line up with
     * the seven fragments added in initViews.
     */
    private String[] titles = {"VIP客户", "意向客户", "普通客户", "业务员", "新客", "可疑人员", "白名单"};
    /**
     * Public page list; every entry is a KeliuXinFragment, which the refresh loops rely on when
     * they cast.
     */
    public List<Fragment> list;
    private DoubleTimeSelectDialog mDoubleTimeSelectDialog;
    //筛选条件
    boolean bVip = false;
    boolean bOld = false;
    boolean bNew = false;
    boolean bBlack = false;
    /**
     * Selected range as yyyy-MM-dd strings; empty until initData fills them with today, then
     * overwritten by the date dialog.
     */
    public String defaultWeekBegin = "";
    public String defaultWeekEnd = "";
    /**
     * Shops from the last showList call; it starts empty, so the popup adapter reports zero rows
     * before data arrives.
     */
    List<ShopsInfoBean> shops = new ArrayList<>();
    /**
     * Id of the current shop as text; empty until showList picks the first shop, and compared in
     * the popup click so that picking the same shop again skips the refresh.
     */
    public String _position = "";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_keliujilu;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseListViewPresenterImpl<>();
    }

    @Override
    protected void initViews() {
        // Status bar by API level: from 23 it gets light icons on a transparent edge-to-edge bar,
        // on 21 and 22 only the transparent edge-to-edge bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
                    .SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // The order of the adds fixes the page order and must match titles; each fragment's type
        // is set before the fragment is attached.
        list = new ArrayList<>();
        KeliuXinFragment vipFragment = new KeliuXinFragment();
        vipFragment.type = "B";//VIP
        list.add(vipFragment);

        KeliuXinFragment intentFragment = new KeliuXinFragment();
        intentFragment.type = "G";//意向客户
        list.add(intentFragment);

        KeliuXinFragment normalFragment = new KeliuXinFragment();
        normalFragment.type = "A";//普通客户
        list.add(normalFragment);

        KeliuXinFragment salesmanFragment = new KeliuXinFragment();
        salesmanFragment.type = "F";//业务员
        list.add(salesmanFragment);

        KeliuXinFragment newFragment = new KeliuXinFragment();
        newFragment.type = "D";//新客
        list.add(newFragment);

        KeliuXinFragment suspiciousFragment = new KeliuXinFragment();
        suspiciousFragment.type = "E";//可疑人员
        list.add(suspiciousFragment);

        KeliuXinFragment whitelistFragment = new KeliuXinFragment();
        whitelistFragment.type = "C";//白名单
        list.add(whitelistFragment);

        adapter = new MyPagerAdapter(getSupportFragmentManager());
        // With seven pages, a limit of 7 covers the farthest page from any position, so the pager
        // keeps every page's fragment instead of destroying distant ones.
        viewPager.setOffscreenPageLimit(7);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // An optional int extra picks the starting page by index; without it the pager opens on
        // page 0.
        if (getIntent().hasExtra("type")) {
            int type = getIntent().getIntExtra("type", 0);
            viewPager.setCurrentItem(type);
        }

        // Each tab gets a custom label view. The current page's tab label starts out selected and bold.
        for (int i = 0; i < adapter.getCount(); i++) {
            com.lanriza.facestore.ui.weight.MyTabLayout.TabLayout.Tab tab = tabLayout.getTabAt(i);
            //设置自定义view
            tab.setCustomView(R.layout.item_skill_tab);
            if (i == viewPager.getCurrentItem()) {
                tab.getCustomView().findViewById(R.id.tv_name).setSelected(true);
            }
            TextView tvTab = tab.getCustomView().findViewById(R.id.tv_name);
            tvTab.setText(titles[i]);
        }
        // Only the starting tab is bolded here; after that the listener bolds each newly selected
        // label and un-bolds the old one.
        TextView tvTab = tabLayout.getTabAt(viewPager.getCurrentItem()).getCustomView().findViewById(R.id.tv_name);
        tvTab.getPaint().setFakeBoldText(true);

        tabLayout.setOnTabSelectedListener(new com.lanriza.facestore.ui.weight.MyTabLayout.TabLayout
                .OnTabSelectedListener() {
            @Override
            public void onTabSelected(com.lanriza.facestore.ui.weight.MyTabLayout.TabLayout.Tab tab) {
                TextView tvTab = tab.getCustomView().findViewById(R.id.tv_name);
                tvTab.getPaint().setFakeBoldText(true);
                // Selecting a tab also moves the pager to that page.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(com.lanriza.facestore.ui.weight.MyTabLayout.TabLayout.Tab tab) {
                TextView tvTab = tab.getCustomView().findViewById(R.id.tv_name);
                tvTab.getPaint().setFakeBoldText(false);
            }

            @Override
            public void onTabReselected(com.lanriza.facestore.ui.weight.MyTabLayout.TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initData() {
        // Empty bounds default to today in yyyy-MM-dd form, so on first load the range covers a
        // single day.
        if (defaultWeekBegin.equals("")) {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            defaultWeekBegin = simpleDateFormat1.format(new Date(System.currentTimeMillis()));
        }
        if (defaultWeekEnd.equals("")) {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            defaultWeekEnd = simpleDateFormat1.format(new Date(System.currentTimeMillis()));
        }
        // Shown with dots in place of dashes, as yyyy.MM.dd 到 yyyy.MM.dd.
        tvDate.setText(defaultWeekBegin.replace("-", ".") + " 到 " + defaultWeekEnd.replace("-", "."));

        // The presenter gets the shops request; this view contract receives the results through
        // showList and error.
        mPresenter.initListViewContent(MyApiManager.GetApiManager().shops());
    }

    @Override
    protected void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivShaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomTimePicker();
            }
        });
        llMendian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置contentView
                View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_mendian, null);
                // A focusable popup with a background drawable, so a touch outside it or the back
                // key can dismiss it.
                final PopupWindow popupWindow = new PopupWindow(contentView,
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // Measured with UNSPECIFIED before showing, because the popup's own width is
                // needed to center it under the button.
                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int popupWidth = contentView.getMeasuredWidth();    //  获取测量后的宽度
                int popupHeight = contentView.getMeasuredHeight();  //获取测量后的高度
                // location receives the button's screen x and y; for example x 100, button width
                // 200 and popup width 120 give a left edge of 100 + 100 - 60 = 140, and the top
                // sits at y plus the button height.
                int[] location = new int[2];
                ListView lv = contentView.findViewById(R.id.lv_pop_mendian);
                // A new adapter on each opening reads shops directly, so the popup always lists
                // the current shops.
                MyAdapter adapter = new MyAdapter();
                lv.setAdapter(adapter);
                // 获取自身在屏幕上的位置
                v.getLocationOnScreen(location);
                // 弹窗水平居中显示在自身下方
                popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, (location[0] + v.getWidth() / 2) - popupWidth / 2,
                        location[1] + v.getHeight());
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Picking the shop that is already current only closes the popup; a
                        // different shop becomes current and all seven pages reload.
                        if (!(shops.get(position).fshopId + "").equals(_position)) {
                            // _position and the label are set before the refresh calls, so a
                            // fragment that reads _position while refreshing sees the new shop.
                            _position = shops.get(position).fshopId;
                            tvMendian.setText(shops.get(position).fshopName);
                            for (int i = 0; i < list.size(); i++) {
                                KeliuXinFragment fragment = (KeliuXinFragment) list.get(i);
                                fragment.toSetNewData();
                            }
                        }
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss(); // 关闭
                        }

                    }
                });

            }
        });

    }

    /**
     * Opens a new date dialog seeded with the current range; on confirmation it stores the new
     * bounds first, then tells every page to reload, then updates the date label.
     */
    public void showCustomTimePicker() {
        // 自定义日期选择器，传入默认的开始和结束日期
        mDoubleTimeSelectDialog = new DoubleTimeSelectDialog(KeliujiluActivity.this, "1990-08-16",
                defaultWeekBegin, defaultWeekEnd);
        mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleTimeSelectDialog.OnDateSelectFinished() {
            @Override
            public void onSelectFinished(String begin, String end) {
                defaultWeekBegin = begin;
                defaultWeekEnd = end;

                for (int i = 0; i < list.size(); i++) {
                    KeliuXinFragment fragment = (KeliuXinFragment) list.get(i);
                    fragment.toSetNewData();
                }
                tvDate.setText(begin.replace("-", ".") + " 到 " + end.replace("-", "."));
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
     * dp转px
     */
    private int dip2px(float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative values, e.g.
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px转dp
     */
    private int px2dip(float pxValue) {
        // The same rounding in reverse: 28px at density 2.75 is about 10.18, and adding 0.5 then
        // truncating gives 10dp.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Serves the fragments in list by position, with list.size() pages, seven here.
     */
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

    @Override
    public void showList(List<ShopsInfoBean> beans) {
        // shops is replaced as a whole; with an empty list no shop becomes current and _position
        // and the label keep their old values, but every fragment is still told to load.
        shops = beans;
        if (shops.size() > 0) {
            _position = beans.get(0).fshopId;
            tvMendian.setText(beans.get(0).fshopName);
        }
        // This path calls toSetData, while shop and date changes call toSetNewData.
        for (int i = 0; i < list.size(); i++) {
            KeliuXinFragment fragment = (KeliuXinFragment) list.get(i);
            fragment.toSetData();
        }
    }

    @Override
    public void error() {

    }

    /**
     * Backs the shop popup with one row per entry in shops; the click handler reads shops by
     * position instead of using getItem.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shops.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Rows are recycled through a ViewHolder stored as the view's tag, so the lookups and
            // the text setup run only when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_mendian, null);
                holder.catalog = convertView.findViewById(R.id.catalog);
                holder.line = convertView.findViewById(R.id.view_line);
                HhmUtils.textViewSetType(holder.catalog);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.catalog.setText(shops.get(position).fshopName);
            // The divider is hidden only under the last shop; with three shops, rows 0 and 1 show
            // it and row 2 does not. It is set on every bind because recycled rows keep their old
            // visibility.
            if (position == shops.size() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        class ViewHolder {
            TextView catalog;
            View line;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 carries a bools extra, read in order into bVip, bOld, bNew and bBlack;
        // data must be non-null and the array must hold at least four entries.
        if (resultCode == 1) {
            boolean bools[] = data.getBooleanArrayExtra("bools");
            bVip = bools[0];
            bOld = bools[1];
            bNew = bools[2];
            bBlack = bools[3];
        }
    }
}
