/*
 * Real-name verification screen. When the cached user already has a real name and ID number, they
 * are shown read-only and the submit button is hidden; otherwise the user types both and submits.
 * Submitting checks the name character by character, checks the ID number through
 * IdCardVerification, and posts realName, idCard and fuserId through the presenter. showResult
 * copies accepted values into StaticData.myUserInfo and closes the screen. Each input shows its
 * clear icon only while it holds text, and leaving by back or the header arrow sets result 1
 * before finishing.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MainContractForResult;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.presenter.BaseResultPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.utils.IdCardVerification;
import com.lanriza.facestore.utils.MyToastUtils;

import java.text.ParseException;
import java.util.HashMap;

/**
 * 我的实名认证页面
 */

public class ShimingrenzhengActivity extends BaseActivity<BaseResultPresenterImpl> implements MainContractForResult.View {
    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;
    @BindView(R.id.iv_activity_shimingrenzheng_xingming_clear)
    ImageView ivNameClear;  // 输入姓名清除图片
    @BindView(R.id.iv_activity_shimingrenzheng_shenfenzheng_clear)
    ImageView ivNumClear; // 输入身份证号码清除图片
    @BindView(R.id.et_activity_shimingrenzheng_xingming)
    EditText etXingming;  // 输入姓名
    @BindView(R.id.et_activity_shimingrenzheng_shengfenzheng)
    EditText etShengfenzheng; // 输入身份证号
    @BindView(R.id.btn_activity_shimingrenzheng_send)
    Button btnSend; // 提交按钮
    @BindView(R.id.ll_activity_shimingrenzheng_hint)
    LinearLayout llHint; // 申请的提示框布局
    @BindView(R.id.view_activity_shimingrenzheng_hint)
    View viewHint; // 不用申请的提示框布局
    public static final int IDENTITYCODE_NEW = 18;
    public static final int IDENTITYCODE_OLD = 15;
    public static int[] Wi = new int[17];


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shimingrenzheng;
    }


    @Override
    protected void initViews() {
        // 适配全面屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//23
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initData() {
        // GONE removes the header's right text from the layout entirely.
        mTvRight.setVisibility(View.GONE);
        mTvTitle.setText("实名认证");

        // Both values must be non-empty; if either is missing the form stays editable with the
        // submit button visible.
        if (!TextUtils.isEmpty(StaticData.myUserInfo.frealName) && !TextUtils.isEmpty(StaticData.myUserInfo.fidCard)) {
            llHint.setVisibility(View.GONE);
            btnSend.setVisibility(View.GONE);
            viewHint.setVisibility(View.VISIBLE);
            etXingming.setText(StaticData.myUserInfo.frealName);
            etShengfenzheng.setText(StaticData.myUserInfo.fidCard);
            etXingming.setEnabled(false);
            etShengfenzheng.setEnabled(false);
        }

    }

    @Override
    public void onBackPressed() {
        // Result code 1 is set before finishing so the caller sees the same result whether the
        // user presses back or the header arrow.
        setResult(1);
        finish();
    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(1);
                finish();
            }
        });
        ivNameClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires the field's watcher, which then hides this clear icon.
                etXingming.setText("");
            }
        });
        ivNumClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etShengfenzheng.setText("");
            }
        });

        // 姓名输入框变化监听事件
        etXingming.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon tracks the field's content: empty text hides it, any text shows
                // it.
                if (TextUtils.isEmpty(etXingming.getText().toString())) {
                    ivNameClear.setVisibility(View.GONE);
                } else {
                    ivNameClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // 身份证输入变化监听
        etShengfenzheng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (TextUtils.isEmpty(etShengfenzheng.getText().toString())) {
                    ivNumClear.setVisibility(View.GONE);
                } else {
                    ivNumClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // 提交按钮点击事件
        btnSend.setOnClickListener(new View.OnClickListener() {
            // Hold the values of the latest click; both are overwritten on every press before use.
            String xingming;
            String shengfenzheng;

            @Override
            public void onClick(View view) {
                // Trimmed first, so leading or trailing spaces neither fail the check nor reach
                // the server.
                xingming = etXingming.getText().toString().trim();
                // Emptiness is tested separately because checkname returns true for an empty
                // string, its loop never running.
                if (TextUtils.isEmpty(xingming) || !checkname(xingming)) {
                    MyToastUtils.showToast(getApplicationContext(), "请输入正确的姓名");
                    return;
                }
                shengfenzheng = etShengfenzheng.getText().toString().trim();
                if (TextUtils.isEmpty(shengfenzheng)){
                    MyToastUtils.showToast(getApplicationContext(),"请输入正确的身份证");
                    return;
                }
                try {
                    // The number is upper-cased only for validation, so a lowercase x is checked
                    // as X; the request still carries the trimmed text as typed.
                    String validity = IdCardVerification.IDCardValidate(shengfenzheng.toUpperCase());
                    // The number counts as valid only when the validator returns exactly its
                    // success message; any other text gets the same generic toast.
                    if (!validity.equals("该身份证有效！")){
                        MyToastUtils.showToast(getApplicationContext(),"请输入正确的身份证");
                        return;
                    }
                } catch (ParseException e) {
                    MyToastUtils.showToast(getApplicationContext(),"请输入正确的身份证");
                    return;

                }

                // Request body keys expected by the certification call; the user id comes from the
                // cached user info.
                HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                stringObjectHashMap.put("realName", xingming);
                stringObjectHashMap.put("idCard", shengfenzheng);
                stringObjectHashMap.put("fuserId", StaticData.myUserInfo.fuserId);
                mPresenter.initResultContent(MyApiManager.GetApiManagerResult().postCertification(BaseRequestBody.GetRequestBody(stringObjectHashMap)));
            }
        });

    }

    /**
     * 验证姓名是否正确
     *
     * @param username
     * @return true false
     */
    public boolean checkname(String username) {
        // Every character must lie in the half-open range 0x4E00 to 0x9FA5, upper bound excluded.
        // Example: 张 at 0x5F20 passes, while a Latin letter, a digit or an inner space fails on
        // the first such character.
        for (int i = 0; i < username.length(); i++) {
            char c = username.charAt(i);
            if (((int) c >= 0x4E00) && ((int) c < 0x9FA5))
                continue;
            else
                return false;
        }
        return true;
    }

    /**
     * 功能 ：实名认证接口请求网络结果
     * 参数 ：[useInfoResult]
     * 返回值 ： void
     */
    @Override
    public void showResult(BaseGsonBean useInfoResult) {
        // Success is reported as the string "true"; on anything else the server's message is shown
        // and the screen stays open.
        if (useInfoResult.getSuccess().equals("true")) {
            // The cached user takes the trimmed field values, the same ones that were sent, so
            // reopening the screen shows them read-only.
            StaticData.myUserInfo.frealName = etXingming.getText().toString().trim();
            StaticData.myUserInfo.fidCard = etShengfenzheng.getText().toString().trim();
            MyToastUtils.showToast(getApplicationContext(), "实名认证成功");
            finish();
        } else {
            MyToastUtils.showToast(getApplicationContext(), useInfoResult.getMsg());
        }
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseResultPresenterImpl();
    }
}
