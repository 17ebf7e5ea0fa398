/*
 * Change-password screen. Tapping the header's right text validates the three inputs in order and
 * stops at the first failure with a toast. If all pass, it posts the old password to postcheck
 * through the presenter. A successful showResult constructs ChangePassword, which sends the new
 * password held in strNew to putusersname and closes the screen on success. strNew carries the
 * value from the click handler to that later request, so it must be set before the check's reply
 * arrives.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.os.Build;
import android.text.TextUtils;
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
import com.lanriza.facestore.presenter.BaseMultiInterfaceForResult;
import com.lanriza.facestore.presenter.BaseResultPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.utils.ToastUtils;

import java.util.HashMap;

public class ChangePasswordActivity extends BaseActivity<BaseResultPresenterImpl> implements
        MainContractForResult.View {

    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;
    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;


    @BindView(R.id.et_activity_changepassword_oldpassword)
    EditText mEtOld;
    @BindView(R.id.et_activity_changepassword_newpassword)
    EditText mEtNew;
    @BindView(R.id.et_activity_changepassword_newpassword_again)
    EditText mEtAgain;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_changepassword;
    }


    @SuppressWarnings("deprecation")
    @Override
    protected void initViews() {
        // API 23 and up gets dark status-bar icons; 21 and 22 only goes transparent. Below 21
        // nothing changes.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // A fully transparent colour, so the content drawn under the status bar by
            // LAYOUT_FULLSCREEN shows through.
            getWindow().setStatusBarColor(0x00000000);
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(0x00000000);
        }
    }

    @Override
    protected void initData() {
        mTvTitle.setText("修改密码");
    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldpassword = mEtOld.getText().toString();
                String enewpassword_again = mEtAgain.getText().toString();
                // Kept in a field rather than a local because ChangePassword reads it only after
                // the asynchronous old-password check succeeds.
                strNew = mEtNew.getText().toString();
                // Checks run in a fixed order: emptiness, match, then the 6–16 length limits. For
                // example, old "12345" with new and confirm "abcdef" passes the first four checks
                // and fails on the old password's length of 5.
                if (TextUtils.isEmpty(oldpassword)) {
                    ToastUtils.showShortToast(getApplicationContext(), "请输入原密码");
                } else if (TextUtils.isEmpty(strNew)) {
                    ToastUtils.showShortToast(getApplicationContext(), "请输入新密码");
                } else if (TextUtils.isEmpty(enewpassword_again)) {
                    ToastUtils.showShortToast(getApplicationContext(), "请输入确认密码");
                }else if (!strNew.equals(enewpassword_again)) {
                    ToastUtils.showShortToast(getApplicationContext(), "两次密码输入不一致");
                } else if (oldpassword.length() < 6 || oldpassword.length() > 16) {
                    ToastUtils.showShortToast(getApplicationContext(), "原密码的长度应为6-16位");
                } else if (strNew.length() < 6 || strNew.length() > 16) {
                    ToastUtils.showShortToast(getApplicationContext(), "新密码的长度应为6-16位");
                } else {
                    // Only the old password goes to this check; the new one is sent by
                    // ChangePassword.
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("fpassword", oldpassword);
                    mPresenter.initResultContent(MyApiManager.GetApiManagerResult()
                            .postcheck(BaseRequestBody.GetRequestBody(params)));
                }

            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseResultPresenterImpl();
    }


    /**
     * The second request: it sends strNew as the new "fpassword" as soon as it is constructed and
     * handles the reply in ToRefresh.
     */
    public class ChangePassword extends BaseMultiInterfaceForResult{
        ChangePassword(){
            HashMap<String, Object> paramsChange = new HashMap<String, Object>();
            paramsChange.put("fpassword", strNew);
            initTextViewContent(MyApiManager.GetApiManager()
                    .putusersname(BaseRequestBody.GetRequestBody(paramsChange)));
        }

        @Override
        protected void ToRefresh(Object bean) {
            BaseGsonBean baseGsonBean = (BaseGsonBean) bean;
            // Success is the string "true", compared exactly.
            if (baseGsonBean.getSuccess().equals("true")) {
                ToastUtils.showShortToast(getApplicationContext(), "修改成功");
                finish();
            } else {
                ToastUtils.showShortToast(getApplicationContext(), "修改失败");
            }
        }
    }

    private String strNew;
    @Override
    public void showResult(BaseGsonBean bean) {
        // Reply to the old-password check: only "true" moves on to the actual change; anything
        // else is reported as a wrong old password.
        if(bean.getSuccess().equals("true")){
            new ChangePassword();
        }else{
            ToastUtils.showShortToast(getApplicationContext(), "原密码不正确");
        }
    }

}
