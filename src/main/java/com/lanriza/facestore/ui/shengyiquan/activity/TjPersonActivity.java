/*
 * Shows the detail record fetched for one person: initData hides the header's right text, sets the
 * title and hands the presenter an API request built from the intent's "ID" extra. The presenter
 * reports back through showText, which keeps the bean in a field and calls setData to copy each
 * property into its TextView. Several optional properties fall back to a fixed placeholder text
 * when null or empty, while others are shown as given. The back arrow just finishes the activity.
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
import com.lanriza.facestore.model.TjPersonBean;
import com.lanriza.facestore.presenter.BaseTextViewPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;

public class TjPersonActivity extends BaseActivity<BaseTextViewPresenterImpl> implements MainContractForTextView.View<TjPersonBean> {
    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;
    @BindView(R.id.tv_activity_tjperson_name)
    TextView tvName;
    @BindView(R.id.tv_activity_tjperson_sex)
    TextView tvSex;
    @BindView(R.id.tv_activity_tjperson_date)
    TextView tvDate;
    @BindView(R.id.tv_activity_tjperson_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_activity_tjperson_addr)
    TextView tvAddr;
    @BindView(R.id.tv_activity_tjperson_id)
    TextView tvId;
    @BindView(R.id.tv_activity_tjperson_money)
    TextView tvMoney;
    @BindView(R.id.tv_activity_tjperson_level)
    TextView tvLevel;
    @BindView(R.id.tv_activity_tjperson_phone)
    TextView tvPhone;
    @BindView(R.id.tv_activity_tjperson_sound)
    TextView tvSound;
    @BindView(R.id.tv_activity_tjperson_height)
    TextView tvHeight;
    @BindView(R.id.tv_activity_tjperson_width)
    TextView tvWidth;
    @BindView(R.id.tv_activity_tjperson_face)
    TextView tvFace;
    @BindView(R.id.tv_activity_tjperson_content)
    TextView tvContent;
    /**
     * Set only by showText; stays null until the presenter delivers a result.
     */
    private TjPersonBean bean;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_tjperson;
    }

    @Override
    protected void initViews() {
        // Only SDK levels 23 and above get the light status bar flag, which draws dark status bar
        // icons. Levels 21 and 22 get only the transparent, edge-to-edge bar. Older levels are
        // skipped because setStatusBarColor only exists from API 21.
        if (Build.VERSION.SDK_INT >= 23) {//android6.0以后可以对状态栏文字颜色和图标进行修改
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initData() {
        mTvRight.setVisibility(View.GONE);
        mTvTitle.setText("通缉犯详情");
        // mPresenter is read here, so createPresenter must have run before initData; a missing
        // "ID" extra yields null, which is passed on unchanged.
        mPresenter.initTextViewContent(MyApiManager.GetApiManager().getTjPerson(getIntent().getStringExtra("ID")));
    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseTextViewPresenterImpl<>();
    }

    @Override
    public void ShowToast(String msg) {

    }

    @Override
    public void showText(TjPersonBean str) {
        bean = str;
        setData();
    }

    private void setData() {
        // A null result leaves every view as the layout defined it.
        if (bean == null) return;
        tvName.setText(bean.getFname());
        // Gender code "A" maps to the male label and "B" to the female label; null or any other
        // code gets the same placeholder used for empty fields below, and calling equals on the
        // literal avoids a NullPointerException on null.
        if ("A".equals(bean.getFgender())) tvSex.setText("男");
        else if ("B".equals(bean.getFgender())) tvSex.setText("女");
        else tvSex.setText("暂无");
        // TextUtils.isEmpty is true for both null and "", so either one shows the placeholder.
        if (TextUtils.isEmpty(bean.getFbirthday())) tvDate.setText("暂无");
        else tvDate.setText(bean.getFbirthday());
        // Unlike the checked fields, id card, reward and case text go straight to setText with no
        // placeholder, so null or empty values show as blank.
        tvIdcard.setText(bean.getFIdCard());
        if (TextUtils.isEmpty(bean.getFnowAddr())) tvAddr.setText("暂无");
        else tvAddr.setText(bean.getFnowAddr());
        // Concatenating with "" turns the id into a String; if it were an int passed directly,
        // setText would treat it as a string resource id.
        tvId.setText("" + bean.getFtjId());
        tvMoney.setText(bean.getFreward());
        if (TextUtils.isEmpty(bean.getFarrestLevel())) tvLevel.setText("暂无");
        else tvLevel.setText(bean.getFarrestLevel());
        if (TextUtils.isEmpty(bean.getFreportPhone())) tvPhone.setText("暂无");
        else tvPhone.setText(bean.getFreportPhone());
        if (TextUtils.isEmpty(bean.getFaccent())) tvSound.setText("暂无");
        else tvSound.setText(bean.getFaccent());
        if (TextUtils.isEmpty(bean.getFheight())) tvHeight.setText("暂无");
        else tvHeight.setText(bean.getFheight());
        if (TextUtils.isEmpty(bean.getFbody())) tvWidth.setText("暂无");
        else tvWidth.setText(bean.getFbody());
        if (TextUtils.isEmpty(bean.getFace())) tvFace.setText("暂无");
        else tvFace.setText(bean.getFace());
        tvContent.setText(bean.getFcase());
    }
}
