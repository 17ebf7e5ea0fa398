/*
 * Registration screen that signs a user up by phone number and then logs them in. SMSSDK sends the
 * verification code, and its result comes back through eventHandler, which starts a resend
 * countdown run by runnable on the main-thread handler. Text and focus listeners call
 * isCanRegister to restyle the buttons and to show or hide the clear icons. register() posts the
 * form to the backend through PostHuiYunUsers and asks hmViewerUser to register.
 * onCommonRequestResult matches the returned request ids, sends a login after a successful
 * registration and opens MainActivity after a successful login.
 */
package com.lanriza.facestore.ui.jiankong2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.ixvevan.client.business.HMViewer;
import com.ixvevan.client.business.HMViewerUser;
import com.ixvevan.client.callback.CommonRequestCallback;
import com.ixvevan.client.constant.HmError;
import com.ixvevan.client.internal.HmLog;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForResult;
import com.lanriza.facestore.utils.MyToastUtils;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity implements CommonRequestCallback {

    /**
     * Account API taken from the HMViewer singleton. Registration and login requests go through it
     * and report back to onCommonRequestResult with the id they returned.
     */
    private HMViewerUser hmViewerUser;
    private final String TAG = RegisterActivity.class.getSimpleName();
    private EditText areaCode_et;   // 区号
    private EditText phoneNumber_et;  // 手机号
    private EditText verifyCode_et; // 验证码
    private EditText pwd_et;
    private TextView send_verify_code_btn;
    private TextView button;
    private ImageView ivBack;  // 返回按钮

    private TextView tvLogin;  // 登录按钮
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivPhoneClear;  // 手机号删除按钮
    private ImageView ivPwdClear;   // 密码删除按钮

    private String areaCode;
    private String phoneNumber;
    private String verifyCode;
    private String pwd;
    /**
     * Holds the id returned by registerByPhoneNumber so onCommonRequestResult can tell the
     * registration reply apart from other requests. loginRequestId does the same for the login
     * that follows it.
     */
    private int registerRequestId;
    private int loginRequestId; // 登录请求id

    /**
     * Seconds left on the resend countdown. It is reset to 59 each time a code is sent and
     * decremented once per tick of runnable.
     */
    private int _splashTime = 59;
    /**
     * Bound to the main looper, so work posted from SDK callback threads runs on the thread where
     * views may be touched.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    //是否获得焦点
    boolean isPhoneNumberGetFocus = true;
    /**
     * Focus flags that let the text watchers keep a clear icon hidden while its field is
     * unfocused. The phone field starts out counted as focused.
     */
    boolean isPwdGetFocus = false;


    /**
     * Receives SMSSDK results, which can arrive off the main thread. Only the code-request event
     * is handled, and on success the UI work is posted to handler.
     */
    EventHandler eventHandler = new EventHandler() {
        @Override
        public void onRegister() {
            super.onRegister();
        }

        @Override
        public void afterEvent(int i, int i1, Object o) {
            HmLog.e(TAG, "afterEvent: event:" + i + ",result:" + i1 + ",data:" + o.toString());
            if (i == 2) {   // 获取验证码事件
                if (i1 == -1) { // 发送验证码成功
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            _splashTime = 59;
                            // Pending ticks are removed before the restart so that a second
                            // success does not run two countdowns, each decrementing _splashTime.
                            handler.removeCallbacks(runnable);
                            handler.postDelayed(runnable, 0);
                            showToast(R.string.send_verify_code_success);
                        }
                    });
                } else {
                    // On failure the data object is treated as a Throwable and its message is
                    // shown.
                    String failedMsg = ((Throwable) o).getMessage();
                    HmLog.i(TAG, "send_verify_code error:" + failedMsg);
                    showToast("send_verify_code error:" + failedMsg);
                }
            }
        }
    };

    /**
     * Countdown tick that shows the current second, decrements it and reposts itself one second
     * later. Starting from 59, the label shows 59 down to 2; then _splashTime is 1, and the next
     * tick makes the button clickable again with the retry text.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (_splashTime <= 1) {
                send_verify_code_btn.setText("重新获取");
                send_verify_code_btn.setClickable(true);
                handler.removeCallbacks(this);
            } else {
                send_verify_code_btn.setClickable(false);
                send_verify_code_btn.setText(String.format(getString(R.string.send_verify_code_countdown), _splashTime));
                --_splashTime;
                handler.postDelayed(this, 1000);
            }
        }
    };

    // 权限列表
    private String[] allPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_layout);

        // From API 23, the light-status-bar flag is added as well. API 21 and 22 only lay the
        // content out under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android6.0及以上的需要设置状态栏颜色
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//大于LOLLIPOP的需要设置状态栏颜色
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // The request callback is registered before any request is sent so that no reply is
        // missed. onDestroy removes it together with the SMS handler.
        this.hmViewerUser = HMViewer.getInstance().getHmViewerUser();
        HMViewer.getInstance().getHmViewerDevice().addCommonRequestCallback(this);
        SMSSDK.registerEventHandler(eventHandler);
        initView();
        initEvent();
        // Permission checking runs last, after the views are bound, since a refusal finishes the
        // activity.
        applyPermission();
    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown keeps runnable from touching views after the activity is gone.
        handler.removeCallbacks(runnable);
        HMViewer.getInstance().getHmViewerDevice().removeCommonRequestCallback(this);
        SMSSDK.unregisterEventHandler(eventHandler);
        super.onDestroy();
    }


    private void initEvent() {
        phoneNumber_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus is recorded first so the text watchers below see the current state.
                isPhoneNumberGetFocus = hasFocus;
                if (!hasFocus) {//如果未获取焦点，则隐藏
                    ivPhoneClear.setVisibility(View.INVISIBLE);
                } else {
                    if (TextUtils.isEmpty(phoneNumber_et.getText())) {//内容为空时 删除按钮依旧隐藏
                        ivPhoneClear.setVisibility(View.INVISIBLE);
                    } else {
                        ivPhoneClear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        pwd_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isPwdGetFocus = hasFocus;
                if (!hasFocus) {//如果未获取焦点，则隐藏
                    ivPwdClear.setVisibility(View.INVISIBLE);
                } else {
                    if (TextUtils.isEmpty(pwd_et.getText())) {//内容为空时 删除按钮依旧隐藏
                        ivPwdClear.setVisibility(View.INVISIBLE);
                    } else {
                        ivPwdClear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // 注册按钮的点击事件
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                register();
            }
        });
        // 手机删除按钮
        ivPhoneClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNumber_et.setText("");
            }
        });
        //密码删除按钮
        ivPwdClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwd_et.setText("");
            }
        });

        phoneNumber_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Button styling is re-evaluated on every edit. The clear icon follows the text,
                // but it stays hidden unless the field has focus.
                isCanRegister();
                if (TextUtils.isEmpty(phoneNumber_et.getText())) {
                    ivPhoneClear.setVisibility(View.INVISIBLE);
                } else {
                    ivPhoneClear.setVisibility(View.VISIBLE);
                }
                //防止新安装程序，输入密码后，不获取账号焦点，然后就删除账号，然后就会出现账号删除按钮了
                if (!isPhoneNumberGetFocus) {
                    ivPhoneClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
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
                //密码框未获得焦点时不显示删除按钮
                if (!isPwdGetFocus) {
                    ivPwdClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        areaCode_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isCanRegister();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        verifyCode_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isCanRegister();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 返回按钮点击事件
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 登录按钮的点击事件
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to login closes this screen, so Back does not return to the
                // registration form.
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Only restyles the buttons; nothing here disables them, and register() repeats the emptiness
     * checks itself. The send-code label stays dimmed until the phone number and area code are
     * both filled and, for area code 86, the number has exactly 11 characters. For example, "86"
     * with a 10-digit number stays dimmed. The register background becomes fully opaque (alpha
     * 255) only when all four fields are non-empty; otherwise its alpha stays 33.
     */
    public void isCanRegister() {
        phoneNumber = phoneNumber_et.getText().toString().trim();
        areaCode = areaCode_et.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            send_verify_code_btn.setTextColor(Color.parseColor("#33F6224A"));
            button.getBackground().setAlpha(33);
            return;
        }

        if (TextUtils.isEmpty(areaCode)) {
            send_verify_code_btn.setTextColor(Color.parseColor("#33F6224A"));
            button.getBackground().setAlpha(33);
            return;
        }

        if (areaCode.equals("86") && phoneNumber.length() != 11) {
            send_verify_code_btn.setTextColor(Color.parseColor("#33F6224A"));
            button.getBackground().setAlpha(33);
            return;
        }
        send_verify_code_btn.setTextColor(Color.parseColor("#F6224A"));

        verifyCode = verifyCode_et.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            button.getBackground().setAlpha(33);
            return;
        }
        pwd = pwd_et.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            button.getBackground().setAlpha(33);
            return;
        }
        button.getBackground().setAlpha(255);
    }

    // 初始化控件
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_layout_head_back);
        tvRight = (TextView) findViewById(R.id.tv_layout_head_righttext);
        tvTitle = (TextView) findViewById(R.id.tv_layout_head_title);
        tvTitle.setText("注册门店监控");
        tvRight.setVisibility(View.GONE);
        send_verify_code_btn = (TextView) findViewById(R.id.send_verify_code_btn);
        areaCode_et = (EditText) findViewById(R.id.areaCode_et);
        phoneNumber_et = (EditText) findViewById(R.id.phoneNumber_et);
        pwd_et = (EditText) findViewById(R.id.pwd_et);
        verifyCode_et = (EditText) findViewById(R.id.verifyCode_et);
        button = (TextView) findViewById(R.id.button);
        ivPwdClear = (ImageView) findViewById(R.id.register_layout_iv_pwd_clear);
        ivPhoneClear = (ImageView) findViewById(R.id.register_layout_iv_phone_clear);

        // Starts dimmed to match the state isCanRegister gives empty fields.
        button.getBackground().setAlpha(33);
        tvLogin = (TextView) findViewById(R.id.register_layout_login);
    }


    // 注册按钮点击事件
    public void register() {
        // 获取输入的数据
        areaCode = areaCode_et.getText().toString().trim();
        phoneNumber = phoneNumber_et.getText().toString().trim();
        pwd = pwd_et.getText().toString().trim();
        verifyCode = verifyCode_et.getText().toString().trim();
        // An empty field stops the request silently, with no message. The 11-digit rule from
        // isCanRegister is not applied here.
        if (TextUtils.isEmpty(areaCode)) {
            return;
        }

        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            return;
        }
        // Sends the form to the backend as a separate request. Its outcome is shown as a toast by
        // PostHuiYunUsers.ToRefresh and does not affect the registration below.
        new PostHuiYunUsers();
        // 请求响应
        showProgressDialog();
        // The trimmed values stay in the fields, so the login sent from onCommonRequestResult
        // reuses the same phone number, area code and password.
        this.registerRequestId = hmViewerUser.registerByPhoneNumber(phoneNumber, areaCode, pwd, verifyCode);
        // A negative id means the request was not issued, so no reply will come, and the progress
        // dialog is closed here.
        if (registerRequestId < 0) {
            dismissProgressDialog();
            showToast(R.string.request_failed);
        }
    }

    // 发送验证码按钮点击事件
    public void sendVerifyCode(View view) {
        // Mirrors the checks in isCanRegister, but each failure is explained with a toast. The SMS
        // result arrives later in eventHandler.afterEvent.
        phoneNumber = phoneNumber_et.getText().toString().trim();
        areaCode = areaCode_et.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber))  // 未输入手机号
        {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(areaCode))   // 未输入区号
        {
            showToast("请输入区号");
            return;
        }
        // 手机号无效时
        if (areaCode.equals("86") && phoneNumber.length() != 11) {
            showToast("手机号无效，请重新输入");
        } else {
            SMSSDK.getVerificationCode(areaCode, phoneNumber);
        }
    }

    @Override
    public void onCommonRequestResult(int reqId, final HmError hmError) {
        // 用户注册
        if (registerRequestId == reqId) {
            dismissProgressDialog();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    //注册成功  用户登录 请求
                    if (hmError == HmError.HM_OK) {
                        // Login is sent from the posted runnable, so loginRequestId is set on the
                        // main thread after the registration reply.
                        loginRequestId = hmViewerUser.loginByPhoneNumber(phoneNumber, areaCode, pwd);
                    } else {
                        showToast("注册失败，code:" + hmError.intValue());
                    }
                }
            });
        } else if (loginRequestId == reqId) { // 用户登录
            dismissProgressDialog();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A failed login shows its error code and leaves the user on this screen.
                    if (hmError == HmError.HM_OK) {
                        showToast(R.string.login_success_tips);
                        // Other components can listen for the login_success action. The screen
                        // then hands off to MainActivity and closes.
                        sendBroadcast(new Intent("login_success"));
                        startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                        finish();
                    } else {
                        showToast("登录失败，code:" + hmError.intValue());
                    }
                }
            });
        }
    }

    /**
     * Set only by initHMViewer, so it stays null until the helper has been started.
     */
    private HMViewerHelperImpl hmViewerHelper;

    private void initHMViewer() {
        hmViewerHelper = HMViewerHelperImpl.getInstance(this);
        hmViewerHelper.start(this);
    }

    private void startActivity() {
        Intent intent = new Intent();
        if (HMViewer.getInstance().getHmViewerUser().isLogin()) {
            intent.setClass(this, MainActivity.class);
        } else {
            intent.setClass(this, LoginOrRegisterActivity.class);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Requests the whole list if any single permission is missing. If all are granted, or below
     * API 23 where runtime requests do not apply, the viewer helper starts at once.
     */
    public void applyPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            boolean isRequestPermissions = false;
            for (int i = 0; i < allPermissions.length; i++) {
                int hasPermission = ContextCompat.checkSelfPermission(getApplicationContext(), allPermissions[i]);
                if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                    // 没有授权
                    isRequestPermissions = true;
                }
            }
            if (isRequestPermissions) {
                // 没有权限，申请权限
                ActivityCompat.requestPermissions(this, allPermissions, 1);
            } else {
                initHMViewer();
            }
        } else {
            initHMViewer();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array leaves the screen as it is.
        if (grantResults.length == 0) {
            return;
        }
        // Only the first result, for WRITE_EXTERNAL_STORAGE, decides the outcome. A refusal closes
        // the activity and tears down the helper if one was started.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initHMViewer();
        } else {
            // 拒接相应权限
            finish();
            if (hmViewerHelper != null) {
                hmViewerHelper.destroy();
            }
        }
    }


    /**
     * Posts the entered user name, password and area code to the app backend. Unlike register(),
     * it reads the raw text without trimming.
     */
    public class PostHuiYunUsers extends BaseMultiInterfaceForResult {
        PostHuiYunUsers() {

            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("fhuiYunUserName", phoneNumber_et.getText().toString());
            params.put("fhuiYunPassword", pwd_et.getText().toString());
            params.put("fareaCode", areaCode_et.getText().toString());
            initTextViewContent(MyApiManager.GetApiManager().postHuiYunUsers(BaseRequestBody.GetRequestBody(params)));

        }

        @Override
        protected void ToRefresh(Object o) {

            if (o == null) {
                return;
            } else {
                BaseGsonBean mBaseGsonBean = (BaseGsonBean) o;
                if (mBaseGsonBean.getSuccess().equals("true")) {
                    MyToastUtils.showToast(RegisterActivity.this.getApplicationContext(), "注册成功");

                } else {
                    MyToastUtils.showToast(RegisterActivity.this.getApplicationContext(), "注册失败");

                }
            }
        }
    }

}
