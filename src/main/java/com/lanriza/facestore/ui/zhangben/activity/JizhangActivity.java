/*
 * Shows three fragment pages under a tab bar and drives an on-screen keypad whose digit, point,
 * zero and delete keys edit the etMoney text of whichever page's tab is selected. Each page's
 * isFirst flag is shared with the keypad: while it is true the next digit replaces the text
 * instead of appending, and the delete key puts back "0.00" with isFirst set to true. A "BEAN"
 * intent extra switches the screen to edit mode, where tabs ignore touches and the bean's fields
 * are copied into the page picked by its type. The save and again actions call the selected
 * fragment's ToGetResult with the edit flag and a second boolean that is true only for the again
 * button.
 */
package com.lanriza.facestore.ui.zhangben.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanriza.facestore.R;
import com.lanriza.facestore.model.TallyBooksBean;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.weight.NoSrcollViewPage;
import com.lanriza.facestore.ui.zhangben.fragment.BaseJizhangFragment;
import com.lanriza.facestore.ui.zhangben.fragment.JizhangShouruFragment;
import com.lanriza.facestore.ui.zhangben.fragment.JizhangZhichuFragment;
import com.lanriza.facestore.ui.zhangben.fragment.JizhangZhuanzhangFragment;
import com.lanriza.facestore.utils.TabLayoutAddOnClickHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class JizhangActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;
    @BindView(R.id.tl_activity_jizhang)
    TabLayout tabLayout;
    @BindView(R.id.vp_activity_jizhang)
    NoSrcollViewPage viewPager;
    @BindView(R.id.bt14)
    Button mBtnSave;
    @BindView(R.id.bt6)
    Button mBtnAgain;

    @BindView(R.id.bt15)
    View btnPoint;
    @BindView(R.id.bt16)
    View btnZero;
    @BindView(R.id.llBack)
    View llBack;
    private MyAdapter adapter;
    private List<Fragment> list;
    /**
     * Indexes match the order of fragments added to list in initViews, so MyAdapter pairs each
     * title with its page.
     */
    private String[] titles = new String[]{"支出", "收入", "待收"};

    /**
     * initViews fills only the first ids.length slots, one per entry of ids; the point, zero and
     * delete keys are bound separately through ButterKnife fields.
     */
    private View[] buttons = new View[18];
    private int[] ids = new int[]{R.id.bt3, R.id.bt4, R.id.bt5, R.id.bt7, R.id.bt8, R.id.bt9, R.id.bt11, R.id.bt12, R.id.bt13};
    private String expression = "";
    private boolean end = false;
    private int countOperate = 2;

    /**
     * Holds the record passed in the "BEAN" extra; stays null when the screen creates a new entry.
     */
    public TallyBooksBean.TallyInfoBosBean bean = null;
    /**
     * True only in edit mode, and passed as the first argument of every ToGetResult call.
     */
    boolean bIsEdit = false;

    @Override
    protected int attachLayoutRes() {
        // API 21 and newer use one layout, older versions a separate one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            return R.layout.activity_jizhang;
        } else {
            return R.layout.activity_jizhang_19;
        }
    }

    @Override
    protected void initViews() {
        // API 23 and up also set the light status bar flag, and API 21 and 22 only draw behind a
        // transparent bar. Older versions keep the default.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        list = new ArrayList<>();
        list.add(new JizhangZhichuFragment());
        list.add(new JizhangShouruFragment());
        list.add(new JizhangZhuanzhangFragment());
        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Edit mode: the again button is hidden so only a single save is offered for the record.
        if (getIntent().hasExtra("BEAN")) {
            bIsEdit = true;
            mBtnAgain.setVisibility(View.GONE);
            //添加监听，不能滑动tablayout
            View.OnTouchListener l = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return true;
                }
            };
            // Because onTouch always returns true, every touch on the tabs is consumed, so the
            // user cannot change tabs and the page stays the one matching the bean's type.
            TabLayoutAddOnClickHelper.AddOnClick(tabLayout, l);

            bean = (TallyBooksBean.TallyInfoBosBean) getIntent().getSerializableExtra("BEAN");
            String type = bean.getFinOutPriceType();
            BaseJizhangFragment f;
            // Type "A", "B" or "C" selects page 0, "H" selects page 2, and any other value selects
            // page 1.
            if (type.equals("A") || type.equals("B") || type.equals("C")) {
                viewPager.setCurrentItem(0);
                f = (BaseJizhangFragment) list.get(0);//证明这是一个支出类型的

            } else if (type.equals("H")) {
                viewPager.setCurrentItem(2);
                f = (BaseJizhangFragment) list.get(2);//证明这个是一个转账
            } else {
                viewPager.setCurrentItem(1);
                f = (BaseJizhangFragment) list.get(1);//证明这是一个收入类型的

            }
            // The bean's values are written straight into the chosen fragment's fields; isFirst is
            // set false so keypad input appends to the field's text instead of replacing it.
            f.finOutPriceType = type;
            f.ftallyPrice = bean.getFtallyPrice();
            f.faccountType = bean.getFaccountType();
            f.fremark = bean.getFremark();
            f.ftallyImg = bean.getFtallyImg();
            f.ftallyTime = bean.getFtallyTime();
            f.fpersonId = bean.getFpersonId();
            f.ftallyBookId = bean.getFtallyBookId();
            f.isFirst = false;
        } else {
            // Only new entries call setScanScroll(true); edit mode leaves the pager's default.
            viewPager.setScanScroll(true);
        }

        // With three pages and a limit of 3, every page is kept alive while switching tabs, so
        // each fragment's entered text survives.
        viewPager.setOffscreenPageLimit(3);
        // All these digit keys share onClick(View), which reads the key's label to know what to
        // type.
        for (int i = 0; i < ids.length; i++) {
            buttons[i] = findViewById(ids[i]);
            buttons[i].setOnClickListener(this);
        }
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initData() {
        mTvTitle.setText("记一笔");
        mTvRight.setText("保存");
    }

    /**
     * Sends the save request to the fragment of the selected tab; if no tab is selected (position
     * -1) nothing happens.
     */
    private void save() {
        if (tabLayout.getSelectedTabPosition() == 0) {

            JizhangZhichuFragment fragment = (JizhangZhichuFragment) list.get(0);
            fragment.ToGetResult(bIsEdit, false);
        } else if (tabLayout.getSelectedTabPosition() == 1) {
            JizhangShouruFragment fragment = (JizhangShouruFragment) list.get(1);
            fragment.ToGetResult(bIsEdit, false);
        } else if (tabLayout.getSelectedTabPosition() == 2) {
            JizhangZhuanzhangFragment fragment = (JizhangZhuanzhangFragment) list.get(2);
            fragment.ToGetResult(bIsEdit, false);
        }


    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // throttleFirst passes the first click and drops any further click within 2 seconds, so a
        // double tap cannot save twice; the save button below uses the same guard.
        RxView.clicks(mTvRight)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        save();
                    }
                });
        RxView.clicks(mBtnSave)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        save();
                    }
                });
        // Same dispatch as save() but with true as the second argument to ToGetResult.
        RxView.clicks(mBtnAgain)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (tabLayout.getSelectedTabPosition() == 0) {
                            JizhangZhichuFragment fragment = (JizhangZhichuFragment) list.get(0);
                            fragment.ToGetResult(bIsEdit, true);
                        } else if (tabLayout.getSelectedTabPosition() == 1) {
                            JizhangShouruFragment fragment = (JizhangShouruFragment) list.get(1);
                            fragment.ToGetResult(bIsEdit, true);
                        } else if (tabLayout.getSelectedTabPosition() == 2) {
                            JizhangZhuanzhangFragment fragment = (JizhangZhuanzhangFragment) list.get(2);
                            fragment.ToGetResult(bIsEdit, true);
                        }

                    }
                });
        // Point key. Examples: "12" becomes "12.", empty text becomes "0.00" with dimmed buttons,
        // and "12.5" is left unchanged because it already has a point.
        btnPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseJizhangFragment f = (BaseJizhangFragment) list.get(tabLayout.getSelectedTabPosition());
                if (f.isFirst) {
                    f.etMoney.setText("0.");
                    // The #b3 alpha gives partly transparent white, marking that no amount has
                    // been typed; opaque white is set once one has.
                    mBtnSave.setTextColor(Color.parseColor("#b3ffffff"));
                    mBtnAgain.setTextColor(Color.parseColor("#b3ffffff"));
                    f.isFirst = false;
                } else {
                    mBtnSave.setTextColor(Color.parseColor("#ffffff"));
                    mBtnAgain.setTextColor(Color.parseColor("#ffffff"));
                    if (f.etMoney.getText().toString().contains(".")) {

                    } else {
                        if (TextUtils.isEmpty(f.etMoney.getText().toString())) {
                            mBtnSave.setTextColor(Color.parseColor("#b3ffffff"));
                            mBtnAgain.setTextColor(Color.parseColor("#b3ffffff"));
                            f.etMoney.setText("0.00");
                        } else {
                            f.etMoney.setText(f.etMoney.getText().toString() + ".");
                        }

                    }
                }

            }
        });
        // Zero key, with the same decimal and length limits as onClick but without replacing the
        // placeholder.
        btnZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseJizhangFragment f = (BaseJizhangFragment) list.get(tabLayout.getSelectedTabPosition());

                String num = f.etMoney.getText().toString();
                // "0.00" is excluded from the decimal check, so the placeholder falls through to
                // the 9-character length cap instead.
                if (num.contains(".") && !num.equals("0.00")) {
                    String part[] = num.split("\\.");
                    if (part.length == 2) {
                        if (part[1].length() > 0) {
                            if (part[1].length() < 2) {
                            } else {
                                return;
                            }
                        }
                    }
                } else {
                    String str = f.etMoney.getText().toString();
                    if (str.length() >= 9) {
                        return;
                    }
                }
                // While isFirst is true, or the text is empty, zero is never appended, so an
                // amount cannot start with a typed zero.
                if (!f.isFirst) {

                    if (TextUtils.isEmpty(f.etMoney.getText().toString())) {

                    } else {
                        f.etMoney.setText(f.etMoney.getText().toString() + "0");
                    }
                }

            }
        });
        // Delete key: removes the last character, and does nothing while isFirst is true.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseJizhangFragment f = (BaseJizhangFragment) list.get(tabLayout.getSelectedTabPosition());
                if (f.isFirst) {

                } else {
                    if (TextUtils.isEmpty(f.etMoney.getText().toString())) {
                    } else {
                        f.etMoney.setText(f.etMoney.getText().toString().substring(0, f.etMoney.getText().toString().length() - 1));
                        mBtnSave.setTextColor(Color.parseColor("#ffffff"));
                        mBtnAgain.setTextColor(Color.parseColor("#ffffff"));
                    }
                    // Deleting the last character resets the field to "0.00" and isFirst to true,
                    // so the next digit replaces the placeholder.
                    if (TextUtils.isEmpty(f.etMoney.getText().toString())) {
                        f.etMoney.setText("0.00");
                        f.isFirst = true;
                        mBtnSave.setTextColor(Color.parseColor("#b3ffffff"));
                        mBtnAgain.setTextColor(Color.parseColor("#b3ffffff"));
                    }
                }
            }
        });
    }

    /**
     * Digit keys, whose label is appended to or replaces the selected page's amount.
     */
    @Override
    public void onClick(View view) {
        BaseJizhangFragment f = (BaseJizhangFragment) list.get(tabLayout.getSelectedTabPosition());

        String num = f.etMoney.getText().toString();
        // At most two decimal places: "12.3" splits into "12" and "3" and accepts one more digit,
        // while "12.35" returns early. "12." splits into a single part and accepts a digit.
        if (num.contains(".") && !f.isFirst) {
            String part[] = num.split("\\.");
            if (part.length == 2) {
                if (part[1].length() > 0) {
                    if (part[1].length() < 2) {
                    } else {

                        return;
                    }
                }
            }
        } else {
            // Without a point, or while isFirst is true, text of 9 or more characters blocks
            // further digits; the placeholder "0.00" is only 4 characters long.
            String str = f.etMoney.getText().toString();

            if (str.length() >= 9) {
                return;
            }
        }

        // The label comes from the first child TextView when the key is a LinearLayout, or from
        // the button's own text.
        if (f.isFirst) {
            if (view instanceof LinearLayout) {
                f.etMoney.setText(((TextView) ((LinearLayout) view).getChildAt(0)).getText().toString());
            } else if (view instanceof Button) {
                f.etMoney.setText(((Button) view).getText().toString());
            }
            f.isFirst = false;
        } else {
            if (view instanceof LinearLayout) {
                f.etMoney.setText(f.etMoney.getText().toString() + ((TextView) ((LinearLayout) view).getChildAt(0)).getText().toString());
            } else if (view instanceof Button) {
                f.etMoney.setText(f.etMoney.getText().toString() + ((Button) view).getText().toString());
            }
        }
        mBtnSave.setTextColor(Color.parseColor("#ffffff"));
        mBtnAgain.setTextColor(Color.parseColor("#ffffff"));


    }

    /**
     * Serves the fragments in list and the matching titles entry by position; both arrays hold
     * three items.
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
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
