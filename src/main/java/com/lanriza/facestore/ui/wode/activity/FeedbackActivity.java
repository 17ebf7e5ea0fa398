/*
 * Collects user feedback and posts it through the result presenter: the text, a type picked from
 * three labels, and optional QQ and phone fields. initViews finds the FlowLayout and the inflater
 * that initData uses to build one clickable label per entry in mVals, and label clicks record the
 * chosen index in position. The save button checks the text and the type before building the
 * request map. showResult closes the screen only when the server reports success.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.lanriza.facestore.ui.viewutils.FlowLayout;
import com.lanriza.facestore.utils.APKVersionCodeUtils;
import com.lanriza.facestore.utils.MyToastUtils;
import com.lanriza.facestore.utils.ToastUtils;

import java.util.HashMap;

/**
 * 反馈
 */
public class FeedbackActivity extends BaseActivity<BaseResultPresenterImpl> implements MainContractForResult.View{

    /**
     * Found by findViewById in initViews, not by binding; initData adds the type labels to it, so
     * initViews must have run first.
     */
    private FlowLayout mFlowLayout;
    private LayoutInflater mInflater;
    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;
    @BindView(R.id.btn_activity_feedback_save)
    Button mBtnSave;
    @BindView(R.id.et_activity_gereninfo_content)
    EditText mEtContent;
    @BindView(R.id.et_activity_feedback_qq)
    EditText mEtQq;
    @BindView(R.id.et_activity_feedback_phone)
    EditText mEtPhone;
    private String strContent;

    /**
     * Label texts in display order; their indexes are what position stores and what the save
     * handler turns into A, B or C.
     */
    private String[] mVals = new String[]{
            "系统BUG", "产品建议", "其他"};
    /**
     * Index of the selected label, or -1 while none has been picked; save refuses to send until it
     * is set.
     */
    int position=-1;
    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        mInflater = LayoutInflater.from(getApplicationContext());
        // 找到控件
        mFlowLayout = (FlowLayout) findViewById(R.id.flowlayout);
    }

    @Override
    protected void initData() {
        //标题
        mTvTitle.setText("反馈");
        mTvRight.setVisibility(View.GONE);
        for (int i = 0; i < mVals.length; i++) {

            TextView tv = (TextView) mInflater.inflate(R.layout.search_label_tv2,
                    mFlowLayout, false);
            tv.setText(mVals[i]);
            final int finalI = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dims the previously chosen label to 0.2 and shows the tapped one at full
                    // opacity; getChildAt(position) finds the old label because the labels are the
                    // FlowLayout's children in mVals order.
                    if (position!=-1){
                        ((TextView)mFlowLayout.getChildAt(position)).setAlpha(0.2f);
                    }
                    ((TextView)v).setAlpha(1f);
                    position= finalI;
                }
            });
            mFlowLayout.addView(tv);
        }
    }
    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strContent=mEtContent.getText().toString();
                // Checks run in this order: empty text, then over 255 characters, then no type
                // chosen; each stops with its own toast before any request is sent.
                if (TextUtils.isEmpty(strContent)){
                    MyToastUtils.showToast(getApplicationContext(),"请输入反馈内容");
                    return;
                }
                if (strContent.length()>255){
                    MyToastUtils.showToast(getApplicationContext(),"反馈内容过长");
                    return;
                }
                HashMap<String,Object> map=new HashMap<>();
                map.put("fcontent",strContent);
                 String feedType="";
                if (position==-1){
                    MyToastUtils.showToast(getApplicationContext(),"请选择反馈类型");
                    return;
                }
                // Index 0, 1 and 2 become A, B and C; picking the third label, for example, sends
                // ffeedType C.
                if (position==0){
                    feedType="A";
                }else  if (position==1){
                    feedType="B";

                }else if (position==2){
                    feedType="C";
                }
                map.put("ffeedType",feedType);
                map.put("fversions", APKVersionCodeUtils.getVerName(getApplicationContext()));
                // QQ and phone are sent as typed, even when empty; only the content and the type
                // are required.
                map.put("fqq",mEtQq.getText().toString());
                map.put("fphone",mEtPhone.getText().toString());
                map.put("fphoneType","B");
                mPresenter.initResultContent(MyApiManager.GetApiManagerResult().postfeed(BaseRequestBody.GetRequestBody(map)));

            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseResultPresenterImpl();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_feedback;
    }

    @Override
    public void showResult(BaseGsonBean baseGsonBean) {
        // On failure the activity stays open with the entered text, so the user can press save
        // again.
        if (baseGsonBean.getSuccess().equals("true")){
            ToastUtils.showShortToast(getApplicationContext(),"保存成功");
            finish();
        }else {
            ToastUtils.showShortToast(getApplicationContext(),"保存失败");
        }
    }
}
