/*
 * Signs the user in to the HMViewer service with an area code, phone number and password. login
 * sends the request and keeps its id. onCommonRequestResult matches that id and moves to the main
 * thread. On success it broadcasts login_success, sets StaticData.isLoginHuiYunSuccess and
 * finishes. Text watchers and focus listeners keep the clear icons and the button's look in step
 * with the fields. The button's alpha is only visual, because every click calls login.
 */
package com.lanriza.facestore.ui.jiankong2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvevan.client.business.HMViewer;
import com.ixvevan.client.business.HMViewerUser;
import com.ixvevan.client.callback.CommonRequestCallback;
import com.ixvevan.client.constant.HmError;
import com.lanriza.facestore.R;
import com.lanriza.facestore.data.StaticData;

public class LoginActivity extends BaseActivity implements CommonRequestCallback{
    private final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Holds the id returned by the latest loginByPhoneNumber; results carrying any other id are
     * ignored. It is 0 until the first login.
     */
    private int loginRequestId;
    private HMViewerUser hmViewerUser;
    /**
     * Bound to the main looper, so result handling can touch views whatever thread the SDK calls
     * back on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 页面布局 控件
     */
    private EditText areaCode_et, phoneNumber_et, pwd_et;
    private ImageView ivBack;
    private TextView button;
    private ImageView ivPwdClear;
    private ImageView ivPhoneClear;
    /**
     * Tracks focus for the text watchers, which hide a clear icon when its field lacks focus. The
     * phone flag starts true, so typing in that field shows its icon before any focus event
     * arrives.
     */
    boolean isPhoneNumberGetFocus = true;
    boolean isPwdGetFocus = false;

    private String phoneNumber, areaCode, pwd;
    private TextView tvRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        // API 23 and up also get dark status-bar icons on the transparent bar. API 21 and 22 only
        // draw behind a transparent bar. Below 21 nothing changes.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        hmViewerUser = HMViewer.getInstance().getHmViewerUser();
        // onCommonRequestResult is registered on HMViewerDevice rather than on the user object,
        // and onDestroy removes it again.
        HMViewer.getInstance().getHmViewerDevice().addCommonRequestCallback(this);
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        HMViewer.getInstance().getHmViewerDevice().removeCommonRequestCallback(this);
        super.onDestroy();
    }

    /**
     * 初始化布局控件
     */
    private void initView() {
        areaCode_et = (EditText) findViewById(R.id.areaCode_et);
        phoneNumber_et = (EditText) findViewById(R.id.phoneNumber_et);
        pwd_et = (EditText) findViewById(R.id.pwd_et);
        ivBack = (ImageView) findViewById(R.id.iv_layout_head_back);
        TextView tvRightText = (TextView) findViewById(R.id.tv_layout_head_righttext);
        TextView tvTitle = (TextView) findViewById(R.id.tv_layout_head_title);
        tvTitle.setText("登录门店监控");
        tvRightText.setVisibility(View.GONE);
        button = (TextView) findViewById(R.id.button);
        ivPwdClear = (ImageView) findViewById(R.id.register_layout_iv_pwd_clear);
        ivPhoneClear = (ImageView) findViewById(R.id.register_layout_iv_phone_clear);
        // The button starts dimmed; isCanRegister raises its alpha to 255, fully opaque on the 0
        // to 255 scale, once all fields pass its checks.
        button.getBackground().setAlpha(33);
        tvRegister=(TextView) findViewById(R.id.login_layout_register);
    }



    public void login(){
        String areaCode = areaCode_et.getText().toString().trim();
        String phone = phoneNumber_et.getText().toString().trim();
        String pwd = pwd_et.getText().toString().trim();
        // If any field is empty after trimming, nothing happens: no request is sent and no message
        // is shown. The 11-character rule from isCanRegister is not applied here.
        if(TextUtils.isEmpty(areaCode)){

        }else if(TextUtils.isEmpty(phone)){

        }else if(TextUtils.isEmpty(pwd)){

        }else {
            showProgressDialog();

            // Any existing session is logged out before the new login is sent.
            if(hmViewerUser.isLogin()){
                hmViewerUser.logout();
            }

            loginRequestId = hmViewerUser.loginByPhoneNumber(phone, areaCode, pwd);
            // A negative id means no request was issued and no result is awaited, so the dialog is
            // closed here instead.
            if(loginRequestId < 0){
                dismissProgressDialog();
                showToast(R.string.request_failed);//请求失败
            }
        }
    }

    @Override
    public void onCommonRequestResult(int requestId, final HmError hmError) {
        // Filters out results of other requests that arrive through the same callback
        // registration.
        if (loginRequestId == requestId) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    // 请求已完成
                    if (hmError == HmError.HM_OK) {
                        showToast(R.string.login_success_tips);//登录成功
                        //发送广播刷新
                        sendBroadcast(new Intent("login_success"));
                        //改变登录标记
                        StaticData.isLoginHuiYunSuccess = true;
                        //结束登录界面
                        LoginActivity.this.finish();
                    } else {
                        // Any error other than HM_OK shows its integer code, and the activity
                        // stays open for another attempt.
                        showToast("登录失败，code:" +hmError.intValue());
                    }
                }
            });
        }
    }

    /**
     * 初始化控件事件
     */
    private void initEvent() {
        //获取手机号 焦点
        phoneNumber_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isPhoneNumberGetFocus = hasFocus;
                if (!hasFocus) {//手机号没获取到焦点
                    ivPhoneClear.setVisibility(View.INVISIBLE);
                } else {
                    // On gaining focus the icon shows only if the field already has text; losing
                    // focus always hides it.
                    if (TextUtils.isEmpty(phoneNumber_et.getText())) {
                        ivPhoneClear.setVisibility(View.INVISIBLE);
                    } else {
                        ivPhoneClear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        //获取密码 焦点
        pwd_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isPwdGetFocus = hasFocus;
                if (!hasFocus) {//密码没获取到焦点
                    ivPwdClear.setVisibility(View.INVISIBLE);
                } else {
                    if (TextUtils.isEmpty(pwd_et.getText())) {
                        ivPwdClear.setVisibility(View.INVISIBLE);
                    } else {
                        ivPwdClear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        //登录
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                login();
            }
        });


        ivPhoneClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires the watcher, which hides the icon and rechecks the
                // button.
                phoneNumber_et.setText("");
            }
        });

        ivPwdClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pwd_et.setText("");
            }
        });
        //手机号输入变化
        phoneNumber_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Icon visibility first follows the content and is then forced hidden when the
                // field lacks focus, so text set while the field is unfocused never shows the
                // icon.
                isCanRegister();
                if (TextUtils.isEmpty(phoneNumber_et.getText())) {
                    ivPhoneClear.setVisibility(View.INVISIBLE);
                } else {
                    ivPhoneClear.setVisibility(View.VISIBLE);
                }
                if (!isPhoneNumberGetFocus) {//没有焦点时隐藏
                    ivPhoneClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        //密码输入变化
        pwd_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isCanRegister();
                if (TextUtils.isEmpty(pwd_et.getText())) {
                    ivPwdClear.setVisibility(View.INVISIBLE);
                } else {
                    ivPwdClear.setVisibility(View.VISIBLE);
                }
                if (!isPwdGetFocus) {//没有焦点时隐藏
                    ivPwdClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //地域代码输入变化
        areaCode_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The area code has no clear icon, so only the button state is rechecked.
                isCanRegister();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                // Finishing here means that leaving the registration screen does not return to
                // this one.
                finish();
            }
        });
    }


    /**
     * 是否符合注册条件
     */
    public void isCanRegister() {
        // Checks run in the order phone, area code, length, password, and the first failure dims
        // the button and returns, so pwd is refreshed only when the earlier checks pass. Example:
        // area code 86 with a 10-character phone number stays at alpha 33, while an 11-character
        // number plus a non-empty password reaches 255. Any other non-empty area code accepts a
        // phone number of any length.
        phoneNumber = phoneNumber_et.getText().toString().trim();
        areaCode = areaCode_et.getText().toString().trim();
        //手机号未填写
        if (TextUtils.isEmpty(phoneNumber)) {
            button.getBackground().setAlpha(33);
            return;
        }
        //地域未填写
        if (TextUtils.isEmpty(areaCode)) {
            button.getBackground().setAlpha(33);
            return;
        }

        // The comparison is exact after trimming, so an area code such as +86 does not trigger the
        // length check.
        if (areaCode.equals("86") && phoneNumber.length() != 11) {
            button.getBackground().setAlpha(33);
            return;
        }

        //密码未填写
        pwd = pwd_et.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            button.getBackground().setAlpha(33);
            return;
        }
        button.getBackground().setAlpha(255);
    }
}
