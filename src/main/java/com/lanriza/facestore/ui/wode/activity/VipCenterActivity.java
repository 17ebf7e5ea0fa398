/*
 * Shows the signed-in user's VIP status and the membership price, and lets the user buy membership
 * through WeChat Pay or Alipay. GetJudgeVip asks the server for VIP status in initData and again
 * on every resume, and its answer switches between the VIP and non-VIP view sets. GetPrice fills
 * the price labels and strPrice once. Tapping either open or renew checks the real-name fields on
 * the shared StaticData.myUserInfo: if they are missing it sends the user to real-name
 * verification, otherwise it opens the payment sheet. WeChat goes through getWexin, which sends a
 * signed PayReq, while Alipay goes through the presenter to showText, then PayTask on a worker
 * thread, then mHandler, and finally PostAlipayCallback, whose "Y" answer reloads VIP status.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MainContractForTextView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.AlipayBean;
import com.lanriza.facestore.model.AlipayChildBean;
import com.lanriza.facestore.model.PayResultBean;
import com.lanriza.facestore.model.PriceBean;
import com.lanriza.facestore.model.VipBean;
import com.lanriza.facestore.model.WeixinBean;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForTextView;
import com.lanriza.facestore.presenter.BaseTextViewPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.myalipay.AuthResult;
import com.lanriza.facestore.ui.myalipay.PayResult;
import com.lanriza.facestore.utils.DialogUtil;
import com.lanriza.facestore.utils.HhmUtils;
import com.lanriza.facestore.utils.MyToastUtils;
import com.lanriza.facestore.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements the text-view contract typed on AlipayBean, so the presenter's Alipay order request
 * started from the payment sheet reports back through showText.
 */
public class VipCenterActivity extends BaseActivity<BaseTextViewPresenterImpl> implements MainContractForTextView.View<AlipayBean>{

    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;
    @BindView(R.id.iv_fragment_wode_head)
    ImageView mIvHead;
    @BindView(R.id.tv_fragment_wode_username)
    TextView mTvNumber;//用户手机号或用户名
    @BindView(R.id.iv_fragment_wode_vip_bg)
    ImageView mIvVip;//vip图标
    @BindView(R.id.tv_activity_vipcenter_date)
    TextView mTvDate;//开通vip到期时间
    @BindView(R.id.ll_activity_vipcenter_kaitong)
    LinearLayout mLlKaitong;
    @BindView(R.id.ll_activity_vipcenter_kaitong_vip)
    LinearLayout mLlKaitongVip;
    @BindView(R.id.tv_activity_vipcenter_kaitong)
    TextView mTvKaitong;//点击开通vip的文字
    @BindView(R.id.tv_activity_vipcenter_normal)
    TextView mTvNormal;
    @BindView(R.id.tv_activity_vipcenter_nowprice)
    TextView mTvNowPrice;
    @BindView(R.id.tv_activity_vipcenter_vip)
    TextView mTvVip;
    @BindView(R.id.ll_activity_vipcenter_old)
    RelativeLayout mLlOld;
    @BindView(R.id.tv_activity_vipcenter_oldprice)
    TextView mTvOldPrice;
    @BindView(R.id.tv_activity_vipcenter_nowprice_vip)
    TextView mTvNowPriceVip;

    /**
     * Formatted current price such as "¥1,288", written by GetPrice and shown on the pay button;
     * until that response arrives it is null, and string concatenation prints it as "null".
     */
    private String strPrice;

    /**
     * WeChat API handle, created in initViews and used by getWexin to hand the payment request to
     * WeChat.
     */
    private IWXAPI api;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_vipcenter;
    }

    @Override
    protected void initViews() {
        // From API 23 the light-status-bar flag gives dark icons on the transparent bar. API 21 to
        // 22 only draws the layout under a transparent bar and keeps the default icon colour.
        if (android.os.Build.VERSION.SDK_INT >= 23){
            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    );
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Creates the handle and registers the app id with it; sendReq in getWexin depends on this
        // registration having happened first.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Sets the header, then fills avatar and account name from the cached StaticData.myUserInfo,
     * then starts the two server requests.
     */
    @Override
    protected void initData() {
        mTvRight.setVisibility(View.GONE);
        mTvTitle.setText("VIP中心");

        if (StaticData.myUserInfo != null && !TextUtils.isEmpty(StaticData.myUserInfo.fheadImg)){
            // The stored head image value is a relative path, so it is joined to
            // StaticData.baseImageUrl before Glide loads it.
            Glide.with(mContext).load(StaticData.baseImageUrl+StaticData.myUserInfo.fheadImg)
                    .into(mIvHead);
        }

        // An 11-character phone is masked: "13812345678" gives substring(0,3) "138" plus "****"
        // plus substring(7) "5678", producing "138****5678".
        if (StaticData.myUserInfo != null && !TextUtils.isEmpty(StaticData.myUserInfo.fphone) && StaticData.myUserInfo.fphone.length() == 11){
            mTvNumber.setText(StaticData.myUserInfo.fphone.substring(0,3)+"****"+StaticData.myUserInfo.fphone.substring(7));
        } else {
            // Any phone that is empty or not exactly 11 characters falls back to the user name.
            mTvNumber.setText(StaticData.myUserInfo.fuserName);
        }
        // Each constructor fires its request at once; the objects are not kept, and results arrive
        // later in their ToRefresh methods.
        new GetJudgeVip();
        new GetPrice();
    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipCenterActivity.this.finish();
            }
        });

        // The open-VIP text (non-VIP state) only proceeds to payment when both real name and ID
        // card are present; otherwise it offers the real-name dialog.
        mTvKaitong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(StaticData.myUserInfo.frealName) || TextUtils.isEmpty(StaticData.myUserInfo.fidCard)){
                    new TDialog.Builder(getSupportFragmentManager())
                            .setLayoutRes(R.layout.dialog_shimingrenzheng)
                            .setScreenWidthAspect(getApplicationContext(), 1.0f)
                            .setGravity(Gravity.CENTER)
                            .addOnClickListener(R.id.btn_evluate_cancel,R.id.btn_evluate)
                            .setOnViewClickListener(new OnViewClickListener() {
                                @Override
                                public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                    switch (view.getId()) {
                                        // Confirm closes the dialog before opening the real-name
                                        // screen, so the dialog is not left behind when the user
                                        // returns.
                                        case R.id.btn_evluate:
                                            //确定实名
                                            tDialog.dismiss();
                                            /**
                                             * 进行实名认证
                                             */
                                            Intent intent = new Intent(VipCenterActivity.this, ShimingrenzhengActivity.class);
                                            VipCenterActivity.this.startActivity(intent);
                                            break;
                                        case R.id.btn_evluate_cancel:
                                            tDialog.dismiss();
                                            break;
                                    }
                                }
                            })
                            .create()
                            .show();
                } else {
                    showDialog();
                }
            }
        });

        // Renewal row shown in the VIP state, using the same real-name check and dialog as
        // mTvKaitong; keep the two handlers in step when changing either.
        mLlKaitongVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(StaticData.myUserInfo.frealName) || TextUtils.isEmpty(StaticData.myUserInfo.fidCard)){
                    new TDialog.Builder(getSupportFragmentManager())
                            .setLayoutRes(R.layout.dialog_shimingrenzheng)
                            .setScreenWidthAspect(getApplicationContext(), 1.0f)
                            .setGravity(Gravity.CENTER)
                            .addOnClickListener(R.id.btn_evluate_cancel,R.id.btn_evluate)
                            .setOnViewClickListener(new OnViewClickListener() {
                                @Override
                                public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                    switch (view.getId()) {
                                        case R.id.btn_evluate:
                                            //确定实名
                                            tDialog.dismiss();
                                            /**
                                             * 进行实名认证
                                             */
                                            Intent intent = new Intent(VipCenterActivity.this, ShimingrenzhengActivity.class);
                                            VipCenterActivity.this.startActivity(intent);
                                            break;
                                        case R.id.btn_evluate_cancel:
                                            tDialog.dismiss();
                                            break;
                                    }
                                }
                            })
                            .create()
                            .show();
                } else {
                    showDialog();
                }

            }
        });

    }

    /**
     * This presenter is used only for the Alipay order request in the payment sheet, and its
     * result is routed to showText.
     */
    @Override
    protected void createPresenter() {
        mPresenter = new BaseTextViewPresenterImpl();
    }

    /**
     *判断VIP状态
     */
    public class GetJudgeVip extends BaseMultiInterfaceForTextView<VipBean>{

        /**
         * The constructor issues the VIP-status request, and the base class calls ToRefresh with
         * the parsed VipBean.
         */
        GetJudgeVip(){
            initTextViewContent(VipCenterActivity.this, MyApiManager.GetApiManagerResult().getJudgeVip());
        }

        @Override
        protected void ToRefresh(VipBean myVipInfo) {
            // A null body leaves every view as it was and only tells the user to log in again.
            if (myVipInfo == null) {
                MyToastUtils.showToast(getApplicationContext(),"获取VIP信息失败，请重新登录");
                return;
            }
            // The result is cached in StaticData so that other code reading StaticData.myVipInfo
            // sees the latest status.
            StaticData.myVipInfo = myVipInfo;
            // Only the exact string "Y" counts as VIP, and any other value takes the non-VIP
            // branch.
            if(myVipInfo.getIsVip().equals("Y")){
                //是vip
                mIvVip.setVisibility(View.VISIBLE);
                mTvDate.setVisibility(View.VISIBLE);
                mLlKaitong.setVisibility(View.GONE);
                mLlKaitongVip.setVisibility(View.VISIBLE);
                mTvKaitong.setVisibility(View.GONE);
                mTvNormal.setVisibility(View.GONE);
                mTvVip.setVisibility(View.VISIBLE);
                mLlOld.setVisibility(View.GONE);

                // The end date is parsed as yyyy-MM-dd and re-printed. Calendar months are
                // zero-based, so 1 is added and padded to two digits, while the day is printed
                // unpadded.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");//产生时间需要转换的格式
                try {
                    Date date = simpleDateFormat.parse(myVipInfo.getFendDate());
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    mTvDate.setText("您的VIP将在"+c.get(Calendar.YEAR)+"-"+String.format("%02d",c.get(Calendar.MONTH)+1)+"-"+c.get(Calendar.DAY_OF_MONTH)+"到期");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                //不是vip
                mIvVip.setVisibility(View.GONE);
                mTvKaitong.setVisibility(View.VISIBLE);
                mLlKaitong.setVisibility(View.VISIBLE);
                mLlKaitongVip.setVisibility(View.GONE);
                mTvDate.setVisibility(View.GONE);
                mLlKaitong.setVisibility(View.VISIBLE);
                mTvNormal.setVisibility(View.VISIBLE);
                mTvVip.setVisibility(View.GONE);
                mLlOld.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     *显示支付对话框
     */
    int payWay = 0;//支付方式 0为微信支付 1为支付宝支付
    /**
     * Builds a bottom payment sheet each time it is called. payWay is a field that is not reset
     * here, so a reopened sheet keeps the last chosen method.
     */
    public void showDialog(){
        final Dialog mDialog = new Dialog(this, R.style.bottom_dialog);
        LinearLayout dialog = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_payway, null);

        final RelativeLayout weixinLayout= (RelativeLayout)dialog.findViewById(R.id.rl_dialog_payway_weixin);
        final RelativeLayout zhifubaoLayout = (RelativeLayout) dialog.findViewById(R.id.rl_dialog_payway_zhifubao);
        final ImageView ivWeixin = (ImageView) dialog.findViewById(R.id.iv_dialog_payway_weixin);
        final ImageView ivZhifubao = (ImageView) dialog.findViewById(R.id.iv_dialog_payway_zhifubao);
        ImageView close= (ImageView) dialog.findViewById(R.id.iv_dialog_payway_close);
        TextView tvPay = (TextView) dialog.findViewById(R.id.tv_dialog_payway_pay);
        // The label reads strPrice at the moment the sheet is built, so a later price response
        // does not update an open sheet.
        tvPay.setText("确定支付 "+strPrice);

        // Acts as a two-way radio: choosing WeChat sets payWay to 0 and swaps the selected and
        // unselected icons, and the Alipay row below does the reverse with 1.
        weixinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = 0;
                ivWeixin.setImageBitmap(HhmUtils.getBitmapFromResources(getApplicationContext(),R.mipmap.icon_radio_select));
                ivZhifubao.setImageBitmap(HhmUtils.getBitmapFromResources(getApplicationContext(),R.mipmap.icon_radio_select_no));
            }
        });

        zhifubaoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = 1;
                ivZhifubao.setImageBitmap(HhmUtils.getBitmapFromResources(getApplicationContext(),R.mipmap.icon_radio_select));
                ivWeixin.setImageBitmap(HhmUtils.getBitmapFromResources(getApplicationContext(),R.mipmap.icon_radio_select_no));
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // Pay does not dismiss the sheet; it only starts the request for the chosen method.
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /**
                 * 调起支付界面
                 */

                if(payWay == 0){
                    //微信支付
                    new getWexin();
                }else if(payWay == 1){
                    //支付宝支付
                    HashMap<String, Object> mHashMap = new HashMap<>();
                    // The Alipay order is requested with the user id, and the server's signed
                    // order string comes back through the presenter to showText.
                    mHashMap.put("fuserId", StaticData.myUserInfo.fuserId);
                    mPresenter.initTextViewContent(MyApiManager.GetApiManager().getAlipay(BaseRequestBody.GetRequestBody(mHashMap)));
                }
            }
        });

        mDialog.setContentView(dialog);
        // Places the sheet across the full screen width with a light dim behind it.
        Window dialogWindow = DialogUtil.getDialogWindow(this, mDialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.dimAmount=0.3f;//昏暗度，0完全透明，1完全黑暗
        lp.width = getApplicationContext().getResources().getDisplayMetrics().widthPixels; // 宽度
        // measure(0, 0) measures with unspecified size, which gives the inflated layout's natural
        // height; that height is then used as the window height.
        dialog.measure(0, 0);
        lp.height = dialog.getMeasuredHeight();

        dialogWindow.setAttributes(lp);
        mDialog.setCanceledOnTouchOutside(true); // 外部点击取消
        mDialog.show();
    }

    /**
     *获取价格
     */
    public class GetPrice extends BaseMultiInterfaceForTextView<PriceBean> {

        /**
         * Runs once from initData; unlike VIP status it is not refreshed on resume.
         */
        GetPrice(){
            initTextViewContent(VipCenterActivity.this, MyApiManager.GetApiManagerResult().getPrice());
        }

        @Override
        protected void ToRefresh(PriceBean bean) {
            if (bean == null){
                return;
            }

            // The original price is hidden when it is null or its text is empty.
            if(bean.getForiginalPrice() == null || TextUtils.isEmpty(bean.getForiginalPrice().toString())){
                //没有原价
                mTvOldPrice.setVisibility(View.GONE);
            }

            // ",###" groups thousands and drops decimals with rounding, so 1288 becomes "¥1,288"
            // and 19.9 becomes "¥20".
            strPrice = "¥"+new DecimalFormat(",###").format(bean.getFproductPrice());

            mTvNowPrice.setText(strPrice);
            // The original-price text is only set when a value exists, so a null value cannot
            // reach DecimalFormat.
            if (bean.getForiginalPrice() != null) {
                mTvOldPrice.setText("¥"+new DecimalFormat(",###").format(bean.getForiginalPrice()));
            }

            // The renewal row shown to VIPs displays the same current price.
            mTvNowPriceVip.setText(strPrice);

        }
    }

    /**
     * 获取微信的订单号
     */
    public class getWexin extends BaseMultiInterfaceForTextView<WeixinBean>{
        /**
         * Asks the server to create a WeChat order for this user; the reply carries the order id
         * and the signed parameters WeChat needs.
         */
        getWexin(){
            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("fuserId", StaticData.myUserInfo.fuserId);
            initTextViewContent(VipCenterActivity.this,MyApiManager.GetApiManager().getWeixin(BaseRequestBody.GetRequestBody(mHashMap)));
        }

        @Override
        protected void ToRefresh(WeixinBean bean) {

            // Without an order nothing is sent to WeChat, and the user only sees a toast.
            if(bean == null){
                ToastUtils.showShortToast(getApplicationContext(),"获取订单号失败");
                return;
            }

            //微信支付
            PayReq req = new PayReq();
            // Every field is copied unchanged from the server's parameters, because the
            // server-computed sign covers these values with MD5.
            req.signType = "MD5";
            req.appId = bean.getFparams().getAppid();
            req.packageValue = bean.getFparams().getPackageX();
            req.nonceStr = bean.getFparams().getNoncestr();
            req.partnerId = bean.getFparams().getPartnerid();
            req.prepayId = bean.getFparams().getPrepayid();
            req.timeStamp = bean.getFparams().getTimestamp();
            req.sign = bean.getFparams().getSign();

            // The order id is kept in the shared StaticData; this class does not read it again.
            StaticData.fordId = bean.getFordId();

            Toast.makeText(VipCenterActivity.this, "正常调起支付", Toast.LENGTH_SHORT).show();

            // Hands the request to the WeChat app; this class does not process the result that
            // comes back.
            api.sendReq(req);
        }
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * The handler is created with the activity on the main thread, so results posted from the
     * Alipay worker thread are handled on the UI thread, where toasts and new requests can run.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case SDK_PAY_FLAG:{
                    // msg.obj is the result map returned by PayTask.payV2 in showText.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultJson = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" is treated as completed. The result JSON is then parsed
                    // for the trade number and merchant order number, which are reported to the
                    // server for confirmation.
                    if(TextUtils.equals(resultStatus, "9000")){
                        //支付宝支付完成，回调接口查询是否支付成功，交易号，订单号
                        MyToastUtils.showToast(getApplicationContext(),"支付成功");
                        AlipayChildBean alipayChildBean = new Gson().fromJson(resultJson, AlipayChildBean.class);
                        new PostAlipayCallback(alipayChildBean.getAlipay_trade_app_pay_response().getTrade_no(),alipayChildBean.getAlipay_trade_app_pay_response().getOut_trade_no());
                    }else {
                        //支付失败
                        MyToastUtils.showToast(getApplicationContext(),"支付失败");
                    }

                    break;
                }
                case SDK_AUTH_FLAG:{
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // resultStatus 为“9000”且 result_code 为“200”时代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showAlert(VipCenterActivity.this, getString(R.string.auth_success) + authResult);
                    } else {
                        // 其他状态值则为授权失败
                        showAlert(VipCenterActivity.this, getString(R.string.auth_failed) + authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(onDismiss)
                .show();
    }

    private static void showToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Receives the Alipay order from the presenter; a null order ends the flow with no message to
     * the user.
     */
    @Override
    public void showText(AlipayBean list) {
        if (list == null){
            return;
        }
        // The signed order string from the server is passed unchanged to the Alipay SDK.
        final String orderInfo = list.getFparams();   // 订单信息
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(VipCenterActivity.this);
                // payV2 blocks until the user finishes or leaves Alipay, which is why it runs on a
                // separate thread; true asks the SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map is posted back with SDK_PAY_FLAG so mHandler handles it on the
                // main thread.
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void ShowToast(String data) {

    }

    /**
     * VIP status is queried again on every resume, for example after returning from WeChat or from
     * the real-name screen, so a completed purchase appears without restarting the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new GetJudgeVip();
    }

    public class PostAlipayCallback extends BaseMultiInterfaceForTextView<PayResultBean>{

        /**
         * Reports Alipay's trade number, and the merchant order number as fordId, so the server
         * can confirm the payment.
         */
        PostAlipayCallback(String tradeNo,String outTradeNo){
            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("tradeNo", tradeNo);
            mHashMap.put("fordId", outTradeNo);
            initTextViewContent(VipCenterActivity.this, MyApiManager.GetApiManager().postAlipayCallback(BaseRequestBody.GetRequestBody(mHashMap)));
        }

        @Override
        protected void ToRefresh(PayResultBean bean) {
            if (bean == null){
                return;
            }
            // "Y" reloads VIP status so the page switches to the VIP state; "N" leaves the page
            // unchanged.
            switch (bean.getIsPay()){
                case "Y":
                    //已经支付成功，刷新页面
                    new GetJudgeVip();
                    break;
                case "N":
                    //未支付
                    break;
            }
        }
    }
}
