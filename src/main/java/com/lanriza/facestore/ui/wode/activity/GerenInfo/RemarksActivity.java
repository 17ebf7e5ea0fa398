/*
 * Edits the user's remark on a single-field screen. The field is prefilled from the cached profile
 * in StaticData, and the right header text sends the non-empty text as "fremark" in a profile
 * update request through the presenter. showResult, the result contract's view callback, handles
 * the reply bean. The sent text is kept in strContent, so on a "true" success flag that same value
 * is written back into the cache and result code 1 is returned before the screen closes. A clear
 * icon tracks the field: it is hidden while the field is empty and shown otherwise.
 */
package com.lanriza.facestore.ui.wode.activity.GerenInfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.lanriza.facestore.utils.ToastUtils;

import java.util.HashMap;

public class RemarksActivity extends BaseActivity<BaseResultPresenterImpl> implements MainContractForResult.View {


    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;
    @BindView(R.id.et_activity_gereninfo_content)
    EditText mEtContent;
    @BindView(R.id.iv_activity_gereninfo_clear)
    ImageView mIvClear;
    /**
     * Text captured when save is clicked. showResult copies this value, not the field's current
     * text, into the cache, so edits made while the request is pending are not stored.
     */
    private String strContent;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_remarks;
    }

    @Override
    protected void initViews() {
        // API 23 and up also get dark status bar icons over the transparent bar. API 21 and 22 get
        // the transparent bar only, and older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= 23) {
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the layout extend under the status bar,
            // which the transparent colour then reveals; setStatusBarColor only exists from API
            // 21, hence the version gate.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

    }

    @Override
    protected void initData() {
        mTvTitle.setText("");
        // Prefills with the cached remark; a null value leaves the field empty.
        mEtContent.setText(StaticData.myUserInfo.fremark);
    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strContent = mEtContent.getText().toString();
                // Only a zero-length field is rejected, with no request and no message; a single
                // space passes the check and is sent.
                if (TextUtils.isEmpty(strContent)) return;
                HashMap<String, Object> map = new HashMap<>();
                map.put("fremark", strContent);
                // The map becomes the whole request body, so only this one key is submitted, e.g.
                // {"fremark": "note"}.
                mPresenter.initResultContent(MyApiManager.GetApiManagerResult().putusersname(BaseRequestBody.GetRequestBody(map)));

            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // GONE rather than INVISIBLE, so the hidden icon takes no room in the row.
                if (TextUtils.isEmpty(mEtContent.getText().toString())) {
                    mIvClear.setVisibility(View.GONE);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mIvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires onTextChanged, which then hides this icon.
                mEtContent.setText("");
            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseResultPresenterImpl();
    }

    @Override
    public void showResult(BaseGsonBean bean) {
        // The success flag is a string compared with "true". Any other value shows the failure
        // toast and leaves the screen and cache untouched, so the user can try again.
        if (bean.getSuccess().equals("true")) {
            ToastUtils.showShortToast(getApplicationContext(), "保存成功");
            StaticData.myUserInfo.fremark = strContent;
            // Result code 1 with an empty intent tells the caller the remark changed; leaving with
            // back sets no result, which the caller sees as RESULT_CANCELED.
            setResult(1, new Intent());
            finish();
        } else {
            ToastUtils.showShortToast(getApplicationContext(), "保存失败");
        }
    }
}
