/*
 * Lets the user add or edit a trade review for one customer and send it to the server. initViews
 * reads the customer id from the intent. initData builds three toggleable tag labels and sets
 * today's date; when a trade id extra is present, it loads that trade through the inner getTrade
 * request to prefill the form and switch to edit mode. initEvent wires the pickers and the submit
 * button, which checks the form, turns the shown labels into letter codes and sends the body to
 * posttrade or puttrade depending on the title text. showResult closes the screen on success.
 */
package com.lanriza.facestore.ui.kehu.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MainContractForResult;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.model.TradeBean;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForTextView;
import com.lanriza.facestore.presenter.BaseResultPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.viewutils.FlowLayout;
import com.lanriza.facestore.ui.weight.DoubleTimeSelectDialog;
import com.lanriza.facestore.utils.HhmUtils;
import com.lanriza.facestore.utils.MyToastUtils;
import com.lanriza.facestore.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TianjiapingjiaActivity extends BaseActivity<BaseResultPresenterImpl>implements MainContractForResult.View{
    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;//返回

    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;//标题

    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;//右侧文字

    @BindView(R.id.tv_activity_tianjiapingjia_fdeliveryDate)
    TextView mTvDeliveryDate;//交货日期
    @BindView(R.id.et_activity_tianjiapingjia_fmoney)
    EditText mEtMoney;//交易金额
    @BindView(R.id.tv_activity_tianjiapingjia_fpayway)
    TextView mTvPayWay;//交易方式
    @BindView(R.id.tv_activity_tianjiapingjia_fcommenttype)
    TextView mTvCommentType;//评价类型
    @BindView(R.id.et_activity_tianjiapingjia_ftradeDetail)
    EditText mEtTradeDetail;//交易概况
    @BindView(R.id.et_activity_tianjiapingjia_fcomment)
    EditText mEtComment;//交易评论
    @BindView(R.id.et_activity_tianjiapingjia_fdeliveryAddress)
    EditText mEtDeliveryAddress;//外送地址

    /**
     * Inflates the tag labels in initData; it is set in initViews, which must therefore run first.
     */
    private LayoutInflater mInflater;
    private FlowLayout mFlowLayout;

    /**
     * Tag texts: index 0, 1 and 2 pair with the same index in bChoose and tvs, and are sent as the
     * codes A, B and C.
     */
    private String[] mVals ={"付款及时","沟通流畅","砍价厉害 "};

    /**
     * Selection flag per tag: each label click flips it, a loaded trade sets it true, and submit
     * reads it.
     */
    private boolean[] bChoose={false,false,false};
    /**
     * Holds the labels in mVals order so that ToRefresh can highlight a label by its index.
     */
    private List<TextView> tvs=new ArrayList<>();

    /**
     * These stay blank until initData fills them with today's date as "yyyy-MM-dd". After that
     * a loaded trade (its day) and the date picker change them.
     */
    public String defaultWeekBegin = "";
    public String defaultWeekEnd = "";

    private DoubleTimeSelectDialog mDoubleTimeSelectDialog;

    /**
     * Taken from the intent. It is put in the body and passed to posttrade, and it is null when
     * the extra is absent.
     */
    private String fpersonId;//客户id
    /**
     * Set only in edit mode, and used as the argument to puttrade.
     */
    private String ftradeId;//交易id
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_tianjiapingjia;
    }

    @Override
    protected void createPresenter() {
        mPresenter=new BaseResultPresenterImpl();
    }

    @Override
    protected void initViews() {
        // From API 23 the status bar also gets dark icons. On 21 and 22 it only turns transparent,
        // and below 21 the window is left unchanged.
        if (Build.VERSION.SDK_INT >= 23) {//android6.0 以后可以对状态栏文字颜色和图标进行修改
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Created from the application context, not the activity.
        mInflater=LayoutInflater.from(getApplicationContext());

        mFlowLayout=(FlowLayout)findViewById(R.id.flowlayout);
        // Only the customer id is read here; the trade id is read in initData to decide the mode.
        fpersonId=getIntent().getStringExtra("fpersonId");
    }

    @Override
    protected void initData() {
        mTvRight.setText("提交");
        for (int i = 0; i <mVals.length ; i++) {
            TextView tv=(TextView) mInflater.inflate(R.layout.search_label_tv, mFlowLayout, false);
            tv.setText(mVals[i]);
            // An alpha of 0.2 marks an unselected label and 1 marks a selected one; the listener
            // below swaps between the two.
            tv.setAlpha((float) 0.2);
            tv.getText().toString();
            // Copied into a final local so that each listener flips its own slot in bChoose.
            final int finalI = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv_ = (TextView) v;
                    if (!bChoose[finalI]){
                        tv_.setAlpha((float)1);
                    }else {
                        tv_.setAlpha((float)0.2);
                    }
                    bChoose[finalI]=!bChoose[finalI];
                }
            });

            tvs.add(tv);
            mFlowLayout.addView(tv);
        }
//获取当天的日期作为默认日期
        if(defaultWeekBegin.equals("")){
            // Both defaults get today's date, but only the begin date is shown and later sent.
            defaultWeekBegin = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        }
        if (defaultWeekEnd.equals("")) {
            defaultWeekEnd = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        }
        // The presence of this extra decides the mode, and the title set here is what submit reads
        // to choose between puttrade and posttrade.
        if (getIntent().hasExtra("ftradeId")){
            ftradeId=getIntent().getStringExtra("ftradeId");
            // Building the object starts the request; the form is filled later, in ToRefresh.
            new getTrade(ftradeId);
            mTvTitle.setText("编辑评价");
        }else {
            mTvTitle.setText("添加评价");
        }
        // Shows the begin date; a loaded trade may replace it once its response arrives.
        mTvDeliveryDate.setText(defaultWeekBegin);

    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
//        返回键
        mTvDeliveryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomTimePicker();
            }
        });
//        交货时间选择
        mTvPayWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HhmUtils.showNewDialog(TianjiapingjiaActivity.this,R.layout.layout_payway_type,mTvPayWay);
            }
        });
//交易方式选择
        mTvCommentType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HhmUtils.showNewDialog(TianjiapingjiaActivity.this,R.layout.layout_comment_type,mTvCommentType);
            }
        });
//评论类型
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                添加评价(接口返回值 true)
//                ADD interface shuo ming:
//                fpersonId 客户id
//                fmoney  交易金额
//                fcommentType   评价类型 A--好评 B--中评 C--差评
//                ftradeDetail   交易概况
//fcomment   交易评论
//ftags   标签
                HashMap<String,Object> map=new HashMap<>();
                map.put("fpersonId",fpersonId);
                if (TextUtils.isEmpty(mEtMoney.getText().toString())){
                    ToastUtils.showShortToast(getApplication(),"交易金额不能为空");
                    return;
                }
                map.put("fmoney",mEtMoney.getText().toString());
                String s=mTvPayWay.getText().toString();
                // This placeholder text means no payment way was picked.
                if (s.equals("请选择交易方式")){
                    ToastUtils.showShortToast(getApplication(),"交易方式不能为空");
                    return;
                }
                // Turns the shown text into its letter code; a text matching no case adds no
                // fpayWay key.
                switch (s){
                    case "现金":
                        map.put("fpayWay","A");//交易方式 A--现金 B--银行卡 C--微信 D--支付宝
                        break;
                    case "银行卡":
                        map.put("fpayWay","B");//交易方式 A--现金 B--银行卡 C--微信 D--支付宝
                        break;
                    case "微信":
                        map.put("fpayWay","C");//交易方式 A--现金 B--银行卡 C--微信 D--支付宝
                        break;
                    case "支付宝":
                        map.put("fpayWay","D");//交易方式 A--现金 B--银行卡 C--微信 D--支付宝
                        break;
                }



                String s_=mTvCommentType.getText().toString();
                if (s_.equals("请选择评价")){
                    ToastUtils.showShortToast(getApplication(),"评价类型不能为空");
                    return;
                }
                // Same scheme for the review type: 好评 becomes A, 中评 becomes B and 差评 becomes C,
                // and any other text adds no key.
                switch (s_){
                    case "好评":

                        map.put("fcommentType","A");
                        break;
                    case "中评":
                        map.put("fcommentType","B");
                        break;
                    case "差评":
                        map.put("fcommentType","C");
                        break;

                }
                map.put("ftradeDetail",mEtTradeDetail.getText().toString());
                map.put("fcomment",mEtComment.getText().toString());
                map.put("fdeliveryAddress",mEtDeliveryAddress.getText().toString());
                // Adds a midnight time to the chosen day, so "yyyy-MM-dd" becomes "yyyy-MM-dd
                // 00:00:00".
                map.put("fdeliveryDate",defaultWeekBegin+" 00:00:00");

                // Codes are added in index order; picking the first and third labels gives ["A",
                // "C"].
                List<String> tag=new ArrayList<String>();
                if (bChoose[0]){
                    tag.add("A");
                }
                if (bChoose[1]){
                    tag.add("B");
                }
                if (bChoose[2]){
                    tag.add("C");
                }


                map.put("ftags",tag);

                // The title set in initData picks the call: add posts under the customer id, and
                // edit puts to the trade id.
                if (mTvTitle.getText().equals("添加评价")){
                    mPresenter.initResultContent(MyApiManager.GetApiManager().posttrade(fpersonId, BaseRequestBody.GetRequestBody(map)));

                }else if (mTvTitle.getText().equals("编辑评价")){
                    mPresenter.initResultContent(MyApiManager.GetApiManager().puttrade(ftradeId,BaseRequestBody.GetRequestBody(map)));
                }

            }
        });
    }

    /**
     * Builds a new dialog on each call, seeded with the current begin and end dates so it opens on
     * the last choice.
     */
    public void showCustomTimePicker() {
        mDoubleTimeSelectDialog = new DoubleTimeSelectDialog(this, "1990-08-16", defaultWeekBegin, defaultWeekEnd,
                true);
        mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleTimeSelectDialog.OnDateSelectFinished() {
            @Override
            public void onSelectFinished(String beginDate, String endDate) {
                // Both dates are stored, but only the begin date is shown and submitted.
                defaultWeekBegin = beginDate;
                defaultWeekEnd = endDate;

                mTvDeliveryDate.setText(beginDate);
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
//获取评价
    public class  getTrade extends BaseMultiInterfaceForTextView<TradeBean>{
        /**
         * Starts the gettrade request with this activity as context; the parsed trade arrives in
         * ToRefresh.
         */
        getTrade(String tradeId) {
            initTextViewContent(TianjiapingjiaActivity.this, MyApiManager.GetApiManagerResult().gettrade(tradeId));
        }

        /**
         * Reverses the submit mapping, turning stored codes back into shown text; an unknown or
         * null code leaves the field as it was.
         */
        @Override
        protected void ToRefresh(TradeBean bean) {
            // A null bean counts as a failed load, so the screen shows a toast and closes.
            if (bean==null){
                ToastUtils.showShortToast(getApplicationContext(),"查询评价失败");
                finish();
                return;
            }

            if (bean.getFpayWay()!=null){
                switch (bean.getFpayWay()){
                    case "A":
                        mTvPayWay.setText("现金");

                        break;
                    case "B":
                        mTvPayWay.setText("银行卡");
                        break;
                    case "C":
                        mTvPayWay.setText("微信");
                        break;
                    case "D":
                        mTvPayWay.setText("支付宝");
                        break;
                }
            }
            if (bean.getFcommentType()!=null){
                switch (bean.getFcommentType()){
                    case "A":
                        mTvCommentType.setText("好评");
                        break;
                    case "B":
                        mTvCommentType.setText("中评");
                        break;
                    case "C":
                        mTvCommentType.setText("差评");
                        break;
                }
            }

            if (bean.getFtags()!=null){
            // Each tag code turns on the matching flag and label. Tags are only ever switched on
            // here, never off.
            for(TradeBean.Trade b:bean.getFtags()){
                if (b.ftag.equals("A")){
                    bChoose[0]=true;
                    tvs.get(0).setAlpha(1f);
                }
                if (b.ftag.equals("B")){
                    bChoose[1]=true;
                    tvs.get(1).setAlpha(1f);
                }
                if (b.ftag.equals("C")){
                    bChoose[2]=true;
                    tvs.get(2).setAlpha(1f);
                }

            }}

            // The date needs at least ten characters; its first ten, as in "yyyy-MM-dd" from
            // "yyyy-MM-dd HH:mm:ss", become the date that submit sends, while the field shows the
            // full string.
            if (bean.getFdeliveryDate()!=null&&!TextUtils.isEmpty(bean.getFdeliveryDate())){
                defaultWeekBegin=bean.getFdeliveryDate().substring(0,10);
                mTvDeliveryDate.setText(bean.getFdeliveryDate());
            }

            // The free-text fields are copied as they are; nothing is checked here.
            mEtMoney.setText(bean.getFmoney());
            mEtComment.setText(bean.getFcomment());
            mEtDeliveryAddress.setText(bean.getFdeliveryAddress());
            mEtTradeDetail.setText(bean.getFtradeDetail());
        }
    }

    /**
     * Success compares the string "true". The screen then finishes with result code 1 for the
     * caller; otherwise the server's message is shown and the form stays open.
     */
    @Override
    public void showResult(BaseGsonBean bean) {
        if (bean.getSuccess().equals("true")){
            setResult(1);
            finish();
        }else {
            MyToastUtils.showToast(getApplicationContext(),bean.getMsg());
        }
    }
}
