/*
 * Shows one detail record, fetched by the string id passed in the intent extra "ID". initData
 * hides the header's right text, sets the title and hands the presenter a request built by
 * MyApiManager. The presenter reports back through showText, which keeps the result in bean and
 * fills the text views. Most fields fall back to the placeholder "暂无" when their value is null or
 * empty, either inline or through stringIsEmpty. The back arrow in the header finishes the
 * activity, and initViews makes the status bar transparent on API 21 and above.
 */
package com.lanriza.facestore.ui.shengyiquan.activity;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MainContractForTextView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.model.JzPersonBean;
import com.lanriza.facestore.presenter.BaseTextViewPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;

/**
 * Generic over JzPersonBean on the view side, so that showText receives the same bean type the
 * presenter is created for.
 */
public class JzPersonActivity extends BaseActivity<BaseTextViewPresenterImpl>implements MainContractForTextView.View<JzPersonBean> {

    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;

    @BindView(R.id.tv_activity_jzperson_name)
    TextView tvName;
    @BindView(R.id.tv_activity_jzperson_sex)
    TextView tvSex;
    @BindView(R.id.tv_activity_jzperson_date)
    TextView tvDate;
    @BindView(R.id.tv_activity_jzperson_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_activity_jzperson_phone)
    TextView tvPhone;
    @BindView(R.id.tv_activity_jzperson_addr)
    TextView tvAddr;
    @BindView(R.id.tv_activity_jzperson_money)
    TextView tvMoney;
    @BindView(R.id.tv_activity_jzperson_level)
    TextView tvLevel;
    @BindView(R.id.tv_activity_jzperson_height)
    TextView tvHeight;
    @BindView(R.id.tv_activity_jzperson_sound)
    TextView tvSound;
    @BindView(R.id.tv_activity_jzperson_width)
    TextView tvWidth;
    @BindView(R.id.tv_activity_jzperson_face)
    TextView tvFace;
    @BindView(R.id.tv_activity_jzperson_body)
    TextView tvBody;
    @BindView(R.id.tv_activity_jzperson_id)
    TextView tvId;
    @BindView(R.id.tv_activity_jzperson_content)
    TextView tvContent;
    @BindView(R.id.tv_activity_jzperson_old_name)
    TextView tvOldName;
    @BindView(R.id.tv_activity_jzperson_title)
    TextView tvTitle;

    @BindView(R.id.tv_activity_jzperson_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_activity_jzperson_company_addr)
    TextView tvCompanyAddr;
    @BindView(R.id.tv_activity_jzperson_company_time)
    TextView tvCompanyTime;
    @BindView(R.id.tv_activity_jzperson_company_money)
    TextView tvCompanyMoney;
    @BindView(R.id.tv_activity_jzperson_company_count)
    TextView tvCompanyCount;
    @BindView(R.id.tv_activity_jzperson_register_id)
    TextView tvRegisterId;
    @BindView(R.id.tv_activity_jzperson_register_type)
    TextView tvRegisterType;
    @BindView(R.id.tv_activity_jzperson_company_idcard)
    TextView tvCompanyId;

    /**
     * Latest result from showText. It stays null until the presenter delivers one, and setData
     * does nothing while it is null.
     */
    private JzPersonBean bean;

    @Override
    protected int attachLayoutRes() {
        // Layout for this screen. It must contain every id bound above, because the generated
        // binding throws when a required view is missing.
        return R.layout.activity_jzperson;
    }

    @Override
    protected void createPresenter() {
        // Typed to JzPersonBean to match the view interface this activity implements.
        mPresenter = new BaseTextViewPresenterImpl<JzPersonBean>();
    }

    @Override
    protected void initViews() {
        // The light status bar flag is applied only from API 23. From 21 to 22 the bar is just
        // made transparent with a full-screen layout. Below 21 the window is left as is, since
        // setStatusBarColor needs API 21.
        if (Build.VERSION.SDK_INT >= 23) {
            // 设置状态栏颜色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            // 设置状态栏颜色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initData() {
        mTvRight.setVisibility(View.GONE);
        mTvTitle.setText("经侦黑名单详情");
        // getStringExtra returns null when the caller put no "ID" extra. The value goes to
        // getJzPerson as is, and the result arrives later in showText.
        mPresenter.initTextViewContent(MyApiManager.GetApiManager().getJzPerson(getIntent().getStringExtra("ID")));
    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity is the back arrow's only action.
                finish();
            }
        });
    }

    @Override
    public void ShowToast(String s) {

    }

    @Override
    public void showText(JzPersonBean t) {
        // Stored first, because setData reads the field rather than the argument.
        bean = t;
        setData();
    }

    private void setData() {
        if (bean == null) {
            return;
        }

        // The values of getFpersonName, getFcardNumber, getFreward and getFcase are set directly
        // without the placeholder, so a null or empty value shows as blank text.
        tvName.setText(bean.getFpersonName());
        // Gender is a code: "A" shows 男, "B" shows 女, and null or any other value shows the
        // placeholder. The null test must come first, since calling equals on null would throw.
        if (bean.getFgender() == null) {
            tvSex.setText("暂无");
        } else {
            if (bean.getFgender().equals("A")) {
                tvSex.setText("男");
            } else if (bean.getFgender().equals("B")) {
                tvSex.setText("女");
            } else {
                tvSex.setText("暂无");
            }
        }

        if (TextUtils.isEmpty(bean.getFbirthday())) {
            tvDate.setText("暂无");
        } else {
            tvDate.setText(bean.getFbirthday());
        }

        tvIdcard.setText(bean.getFcardNumber());

        if (TextUtils.isEmpty(bean.getFaddress())) {
            tvAddr.setText("暂无");
        } else {
            tvAddr.setText(bean.getFaddress());
        }

        // The null test has to come first: null + "" is the text "null", which isEmpty would let
        // through and display.
        if (bean.getFWantedId() == null || TextUtils.isEmpty(bean.getFWantedId() + "")) {
            tvId.setText("暂无");
        } else {
            tvId.setText(bean.getFWantedId() + "");
        }
        tvMoney.setText(bean.getFreward());
        if (TextUtils.isEmpty(bean.getFlevel())) {
            tvLevel.setText("暂无");
        } else {
            tvLevel.setText(bean.getFlevel());
        }

        if (TextUtils.isEmpty(bean.getFreportPhone())) {
            tvPhone.setText("暂无");
        } else {
            tvPhone.setText(bean.getFreportPhone());
        }
        if (TextUtils.isEmpty(bean.getFaccent())) {
            tvSound.setText("暂无");
        } else {
            tvSound.setText(bean.getFaccent());
        }
        if (TextUtils.isEmpty(bean.getFheight())) {
            tvHeight.setText("暂无");
        } else {
            tvHeight.setText(bean.getFheight());
        }
        if (TextUtils.isEmpty(bean.getFbody())) {
            // Note the pairing: tvWidth shows getFbody, while tvBody further down shows
            // getFbodyMark.
            tvWidth.setText("暂无");
        } else {
            tvWidth.setText(bean.getFbody());
        }
        if (TextUtils.isEmpty(bean.getFace())) {
            tvFace.setText("暂无");
        } else {
            tvFace.setText(bean.getFace());
        }
        tvContent.setText(bean.getFcase());

        if (TextUtils.isEmpty(bean.getFagoName())) {
            tvOldName.setText("暂无");
        } else {
            tvOldName.setText(bean.getFagoName());
        }
        if (TextUtils.isEmpty(bean.getFbodyMark())) {
            tvBody.setText("暂无");
        } else {
            tvBody.setText(bean.getFbodyMark());
        }
        if (TextUtils.isEmpty(bean.getFnoticeTitle())) {
            tvTitle.setText("暂无");
        } else {
            tvTitle.setText(bean.getFnoticeTitle());
        }
        if (TextUtils.isEmpty(bean.getFcompany())) {
            tvCompanyName.setText("暂无");
        } else {
            tvCompanyName.setText(bean.getFcompany());
        }
        if (TextUtils.isEmpty(bean.getFcompanyAddress())) {
            tvCompanyAddr.setText("暂无");
        } else {
            tvCompanyAddr.setText(bean.getFcompanyAddress());
        }
        if (TextUtils.isEmpty(bean.getFescapeTime())) {
            tvCompanyTime.setText("暂无");
        } else {
            tvCompanyTime.setText(bean.getFescapeTime());
        }

        // The last five rows use stringIsEmpty, which behaves like the inline checks above.
        stringIsEmpty(tvCompanyMoney, bean.getFamount());
        // The count is turned into text first so it can go through the String helper; a count of 3
        // shows as "3".
        stringIsEmpty(tvCompanyCount, bean.getFvictims() + "");
        stringIsEmpty(tvRegisterId, bean.getFregId());
        stringIsEmpty(tvRegisterType, bean.getFescapeType());
        stringIsEmpty(tvCompanyId, bean.getFregId());
    }

    /**
     * Shows str, or the placeholder "暂无" when str is null or has length zero. A string of spaces
     * is not empty and is shown as is.
     */
    private void stringIsEmpty(TextView tv, String str) {
        if (TextUtils.isEmpty(str)) {
            tv.setText("暂无");
        } else {
            tv.setText(str);
        }
    }
}
