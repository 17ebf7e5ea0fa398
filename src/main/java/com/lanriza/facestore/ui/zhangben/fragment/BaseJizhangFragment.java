/*
 * Fills a bookkeeping entry form from string fields that are set before initData runs. Letter
 * codes for category and account become labels, and the remark, amount and receipt image go into
 * whichever views are non-null. The entry date seeds the date range used by the picker. Subclasses
 * assign the views and override myInitData, which runs before anything is read, and myInitDataEnd,
 * which runs last. showCustomTimePicker reads and writes the same defaultWeekBegin and
 * defaultWeekEnd that initData fills, so calling it after initData hands the entry's date, or
 * today's date, to the dialog.
 */
package com.lanriza.facestore.ui.zhangben.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanriza.facestore.R;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.presenter.BaseResultPresenterImpl;
import com.lanriza.facestore.ui.base.BaseFragment;
import com.lanriza.facestore.ui.weight.DoubleTimeSelectDialog;
import com.lanriza.facestore.utils.HhmUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseJizhangFragment extends BaseFragment<BaseResultPresenterImpl> {
    /**
     * These view references stay null unless a subclass assigns them, and initData null-checks
     * each one, so a subclass may leave any of them out.
     */
    public TextView tvInOutPriceType;
    public TextView tvAccount;
    public TextView tvKehu;
    public TextView tvTime;
    public ImageView ivXiangji;
    public TextView etMoney;
    public EditText etBeizhu;

    /**
     * Entry values are kept as strings that default to empty. finOutPriceType takes codes A to G
     * and faccountType takes A to F; any other value, including empty, leaves the matching label
     * unchanged.
     */
    public String finOutPriceType = "";
    public String ftallyPrice = "";
    public String faccountType = "";
    public String fremark = "";
    public String ftallyImg = "";
    public String ftallyTime = "";
    public String fpersonId = "";
    public String ftallyBookId = "";
    /**
     * These are the bounds handed to DoubleTimeSelectDialog. initData sets both to ftallyTime when
     * that is set, and otherwise fills any empty one with today's date. Every picker selection
     * then overwrites both.
     */
    protected String defaultWeekBegin = "";
    protected String defaultWeekEnd = "";
    protected DoubleTimeSelectDialog mDoubleTimeSelectDialog;
    protected Dialog mDialog;

    public boolean isFirst = true;

    protected String nowDay = "";

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int attachLayoutRes() {
        return 0;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initData() {
        //获取当前天数
        if (defaultWeekBegin.equals("")){
            nowDay=new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        }
        // This runs first so a subclass can assign views or set the fields before they are read.
        myInitData();
        // The category code becomes a label. For example, "E" shows the rental-income label, while
        // an unmatched code such as "H" leaves the view's existing text.
        switch (finOutPriceType) {
            case "A"://进货支出
                if (tvInOutPriceType != null) {
                    tvInOutPriceType.setText("进货支出");
                }
                break;
            case "B"://人工支出
                if (tvInOutPriceType != null) {
                    tvInOutPriceType.setText("人工支出");
                }
                break;
            case "C"://其它支出
                if (tvInOutPriceType != null) {
                    tvInOutPriceType.setText("其它支出");
                }
                break;
            case "D"://运营收入
                if (tvInOutPriceType != null) {
                    tvInOutPriceType.setText("运营收入");
                }
                break;
            case "E"://租赁收入
                if (tvInOutPriceType != null) {
                    tvInOutPriceType.setText("租赁收入");
                }
                break;
            case "F"://其它收入
                if (tvInOutPriceType != null) {
                    tvInOutPriceType.setText("其它收入");
                }
                break;
            case "G"://待收账款
                if (tvInOutPriceType != null) {
                    tvInOutPriceType.setText("待收账款");
                }
                break;

        }
        switch (faccountType) {
            case "A"://现金
                if (tvAccount != null) {
                    tvAccount.setText("现金");
                }
                break;
            case "B"://信用卡
                if (tvAccount != null) {
                    tvAccount.setText("信用卡");
                }
                break;
            case "C"://银行卡
                if (tvAccount != null) {
                    tvAccount.setText("银行卡");
                }
                break;
            case "D"://支付宝
                if (tvAccount != null) {
                    tvAccount.setText("支付宝");
                }
                break;
            case "E"://微信
                if (tvAccount != null) {
                    tvAccount.setText("微信");
                }
                break;
            case "F"://其它...
                if (tvAccount != null) {
                    tvAccount.setText("其它");
                }
                break;

        }
        if (etBeizhu != null) {//备注
            etBeizhu.setText(fremark);
        }
        // A null or empty amount shows "0.00", so an existing amount view is always given text.
        if (ftallyPrice != null && !TextUtils.isEmpty(ftallyPrice)) {
            if (etMoney != null) {
                etMoney.setText(ftallyPrice);
            }
        } else {
            if (etMoney != null) {
                etMoney.setText("0.00");
            }
        }
        if (ftallyImg != null && !TextUtils.isEmpty(ftallyImg)) {//获取凭证
            if (ivXiangji != null) {
                // ftallyImg is appended directly to StaticData.baseImageUrl to form the address
                // that Glide loads. With no image, the view is left as it was.
                Glide.with(mContext).load(StaticData.baseImageUrl + ftallyImg).into(ivXiangji);
            }
        }
        // An existing entry time collapses both bounds to that one date. Otherwise only the empty
        // bounds default to today, which keeps any range a subclass set in myInitData.
        if (!ftallyTime.equals("")) {//如果时间不是空的
            if (tvTime != null) {
                tvTime.setText(ftallyTime);
            }
            defaultWeekBegin = defaultWeekEnd = ftallyTime;
        } else {
            if (defaultWeekBegin.equals("")){//如果开始时间是空
                defaultWeekBegin=new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
            }
            if (defaultWeekEnd.equals("")){//如果结束时间是空
                defaultWeekEnd=new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
            }
        }
        if (tvAccount != null) {
            // setOnClickListener replaces any earlier listener, so repeated initData calls do not
            // stack dialogs.
            tvAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HhmUtils.showNewDialog(getActivity(), R.layout.layout_account_type, tvAccount);
                }
            });
        }
        myInitDataEnd();
    }



    /**
     * 时间选取器控制
     */
    public void showCustomTimePicker() {
        // A new dialog is built on each call from the current bounds, so the last selection
        // carries over to the next opening.
        mDoubleTimeSelectDialog = new DoubleTimeSelectDialog(getContext(), "1990-08-16", defaultWeekBegin, defaultWeekEnd, true);
        mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleTimeSelectDialog.OnDateSelectFinished() {
            @Override
            public void onSelectFinished(String weekBegin, String weekEnd) {
                // Both bounds are stored, but only the start date is written to tvTime.
                defaultWeekBegin = weekBegin;
                defaultWeekEnd = weekEnd;
                tvTime.setText(weekBegin);
            }

        });
        mDoubleTimeSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.recoverButtonState();
            mDoubleTimeSelectDialog.show();
        }
    }

    /**
     * This hook runs at the start of initData, and myInitDataEnd runs at the end; both do nothing
     * by default.
     */
    protected void myInitData() {
    }

    protected void myInitDataEnd() {
    }
}
