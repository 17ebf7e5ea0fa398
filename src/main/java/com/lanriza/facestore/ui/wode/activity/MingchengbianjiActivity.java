/*
 * Edits a device's name and saves it through the result presenter. initData fills the field from
 * the "name" extra with the cursor at its end and keeps the "id" extra. Tapping the header's right
 * text checks the input, then sends one id with the new name. On success showResult hands the name
 * back to the caller and closes the screen.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.content.Intent;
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
import com.lanriza.facestore.presenter.BaseResultPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.utils.ToastUtils;

import java.util.HashMap;

/**
 * 设备名称编辑
 */
public class MingchengbianjiActivity extends BaseActivity<BaseResultPresenterImpl> implements MainContractForResult.View {
    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;

    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;

    @BindView(R.id.iv_activity_mingchengbianji_name)
    EditText mEtName;
    private String id;
    /**
     * Holds the submitted text so showResult can return it; the local in initData with the same
     * name does not set it.
     */
    private String name;

    @Override
    protected void initData() {
        mTvTitle.setText("名称编辑");
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        id =intent.getStringExtra("id");
        mEtName.setText(name);
        // Puts the cursor after the prefilled text.
        mEtName.setSelection(name.length());
        mEtName.requestFocus();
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
                name = mEtName.getText().toString();
                if(TextUtils.isEmpty(name)){
                    ToastUtils.showShortToast(getApplicationContext(), "设备名字不能为空");
                    // Focus is turned back on before asking for it, so the empty field can take
                    // input again.
                    mEtName.setFocusable(true);
                    mEtName.setFocusableInTouchMode(true);
                    mEtName.requestFocus();
                }else {
                    HashMap<String,Object> map = new HashMap<>();
                    // The id is parsed to an int and wrapped in a one-element array, since the
                    // request takes a list of ids; a non-numeric id throws NumberFormatException.
                    map.put("fequipmentIdList",new int[]{(Integer.valueOf(id))});
                    map.put("fequipmentName",name);
                    // The map is turned into the request body and the presenter reports the reply
                    // through showResult.
                    mPresenter.initResultContent(MyApiManager.GetApiManagerResult().putequipments(BaseRequestBody.GetRequestBody(map)));
                }
            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseResultPresenterImpl();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_mingchengbianji;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void showResult(BaseGsonBean baseGsonBean) {
       // Success is read as the string "true"; any other value shows the failure toast and keeps
       // the screen open.
       if(baseGsonBean.getSuccess().equals("true")){
           Intent intent = new Intent();
           intent.putExtra("name",name);
           // The caller gets result code 1 with the saved text under "name".
           setResult(1,intent);
           finish();
       }else {
           ToastUtils.showShortToast(getApplicationContext(),"保存失败");
       }
    }
}
