/*
 * Shows a bookkeeping dashboard with income and expense totals for today, the current week and the
 * current month, plus a main card for a chosen month, each fetched through MyApiManager's getstat.
 * initData works out the date ranges once and ends by calling toSetData. toSetData is also called
 * from onResume and after a result code of 1, and it builds one inner request object per range.
 * Each object's ToRefresh copies the StatBean values into cached string fields and into the views.
 * One isShowMoney flag, shared by the eye toggle and every ToRefresh, decides whether views show
 * those values or "****". Row clicks open LiushuiActivity with start and end extras, and the date
 * row opens a picker that sets pickedMonth for the main card.
 */
package com.lanriza.facestore.ui.zhangben.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.StatBean;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForTextView;
import com.lanriza.facestore.ui.base.BaseFragment;
import com.lanriza.facestore.ui.weight.DoubleTimeSelectDialog;
import com.lanriza.facestore.ui.zhangben.activity.JizhangActivity;
import com.lanriza.facestore.ui.zhangben.activity.LiushuiActivity;
import com.lanriza.facestore.utils.HhmUtils;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ZhangbenFragment extends BaseFragment {

    @BindView(R.id.btn_fragment_zhangben_jizhang)
    LinearLayout btnJizhang;
    @BindView(R.id.tv_fragment_zhangben_ri_shou)
    TextView tvRiShou;
    @BindView(R.id.tv_fragment_zhangben_ri_zhi)
    TextView tvRiZhi;
    @BindView(R.id.tv_fragment_zhangben_zhou_shou)
    TextView tvZhouShou;
    @BindView(R.id.tv_fragment_zhangben_zhou_zhi)
    TextView tvZhouZhi;
    @BindView(R.id.tv_fragment_zhangben_main_shou)
    TextView tvMainShou;
    @BindView(R.id.tv_fragment_zhangben_main_zhi)
    TextView tvMainZhi;
    @BindView(R.id.tv_fragment_zhangben_yue_shou)
    TextView tvYueShou;
    @BindView(R.id.tv_fragment_zhangben_yue_zhi)
    TextView tvYueZhi;
    @BindView(R.id.tv_fragment_zhangben_main_date_year)
    TextView tvMainYear;
    @BindView(R.id.tv_fragment_zhangben_main_date_month)
    TextView tvMainMonth;
    @BindView(R.id.iv_fragment_zhangben_jizhang_showmoney)
    ImageView ivShowMoney;
    @BindView(R.id.tv_fragment_zhangben_main_jieyu)
    TextView tvMainJieyu;
    @BindView(R.id.tv_fragment_zhangben_main_daishou)
    TextView tvMainDaishou;
    @BindView(R.id.tv_fragment_zhangben_date_zhou)
    TextView tvDateZhou;
    @BindView(R.id.tv_fragment_zhangben_date_yue)
    TextView tvDateYue;
    @BindView(R.id.rl_fragment_zhangben_benyue)
    RelativeLayout rlBenyue;
    @BindView(R.id.rl_fragment_zhangben_benzhou)
    RelativeLayout rlBenzhou;
    @BindView(R.id.rl_fragment_zhangben_jintian)
    RelativeLayout rlJintian;
    @BindView(R.id.tv_fragment_zhangben_liushui)
    RelativeLayout tvLiushui;
    @BindView(R.id.ll_fragment_zhangben_main_date)
    LinearLayout llMainDate;
    /**
     * Rebuilt on each showCustomTimePicker call, so the field only holds the latest dialog.
     */
    private DoubleTimeSelectDialog mDoubleTimeSelectDialog;
    /**
     * Picker defaults, both today's yyyy-MM-dd at first and then replaced by the last selected
     * begin and end.
     */
    private String defaultWeekBegin = "";
    private String defaultWeekEnd = "";
    /**
     * True while amounts are visible; the eye toggle flips it, and every ToRefresh checks it
     * before writing a view.
     */
    private boolean isShowMoney = true;

    /**
     * Ranges in yyyy-MM-dd are set once in initData and not recomputed on resume, so they stay on
     * the day initData ran.
     */
    private String nowDay = "";
    /**
     * Cached response strings let unmasking restore the amounts without a new request.
     */
    private String dayShou = "";
    private String dayZhi = "";

    private String nowWeekStart = "";
    private String nowWeekEnd = "";
    private String weekShou = "";
    private String weekZhi = "";

    private String nowMonthStart = "";
    private String nowMonthEnd = "";
    private String monthShou = "";
    private String monthZhi = "";

    /**
     * Main card totals follow the current month until a month is picked, then hold StarYue2's
     * results.
     */
    private String mainMonthShou = "";
    private String mainMonthZhi = "";
    private String mainMonthJieyu = "";
    private String mainMonthDaiShou = "";
    /**
     * Null until the picker returns a begin date with exactly three "-" parts; it then holds
     * [year, month, day], so every later toSetData also refreshes the picked month.
     */
    private String[] pickedMonth = null;

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // Today's date seeds the picker defaults and the single-day range.
        SimpleDateFormat tempSimpleDate0 = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        defaultWeekBegin = tempSimpleDate0.format(date);
        defaultWeekEnd = tempSimpleDate0.format(date);
        nowDay = tempSimpleDate0.format(date);


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        // Sets the day of week to Sunday within the calendar's current week, then to the largest
        // DAY_OF_WEEK value, 7 (Saturday); the two formatted dates become the week range.
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        c.getTime();
        String day1 = sdf.format(c.getTime());
        c.set(Calendar.DAY_OF_WEEK, c.getActualMaximum(Calendar.DAY_OF_WEEK));
        String day2 = sdf.format(c.getTime());

        nowWeekStart = day1;
        nowWeekEnd = day2;

        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c2 = Calendar.getInstance();
        // Moves to the first day of the month, then to its actual last day, so a 30-day month runs
        // from -01 to -30 and February follows its real length.
        c2.set(Calendar.DAY_OF_MONTH, 1);
        c2.getTime();
        String day3 = sdf2.format(c2.getTime());
        c2.set(Calendar.DAY_OF_MONTH, c2.getActualMaximum(Calendar.DAY_OF_MONTH));
        String day4 = sdf2.format(c2.getTime());

        nowMonthStart = day3;
        nowMonthEnd = day4;

        tvMainYear.setText(c2.get(Calendar.YEAR) + "");
        // Calendar.MONTH counts from 0, and the addition runs before the string concatenation, so
        // a MONTH of 3 prints "4".
        tvMainMonth.setText(c2.get(Calendar.MONTH) + 1 + "");

        // Uses the same week and month arithmetic as above, but "M.d" drops leading zeros for the
        // labels, e.g. month 3 day 2 prints "3.2".
        SimpleDateFormat sdf3 = new SimpleDateFormat("M.d");
        Calendar c3 = Calendar.getInstance();
        c3.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        c3.getTime();
        String day5 = sdf3.format(c3.getTime());
        c3.set(Calendar.DAY_OF_WEEK, c3.getActualMaximum(Calendar.DAY_OF_WEEK));
        String day6 = sdf3.format(c3.getTime());
        tvDateZhou.setText("本周(" + day5 + "-" + day6 + ")");

        SimpleDateFormat sdf4 = new SimpleDateFormat("M.d");
        Calendar c4 = Calendar.getInstance();
        c4.set(Calendar.DAY_OF_MONTH, 1);
        c4.getTime();
        String day7 = sdf4.format(c4.getTime());
        c4.set(Calendar.DAY_OF_MONTH, c4.getActualMaximum(Calendar.DAY_OF_MONTH));
        String day8 = sdf4.format(c4.getTime());

        tvDateYue.setText("本月(" + day7 + "-" + day8 + ")");

        // Requests start only after every range field is set, because each request object reads
        // those fields in its constructor.
        toSetData();

    }

    /**
     * Builds StarRi, StarZhou and StarYue, plus StarYue2 once a month has been picked. The
     * instances are not kept: each constructor hands its getstat call to initTextViewContent, and
     * its ToRefresh writes the result back into this fragment's fields and views.
     */
    private void toSetData() {
        new ZhangbenFragment.StarRi();
        new ZhangbenFragment.StarZhou();
        new ZhangbenFragment.StarYue();
        if (pickedMonth != null) {
            new ZhangbenFragment.StarYue2(pickedMonth[0], pickedMonth[1]);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEvent() {
        llMainDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomTimePicker();
            }
        });
        ivShowMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Masking replaces every amount with "****" and swaps the eye icon. Unmasking
                // restores the cached strings, which stay empty until the first responses arrive.
                // The flag flips only after the views change.
                if (isShowMoney) {
                    ivShowMoney.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.icon_biyan));
                    tvRiShou.setText("****");
                    tvRiZhi.setText("****");
                    tvZhouShou.setText("****");
                    tvZhouZhi.setText("****");
                    tvMainShou.setText("****");
                    tvMainZhi.setText("****");
                    tvMainJieyu.setText("****");
                    tvMainDaishou.setText("****");

                    tvYueShou.setText("****");
                    tvYueZhi.setText("****");
                } else {

                    ivShowMoney.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.icon_zhengyan));
                    tvRiShou.setText(dayShou);
                    tvRiZhi.setText(dayZhi);
                    tvZhouShou.setText(weekShou);
                    tvZhouZhi.setText(weekZhi);
                    tvMainShou.setText(mainMonthShou);
                    tvMainZhi.setText(mainMonthZhi);
                    tvMainJieyu.setText(mainMonthJieyu);
                    tvMainDaishou.setText(mainMonthDaiShou);

                    tvYueShou.setText(monthShou);
                    tvYueZhi.setText(monthZhi);
                }
                isShowMoney = !isShowMoney;
            }
        });

        // Each row opens LiushuiActivity with "start" and "end" extras in yyyy-MM-dd; the today
        // row passes the same date for both.
        rlJintian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LiushuiActivity.class);
                intent.putExtra("start", nowDay);
                intent.putExtra("end", nowDay);
                startActivity(intent);
            }
        });
        rlBenzhou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LiushuiActivity.class);
                intent.putExtra("start", nowWeekStart);
                intent.putExtra("end", nowWeekEnd);
                startActivity(intent);
            }
        });
        rlBenyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LiushuiActivity.class);
                intent.putExtra("start", nowMonthStart);
                intent.putExtra("end", nowMonthEnd);
                startActivity(intent);
            }
        });
        tvLiushui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LiushuiActivity.class);
                // The year-to-date range runs from January 1 of the current year, built as year +
                // "-01-01", to nowDay.
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                intent.putExtra("start", year + "-01-01");
                intent.putExtra("end", nowDay);
                startActivity(intent);
            }
        });


        // throttleFirst passes the first click and drops the rest for one second, so a quick
        // double tap starts JizhangActivity only once. Request code 1000 is not checked when the
        // result returns.
        RxView.clicks(btnJizhang)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(), JizhangActivity.class);
                        startActivityForResult(intent, 1000);
                    }
                });

    }

    @Override
    protected void createPresenter() {
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_zhangben;
    }

    public void showCustomTimePicker() {
        // Creates a new dialog on every call, seeded with a fixed earliest bound and the previous
        // selection as defaults.
        mDoubleTimeSelectDialog = new DoubleTimeSelectDialog(getContext(),
                "1990-08-16", defaultWeekBegin, defaultWeekEnd, true, true);
        mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleTimeSelectDialog.OnDateSelectFinished() {
            @Override
            public void onSelectFinished(String begin, String end) {
                // The selection becomes the next default even when the begin date is rejected
                // below.
                defaultWeekBegin = begin;
                defaultWeekEnd = end;
                // Only the begin date decides the main card. A "yyyy-MM-dd" value splits into
                // year, month and day, and any other count of parts returns here. The month label
                // shows s[1] as given, so "03" keeps its zero, unlike initData's label.
                String[] s = begin.split("-");
                if (s.length != 3) return;
                pickedMonth = s;
                tvMainYear.setText(s[0]);
                tvMainMonth.setText(s[1]);
                // Year and month go in as getstat's first two arguments, with the range arguments
                // left empty.
                new ZhangbenFragment.StarYue2(s[0], s[1]);
            }
        });


        mDoubleTimeSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.recoverButtonState();
            mDoubleTimeSelectDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code of 1 refreshes all totals, whichever request started the activity.
        if (resultCode == 1) {
            toSetData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes first, then writes the pending amount from StaticData.daiShou, which holds the
        // last value parsed in StarYue or StarYue2. String.valueOf of that double prints e.g.
        // "12.5" for a response of "12.50" until a new response overwrites the view.
        toSetData();
        if (isShowMoney) {
            tvMainDaishou.setText(String.valueOf(StaticData.daiShou));
        } else {
            tvMainDaishou.setText(String.valueOf("****"));

        }
    }

    //日
    public class StarRi extends BaseMultiInterfaceForTextView<StatBean> {

        /**
         * Covers today only, with nowDay as both range ends and the first two getstat arguments
         * empty.
         */
        public StarRi() {
            initTextViewContent(getActivity(), MyApiManager.GetApiManager().getstat("", "", nowDay, nowDay));

        }

        @Override
        protected void ToRefresh(StatBean info) {
            // A null response leaves the cached values and the views unchanged.
            if (info != null) {
                dayShou = info.getFtotalIn();
                dayZhi = info.getFtotalOut();
                if (isShowMoney) {
                    tvRiShou.setText(dayShou);
                    tvRiZhi.setText(dayZhi);
                } else {
                    tvRiShou.setText("****");
                    tvRiZhi.setText("****");
                }
            }
        }
    }

    //周
    public class StarZhou extends BaseMultiInterfaceForTextView<StatBean> {

        public StarZhou() {
            // Uses the Sunday-to-Saturday range computed in initData.
            initTextViewContent(getActivity(), MyApiManager.GetApiManager().getstat("", "", nowWeekStart, nowWeekEnd));

        }

        @Override
        protected void ToRefresh(StatBean info) {
            if (info != null) {
                weekShou = info.getFtotalIn();
                weekZhi = info.getFtotalOut();
                if (isShowMoney) {
                    tvZhouShou.setText(weekShou);
                    tvZhouZhi.setText(weekZhi);
                } else {
                    tvZhouShou.setText("****");
                    tvZhouZhi.setText("****");
                }
            }
        }
    }

    //月
    public class StarYue extends BaseMultiInterfaceForTextView<StatBean> {

        public StarYue() {
            // Covers the whole current month, from its first day to its last.
            initTextViewContent(getActivity(), MyApiManager.GetApiManager().getstat("", "", nowMonthStart, nowMonthEnd));

        }

        /**
         * The current-month row is filled from this response, and so is the main card until a
         * month is picked. After a pick, the main card keeps the picked month's totals from
         * StarYue2.
         */
        @Override
        protected void ToRefresh(StatBean info) {
            if (info != null) {
                monthShou = info.getFtotalIn();
                monthZhi = info.getFtotalOut();
                if (pickedMonth == null) {
                    mainMonthShou = info.getFtotalIn();
                    mainMonthZhi = info.getFtotalOut();
                    mainMonthJieyu = info.getFtotalSurplus();
                    mainMonthDaiShou = info.getFtotalWaitIn();
                }
                // When amounts are hidden, this branch masks the week row as well as the month
                // rows.
                if (isShowMoney) {

                    tvMainShou.setText(mainMonthShou);
                    tvMainZhi.setText(mainMonthZhi);
                    tvMainJieyu.setText(mainMonthJieyu);
                    tvMainDaishou.setText(mainMonthDaiShou);

                    tvYueShou.setText(monthShou);
                    tvYueZhi.setText(monthZhi);
                    // A null or non-numeric pending amount makes Double.valueOf throw; the
                    // exception is ignored, so StaticData.daiShou keeps its previous value. This
                    // update runs only while amounts are shown.
                    try {
                        StaticData.daiShou = Double.valueOf(mainMonthDaiShou);
                    } catch (Exception e) {
                    }
                } else {
                    tvZhouShou.setText("****");
                    tvZhouZhi.setText("****");
                    tvMainShou.setText("****");
                    tvMainZhi.setText("****");
                    tvMainJieyu.setText("****");
                    tvMainDaishou.setText("****");

                    tvYueShou.setText("****");
                    tvYueZhi.setText("****");
                }
            }
        }
    }


    //月
    public class StarYue2 extends BaseMultiInterfaceForTextView<StatBean> {

        /**
         * begin and end receive the picked year and month strings, not a date range.
         */
        public StarYue2(String begin, String end) {
            initTextViewContent(getActivity(), MyApiManager.GetApiManager().getstat(begin, end, "", ""));

        }

        @Override
        protected void ToRefresh(StatBean info) {
            if (info != null) {
                mainMonthShou = info.getFtotalIn();
                mainMonthZhi = info.getFtotalOut();
                mainMonthJieyu = info.getFtotalSurplus();
                mainMonthDaiShou = info.getFtotalWaitIn();
                // Unlike in StarYue, this parse runs whether or not amounts are shown, and a
                // failed parse leaves StaticData.daiShou unchanged.
                try {
                    StaticData.daiShou = Double.valueOf(mainMonthDaiShou);
                } catch (Exception e) {
                }
                if (isShowMoney) {

                    tvMainShou.setText(mainMonthShou);
                    tvMainZhi.setText(mainMonthZhi);
                    tvMainJieyu.setText(mainMonthJieyu);
                    tvMainDaishou.setText(mainMonthDaiShou);
                } else {

                    tvMainShou.setText("****");
                    tvMainZhi.setText("****");
                    tvMainJieyu.setText("****");
                    tvMainDaishou.setText("****");
                }
            }
        }
    }


}
