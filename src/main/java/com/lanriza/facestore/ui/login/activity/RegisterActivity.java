/*
 * Drives a phone-number form that either registers an account or resets a password, chosen by the
 * "from" intent extra that initData reads. The get-code button checks the phone number, posts it
 * through the presenter to one of two code endpoints, and starts a 60-second countdown on itself.
 * showList keeps the returned outId, or shows the error and, on code 100, ends the countdown
 * early. The submit button builds a RegisterApp, which checks the fields, needs an outId from an
 * earlier code request, and posts phone, password, outId and code. On success it returns the phone
 * number as result code 1 and finishes.
 */
package com.lanriza.facestore.ui.login.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MainContractForResultAndContent;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.model.VerificationCodeBean;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForResult;
import com.lanriza.facestore.presenter.BaseResultAndContentPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.wode.activity.TextViewActivity;
import com.lanriza.facestore.utils.HhmUtils;
import com.lanriza.facestore.utils.MyToastUtils;
import com.lanriza.facestore.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Implementing the presenter's View contract is how code-request replies reach showList.
 */
public class RegisterActivity extends BaseActivity<BaseResultAndContentPresenterImpl> implements MainContractForResultAndContent.View<VerificationCodeBean> {
    @BindView(R.id.et_activity_login_username)
    EditText etUserName;//电话号码
    @BindView(R.id.et_activity_login_password)
    EditText etPassword;
    @BindView(R.id.btn_activity_login_login)
    TextView btnLogin;//注册、确定
    @BindView(R.id.iv_activity_login_eye)
    ImageView ivEye;
    @BindView(R.id.iv_activity_login_clear)
    ImageView ivClear;
    @BindView(R.id.tv_activity_login_finish)
    TextView tvFinish;
    @BindView(R.id.tv_activity_login_getcode)
    TextView tvGetcode;
    @BindView(R.id.iv_activity_login_code_clear)
    ImageView ivCodeClear;
    @BindView(R.id.et_activity_login_code)
    EditText etCode;
    @BindView(R.id.ll_textview)
    TextView tvText;
    @BindView(R.id.ll_activity_register_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_activity_register_top)
    LinearLayout llTop;
    /**
     * Starts false because the password starts hidden; the eye button flips it after each click.
     */
    private boolean isSeePassword = false;

    /**
     * Created in initEvent and started by the get-code button; onDestroy cancels it, and showList
     * also cancels it on code 100.
     */
    private TimeCount time;
    /**
     * Stays empty until a code request succeeds, and each later success overwrites it; RegisterApp
     * refuses to submit while it is empty.
     */
    String outId;

    /**
     * Stays false when the "from" extra is absent; it picks the endpoints for both requests and
     * the success toast text.
     */
    boolean boolRegister = false;//false 修改密码

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        // At least 23 means API 23 and up, which also get dark status bar icons. API 21 and 22 get the
        // same transparent, drawn-behind status bar without them.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // A colour of 0 is fully transparent ARGB, so the content drawn behind the status bar
            // shows through.
            getWindow().setStatusBarColor(0);
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(0);
        }
    }

    @Override
    protected void initData() {
        // 获取屏幕高 px
        WindowManager wm = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        // 获取 top view 高度 px
        llTop.measure(0, 0);
        int top = llTop.getMeasuredHeight();
        // 获取 bottom view 高度 px
        llBottom.measure(0, 0);
        int bottom = llBottom.getMeasuredHeight();
        // 留白
        int margin = heightPixels - top - bottom - HhmUtils.dpToPx(getApplicationContext(), 15) - HhmUtils.dpToPx(getApplicationContext(), 20);
        // On short screens, or with tall content, the sum goes negative, so it is clamped to no
        // gap.
        if (margin < 0) margin = 0;
        // ll 布局，设置 margin
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(llBottom.getLayoutParams());
        layoutParams.setMargins(0, margin, 0, 0);
        llBottom.setLayoutParams(layoutParams);

        //获取状态  true 注册  false 修改密码
        if (getIntent().hasExtra("from")) boolRegister = getIntent().getStringExtra("from").equals("new");
        // Reset mode changes the hint and the button label; register mode keeps the layout's own
        // text.
        if (!boolRegister) {
            etPassword.setHint("请输入新密码");
            btnLogin.setText("确定");
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEvent() {
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, TextViewActivity.class);
                startActivity(intent);
            }
        });
        // onTick shows the remaining milliseconds divided by 1000 with integer division, so 59500
        // ms shows as "59s".
        time = new TimeCount(60 * 1000, 1000);
        // throttleFirst drops clicks that come within 1 s of an accepted one, which covers double
        // taps before the first onTick disables the button.
        RxView.clicks(tvGetcode).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                String string = etUserName.getText().toString();
                // A bad number returns before any request is made, so the countdown does not
                // start.
                if (TextUtils.isEmpty(string) || !HhmUtils.isChinaPhoneLegal(string)) {
                    MyToastUtils.showToast(getApplicationContext(), "手机号不正确");
                    return;
                }
                HashMap hashMap = new HashMap<String, Object>();
                hashMap.put("fphone", string);
                // The reply from either endpoint comes back through the presenter to showList.
                if (boolRegister)
                    mPresenter.initListViewContent(MyApiManager.GetApiManagerResult().postverificationcode(BaseRequestBody.GetRequestBody(hashMap)));
                else
                    mPresenter.initListViewContent(MyApiManager.GetApiManagerResult().postRetrievePasswordCode(BaseRequestBody.GetRequestBody(hashMap)));
                // The countdown starts as soon as the request is sent, not when the reply arrives.
                time.start();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the phone field has text.
                if (TextUtils.isEmpty(etUserName.getText().toString())) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher above, which hides this icon again.
                etUserName.setText("");
            }
        });
        ivCodeClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCode.setText("");
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ivCodeClear.setVisibility(View.GONE);
                } else {
                    ivCodeClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constructor does all the checking and sending, so the instance is not kept.
                new RegisterApp();
            }
        });
        ivEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSeePassword) {
                    // The two input types switch between visible and masked text.
                    etPassword.setInputType(0x00000091);// 显示密码
                    ivEye.setImageBitmap(HhmUtils.getBitmapFromResources(getApplicationContext(), R.mipmap.icon_zhengyan2));
                    etPassword.setSelection(etPassword.getText().length());//设置光标位置
                } else {
                    etPassword.setInputType(0x00000081);// 隐藏密码
                    ivEye.setImageBitmap(HhmUtils.getBitmapFromResources(getApplicationContext(), R.mipmap.icon_biyan2));
                    etPassword.setSelection(etPassword.getText().length());//设置光标位置

                }
                // Flipping the flag after either branch makes the next click take the other
                // branch.
                isSeePassword = !isSeePassword;
            }
        });
    }


    @Override
    protected void createPresenter() {
        mPresenter = new BaseResultAndContentPresenterImpl();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching the views after destroy; the null check covers a
        // destroy that happens before initEvent ran.
        if (time != null) time.cancel();
        super.onDestroy();
    }

    @Override
    public void showList(BaseGsonBean<VerificationCodeBean> data) {
        // A null reply is ignored, which leaves any running countdown and the old outId in place.
        if (data == null) return;
        if (data.getSuccess().equals("true")) {
            // Only the first item's outId is kept; RegisterApp sends it with the code.
            outId = data.getItems().get(0).getOutId();
        } else {
            MyToastUtils.showToast(getApplicationContext(), data.getMsg());
            // Only code 100 resets the button; for other failures the countdown keeps running.
            // cancel alone does not call onFinish, so it is called by hand to restore the label
            // and clicks at once.
            if (data.getCode() == 100) {
                time.cancel();
                time.onFinish();
            }

        }
    }

    /**
     * Both callbacks act on tvGetcode, so the countdown also controls whether the get-code button
     * can be clicked.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Clicks are disabled again on every tick, so the button stays locked for the whole
            // countdown.
            tvGetcode.setClickable(false);
            tvGetcode.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the label and clicks, both when the timer ends and when showList calls it
            // early.
            tvGetcode.setText("获取");
            tvGetcode.setClickable(true);
        }
    }

    /**
     * The constructor checks the fields and sends the request; ToRefresh handles the response
     * object.
     */
    public class RegisterApp extends BaseMultiInterfaceForResult {
        RegisterApp() {
            String string = etUserName.getText().toString();
            // The checks run in order (phone, password, code, outId), and only the first failure
            // is shown. This toast also appears for a number with the wrong format, not only for
            // an empty one.
            if (TextUtils.isEmpty(string) || !HhmUtils.isChinaPhoneLegal(string)) {
                MyToastUtils.showToast(getApplicationContext(), "账户不能为空");
                return;
            }

            String stringPassword = etPassword.getText().toString();
            if (TextUtils.isEmpty(stringPassword)) {
                MyToastUtils.showToast(getApplicationContext(), "密码不能为空");
                return;
            }
            String code = etCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                MyToastUtils.showToast(getApplicationContext(), "验证码不能为空");
                return;
            }

            // An empty outId means no code request has succeeded yet.
            if (TextUtils.isEmpty(outId)) {
                MyToastUtils.showToast(getApplicationContext(), "还未发送验证码");
                return;
            }
            HashMap hashMap = new HashMap<String, Object>();
            hashMap.put("fphone", string);
            hashMap.put("fpassword", stringPassword);
            hashMap.put("outId", outId);
            hashMap.put("code", code);
            // Register mode posts to postRegisterApp, and reset mode posts to
            // postRetrievePassword.
            if (boolRegister)
                this.initTextViewContent(MyApiManager.GetApiManager().postRegisterApp(BaseRequestBody.GetRequestBody(hashMap)));
            else
                this.initTextViewContent(MyApiManager.GetApiManager().postRetrievePassword(BaseRequestBody.GetRequestBody(hashMap)));
        }

        @Override
        protected void ToRefresh(Object data) {
            if (data == null) return;
            // The response is cast to BaseGsonBean; its success flag is compared as the string
            // "true".
            BaseGsonBean bean = (BaseGsonBean) data;
            if (bean.getSuccess().equals("true")) {
                if (boolRegister)
                    ToastUtils.showShortToast(getApplicationContext(), "注册成功");
                else
                    ToastUtils.showShortToast(getApplicationContext(), "密码修改成功");
                Intent intent = new Intent();
                intent.putExtra("number", etUserName.getText().toString());
                // Result code 1 with a "number" extra passes the phone number back to the screen
                // that opened this one.
                setResult(1, intent);
                finish();
            } else {
                ToastUtils.showShortToast(getApplicationContext(), bean.getMsg());
            }

        }
    }
}
