/*
 * Lets the user pick one of two sex codes, "A" or "B", with a check image for each row, and saves
 * the choice as "fuserSex" in a profile update request. oldSex holds the cached code read at start
 * and sex holds the current pick. Save compares the two and sends a request only when they differ.
 * On a reply whose success flag is "true", showResult writes sex into the StaticData cache and
 * returns result code 1; otherwise a failure toast keeps the screen open.
 */
package com.lanriza.facestore.ui.wode.activity.GerenInfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class SexActivity extends BaseActivity<BaseResultPresenterImpl> implements MainContractForResult.View {


    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;
    @BindView(R.id.rl_activity_sex_nan)
    RelativeLayout mRlNan;
    @BindView(R.id.rl_activity_sex_nv)
    RelativeLayout mRlNv;
    @BindView(R.id.iv_activity_sex_nan)
    ImageView mIvNan;
    @BindView(R.id.iv_activity_sex_nv)
    ImageView mIvNv;

    /**
     * Code held in the cache when the screen opened, or null when the cached value is null or is
     * neither "A" nor "B".
     */
    private String oldSex;
    /**
     * Current pick; it starts equal to oldSex and changes only through the two row clicks.
     */
    private String sex;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sex;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        mTvTitle.setText("性别");
        // With no stored sex both check images are hidden, so neither row looks selected.
        if (StaticData.myUserInfo.fuserSex == null) {
            mIvNan.setVisibility(View.INVISIBLE);
            mIvNv.setVisibility(View.INVISIBLE);
        } else if (StaticData.myUserInfo.fuserSex.equals("A")) {
            oldSex = "A";
            mIvNv.setVisibility(View.INVISIBLE);
        } else if (StaticData.myUserInfo.fuserSex.equals("B")) {
            oldSex = "B";
            mIvNan.setVisibility(View.INVISIBLE);
        }
        // Starting sex at oldSex means saving without tapping a row counts as unchanged.
        sex = oldSex;
    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRlNan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row tap sets its code and shows only its own check image, so after any tap
                // exactly one image is visible.
                sex = "A";
                mIvNan.setVisibility(View.VISIBLE);
                mIvNv.setVisibility(View.INVISIBLE);
            }
        });
        mRlNv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sex = "B";
                mIvNan.setVisibility(View.INVISIBLE);
                mIvNv.setVisibility(View.VISIBLE);
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // oldSex stays null when no sex was stored yet
                if (TextUtils.equals(oldSex, sex)) {
                    // Unchanged, including null against null when nothing was stored or picked,
                    // closes with result code 0 and sends nothing. For example, with "A" stored,
                    // tapping the "A" row and saving compares "A" to "A", so no request is made.
                    setResult(0);
                    finish();
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    // Reached only when the pick differs from the stored code, so sex here is
                    // always "A" or "B".
                    map.put("fuserSex", sex);
                    mPresenter.initResultContent(MyApiManager.GetApiManagerResult().putusersname(BaseRequestBody.GetRequestBody(map)));
                }

            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseResultPresenterImpl();
    }

    @Override
    public void showResult(BaseGsonBean bean) {
        if (bean.getSuccess().equals("true")) {
            ToastUtils.showShortToast(getApplicationContext(), "保存成功");
            // sex is written rather than re-read from the rows, so the cache gets exactly the code
            // that was sent.
            StaticData.myUserInfo.fuserSex = sex;
            // Result code 1 separates a saved change from the code 0 of an unchanged save.
            setResult(1, new Intent());
            finish();
        } else {
            ToastUtils.showShortToast(getApplicationContext(), "保存失败");
        }
    }
}
