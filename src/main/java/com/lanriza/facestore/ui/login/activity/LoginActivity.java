/*
 * Runs the login screen. It sizes the layout, wires the fields and buttons, and sends the account
 * and password through the presenter. showList handles the login reply by storing the token and
 * user id in StaticData, saving the token and calling GetUsersInfo. That request builds its own
 * Retrofit client, which sends the token as a bearer header. On success it stores the user info
 * and starts a GetJudgeVip, and only a non-null VIP result opens MainActivity and closes this
 * screen. Register and forget-password both open RegisterActivity, and a result code of 1 puts the
 * returned "number" extra into the account field.
 */
package com.lanriza.facestore.ui.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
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

import cn.jpush.android.api.JPushInterface;

import com.lanriza.facestore.MainActivity;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MainContractForResultAndContent;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.ApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.model.LoginInfos;
import com.lanriza.facestore.model.MyUserInfoBean;
import com.lanriza.facestore.model.VipBean;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForTextView;
import com.lanriza.facestore.presenter.BaseResultAndContentPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.wode.activity.TextViewActivity;
import com.lanriza.facestore.utils.HhmUtils;
import com.lanriza.facestore.utils.LogUtils;
import com.lanriza.facestore.utils.MyToastUtils;
import com.parkingwang.okhttp3.LogInterceptor.LogInterceptor;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements the presenter's view contract for LoginInfos, so the presenter created in
 * createPresenter can hand the login reply to showList.
 */
public class LoginActivity extends BaseActivity<BaseResultAndContentPresenterImpl> implements MainContractForResultAndContent.View<LoginInfos> {

    @BindView(R.id.et_activity_login_username)
    EditText etUserName;
    @BindView(R.id.et_activity_login_password)
    EditText etPassword;
    @BindView(R.id.btn_activity_login_login)
    TextView btnLogin;
    @BindView(R.id.iv_activity_login_eye)
    ImageView ivEye;
    @BindView(R.id.iv_activity_login_clear)
    ImageView ivClear;
    @BindView(R.id.btn_activity_login_register)
    TextView tvRegister;
    @BindView(R.id.btn_activity_login_forget)
    TextView tvForget;

    @BindView(R.id.tv_textview)
    TextView tvText;
    @BindView(R.id.ll_activity_login_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_activity_login_top)
    LinearLayout llTop;


    /**
     * Set only by the login button handler, just before the request map is built from them.
     */
    private String userName, passWord;
    /**
     * Starts false to match the password field's hidden input type, and is flipped after each tap
     * on the eye icon.
     */
    private boolean isSeePassword = false;

    @Override
    protected void initViews() {
        // The LIGHT_STATUS_BAR flag (dark icons) is set only from API 23. From API 21 to 22 the
        // bar is made transparent without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content draw under the now transparent
            // status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //设置状态栏透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置状态栏透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // Gives llBottom a top margin that pushes it toward the bottom of the screen, below llTop.
        WindowManager wm = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenHeight = outMetrics.heightPixels;
        // measure(0, 0) passes an UNSPECIFIED spec, so each section reports the height its content
        // wants rather than a height fitted to the screen.
        llTop.measure(0, 0);
        int topHeight = llTop.getMeasuredHeight();
        llBottom.measure(0, 0);
        int bottomHeight = llBottom.getMeasuredHeight();
        // The screen height minus both sections and two fixed gaps of 15 dp and 20 dp. For
        // example, if the screen is 1920 px, llTop is 900, llBottom is 300 and the gaps convert to
        // 45 and 60 px, the margin is 615.
        int margin = screenHeight - topHeight - bottomHeight - HhmUtils.dpToPx(getApplicationContext(), 15) - HhmUtils.dpToPx(getApplicationContext(), 20);
        // On a screen too short for both sections the sum goes negative, and it is clamped to 0.
        if (margin < 0) {
            margin = 0;
        }
        // Copies llBottom's existing params so its width and height are kept; only the margins are
        // replaced.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(llBottom.getLayoutParams());
        params.setMargins(0, margin, 0, 0);//left,top,right,bottm
        llBottom.setLayoutParams(params);
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseResultAndContentPresenterImpl();
    }

    @Override
    protected void initEvent() {
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, TextViewActivity.class);
                startActivity(intent);
            }
        });

        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                intent.putExtra("from", "new");//from判断注册或找回密码
                // Register and forget-password use the same request code 5, and onActivityResult
                // does not tell them apart.
                startActivityForResult(intent, 5);
            }
        });
        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                intent.putExtra("from", "forget");//from判断注册或找回密码
                startActivityForResult(intent, 5);
            }
        });
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is shown only while the account field holds text.
                if (TextUtils.isEmpty(etUserName.getText().toString())) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the field fires onTextChanged, which hides the clear icon again.
                etUserName.setText("");
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network check runs before any field is read, so offline taps never reach
                // validation.
                if (!HhmUtils.isNetworkAvailable(getApplicationContext())) {
                    MyToastUtils.showToast(getApplicationContext(), "网络异常");
                    return;
                }
                userName = etUserName.getText().toString();
                // An empty account stops the request and moves focus to the account field.
                if (TextUtils.isEmpty(userName)) {
                    MyToastUtils.showToast(getApplicationContext(), "账户不能为空");
                    etUserName.setFocusable(true);
                    etUserName.setFocusableInTouchMode(true);
                    etUserName.requestFocus();
                    return;
                }
                passWord = etPassword.getText().toString();
                // Any password shorter than 6 characters stops here, including an empty one. No
                // upper length limit is checked in this handler.
                if (passWord.length() < 6) {
                    MyToastUtils.showToast(getApplicationContext(), "密码长度必须在6-16位");
                    etPassword.setFocusable(true);
                    etPassword.setFocusableInTouchMode(true);
                    etPassword.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(passWord)) {
                    MyToastUtils.showToast(getApplicationContext(), "密码不能为空");
                    etPassword.setFocusable(true);
                    etPassword.setFocusableInTouchMode(true);
                    etPassword.requestFocus();
                    return;
                }
                // The account goes out under "keyWord" and the password under "fpassword". The
                // JPush registration ID goes with them as "fpushId".
                HashMap<String, Object> map = new HashMap<>();
                map.put("keyWord", userName);
                map.put("fpassword", passWord);
                map.put("fpushId", JPushInterface.getRegistrationID(getApplicationContext()));
                // Builds the login call from the map and hands it to the presenter, which does the
                // request.
                mPresenter.initListViewContent(MyApiManager.GetApiManager().login(BaseRequestBody.GetRequestBody(map)));
            }
        });
        ivEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches between visible and hidden password input and changes the eye icon to
                // match. After each switch the cursor is put back at the end of the text.
                if (!isSeePassword) {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivEye.setImageBitmap(HhmUtils.getBitmapFromResources(getApplicationContext(), R.mipmap.icon_zhengyan2));
                    etPassword.setSelection(etPassword.getText().length());
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivEye.setImageBitmap(HhmUtils.getBitmapFromResources(getApplicationContext(), R.mipmap.icon_biyan2));
                    etPassword.setSelection(etPassword.getText().length());
                }
                isSeePassword = !isSeePassword;
            }
        });
    }

    @Override
    public void showList(BaseGsonBean<LoginInfos> bean) {
        // A null reply shows a server-error toast. A reply whose success field is not the string
        // "true" shows the server's own message.
        if (bean != null) {
            if (bean.getSuccess().equals("true")) {
                //获取token，以及请求用户信息
                StaticData.token = bean.getItems().get(0).getToken();
                StaticData.fuserId = bean.getItems().get(0).getFuserId();
                // Also saves the token to shared preferences under the key "Token".
                StaticData.sharedPreferencesHelper.put("Token", StaticData.token);
                GetUsersInfo();
            } else {
                MyToastUtils.showToast(getApplicationContext(), bean.getMsg());
            }
        } else {
            MyToastUtils.showToast(getApplicationContext(), "服务器异常");
        }
    }

    /**
     * Fetches the signed-in user's profile with a client built on every call, using 5-second
     * connect, read and write timeouts.
     */
    private void GetUsersInfo() {
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                .readTimeout(5000L, TimeUnit.MILLISECONDS)
                .writeTimeout(5000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();
                        // Reads StaticData.token when each request is sent, not when the client is
                        // built.
                        Request request = originalRequest.newBuilder()
                                .addHeader("Authorization", "Bearer " + StaticData.token)
                                .build();
                        return chain.proceed(request);
                    }
                })//拦截器，添加token
                .addInterceptor(new LogInterceptor())  //添加打印拦截器
                .retryOnConnectionFailure(true)//设置重连机制
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(StaticData.baseUrl)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiManager apiManager = retrofit.create(ApiManager.class);
        // The request runs on an IO thread and its result comes back on the main thread, where the
        // toasts and activity changes below are allowed.
        apiManager.users()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyUserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MyUserInfoBean bean) {
                        // Only the string "true" counts as success. The first item becomes the
                        // global user info, and its fuserId is given to Umeng as the signed-in
                        // account.
                        if (bean.getSuccess().equals("true")) {
                            StaticData.myUserInfo = bean.getItems().get(0);

                            // 友盟统计设置登录账号
                            MobclickAgent.onProfileSignIn(StaticData.myUserInfo.fuserId);

                            // 获取vip状态
                            new GetJudgeVip();
                        } else {
                            LogUtils.e("获取用户信息失败");
                            MyToastUtils.showToast(getApplicationContext(), "获取用户信息失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is printed and a message is shown; the screen stays on
                        // login.
                        e.printStackTrace();
                        MyToastUtils.showToast(getApplicationContext(), "网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1 fills the account field; the request code is not checked.
        // Filling the field also shows the clear icon through its text watcher.
        if (resultCode == 1) {
            etUserName.setText(data.getStringExtra("number"));
        }
    }

    /**
     * An inner (non-static) class, so ToRefresh can toast, start MainActivity and finish this
     * activity.
     */
    public class GetJudgeVip extends BaseMultiInterfaceForTextView<VipBean> {

        GetJudgeVip() {
            super();
            // Sends the VIP request as soon as the object is built, passing this activity and the
            // call from GetApiManagerResult.
            initTextViewContent(LoginActivity.this, MyApiManager.GetApiManagerResult().getJudgeVip());
        }

        @Override
        protected void ToRefresh(VipBean myVipInfo) {
            // A null VIP result keeps the user on the login screen with a message to log in again.
            if (myVipInfo == null) {
                MyToastUtils.showToast(getApplicationContext(), "获取VIP信息失败，请重新登录");
            } else {
                // Only after the VIP info is stored is MainActivity started. finish() then closes
                // the login screen, so going back from MainActivity does not return here.
                StaticData.myVipInfo = myVipInfo;
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
        }

    }
}
