/*
 * Loads one company through BaseTextViewPresenterImpl and receives the bean in showText, which
 * fills four text fields and two expandable lists. The bean and the two expand flags are the
 * shared state. Each 查看全部 click flips its flag and refills that list from the stored bean, so the
 * clicks read what the last showText call stored. Text fields and lists both fall back to 暂无 when
 * there is nothing to show.
 */
package com.lanriza.facestore.ui.shengyiquan.activity;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MainContractForTextView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.model.JzCompanysBean;
import com.lanriza.facestore.presenter.BaseTextViewPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one listed company requested by the "ID" intent extra: name, address, contact, and its
 * complaints and feedback. Each list shows its first SHORT_COUNT entries until 查看全部 opens it.
 */
public class JzCompanysActivity extends BaseActivity<BaseTextViewPresenterImpl> implements MainContractForTextView.View<JzCompanysBean> {
    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;
    @BindView(R.id.tv_activity_jzcompanys_name)
    TextView tvName;
    @BindView(R.id.tv_activity_jzcompanys_addr)
    TextView tvAddr;
    @BindView(R.id.tv_activity_jzcompanys_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_activity_jzcompanys_person_phone)
    TextView tvPersonPhone;
    @BindView(R.id.lv_activity_jzcompanys_person_tousu)
    ListView lvTousu;
    @BindView(R.id.ll_activity_jzcompanys_alltousu)
    LinearLayout llAllTousu;
    @BindView(R.id.tv_activity_jzcompanys_alltousu)
    TextView tvAllTousu;
    @BindView(R.id.iv_activity_jzcompanys_alltousu)
    ImageView ivAllTousu;
    @BindView(R.id.lv_activity_jzcompanys_person_fankui)
    ListView lvFankui;
    @BindView(R.id.ll_activity_jzcompanys_allfankui)
    LinearLayout llAllFankui;
    @BindView(R.id.tv_activity_jzcompanys_allfankui)
    TextView tvAllFankui;
    @BindView(R.id.iv_activity_jzcompanys_allfankui)
    ImageView ivAllFankui;

    /**
     * With 5 complaints the short view shows entries 0 to 2 plus the 查看全部 row; with 3 or fewer
     * every entry shows and the row is gone.
     */
    private static final int SHORT_COUNT = 3;
    private JzCompanysBean bean;
    /**
     * Whether each list is expanded. showText reuses these flags, so a later result keeps each
     * list open or shut as the user left it.
     */
    private boolean isAllTousu = false;
    private boolean isAllFankui = false;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_jzcompanys;
    }

    @Override
    protected void createPresenter() {
        // The presenter is typed to JzCompanysBean, the same type this view's showText receives.
        mPresenter = new BaseTextViewPresenterImpl<JzCompanysBean>();
    }

    @Override
    protected void initViews() {
        // From API 23 the content draws under a transparent status bar with dark icons. On 21 and
        // 22 the light-icon flag does not exist, so only the full-screen layout and the
        // transparency are set. Below 21 the bar is left as it is.
        if (Build.VERSION.SDK_INT >= 23) {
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
        mTvTitle.setText("经侦企业详情");
        // The ID extra is passed on as it is, or as null when the intent has none; the answer
        // arrives in showText.
        mPresenter.initTextViewContent(MyApiManager.GetApiManager().getJzCompany(getIntent().getStringExtra("ID")));
    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llAllTousu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first, so the list, its label and its arrow all follow the
                // new state.
                isAllTousu = !isAllTousu;
                showList(lvTousu, bean.getFcomplaints(), isAllTousu, llAllTousu, tvAllTousu, ivAllTousu);
            }
        });
        llAllFankui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAllFankui = !isAllFankui;
                showList(lvFankui, bean.getFfeedbacks(), isAllFankui, llAllFankui, tvAllFankui, ivAllFankui);
            }
        });
    }

    /**
     * Messages from the presenter are dropped and nothing is shown to the user.
     */
    @Override
    public void ShowToast(String msg) {

    }

    @Override
    public void showText(JzCompanysBean t) {
        // A null result (failed request) leaves the screen as it was.
        bean = t;
        if (bean == null) return;
        stringIsEmpty(tvName, bean.getFcompany());
        stringIsEmpty(tvAddr, bean.getFaddr());
        stringIsEmpty(tvPersonName, bean.getFpersonName());
        stringIsEmpty(tvPersonPhone, bean.getFphone());
        showList(lvTousu, bean.getFcomplaints(), isAllTousu, llAllTousu, tvAllTousu, ivAllTousu);
        showList(lvFankui, bean.getFfeedbacks(), isAllFankui, llAllFankui, tvAllFankui, ivAllFankui);
    }

    /**
     * Fills one list, short or whole. The 查看全部 row appears only when there is more than the
     * short list holds; an empty list shows 暂无.
     */
    private void showList(ListView lv, List<String> items, boolean all, LinearLayout llAll, TextView tvAll, ImageView ivAll) {
        List<String> shown = new ArrayList<>();
        // Null and empty both give the single row 暂无, and the size check below then keeps the 查看全部
        // row hidden.
        if (items == null || items.isEmpty()) {
            shown.add("暂无");
        } else if (all || items.size() <= SHORT_COUNT) {
            shown.addAll(items);
        } else {
            // subList is only a view of items; addAll copies the first SHORT_COUNT entries into
            // the list the adapter gets.
            shown.addAll(items.subList(0, SHORT_COUNT));
        }
        // A new adapter is made on every call, and simple_list_item_1 shows each string as one
        // text row.
        lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, shown));
        setListViewHeight(lv);
        // This depends on the full size of items, not on all, so the row stays visible while the
        // list is open and can close it again.
        llAll.setVisibility(items != null && items.size() > SHORT_COUNT ? View.VISIBLE : View.GONE);
        tvAll.setText(all ? "收起" : "查看全部");
        // The arrow turns 180 degrees while the list is open.
        ivAll.setRotation(all ? 180 : 0);
    }

    /**
     * The lists sit inside a ScrollView, where a ListView would only show one row; its height is
     * set to all of its rows instead.
     */
    private void setListViewHeight(ListView lv) {
        int height = 0;
        // Each row is measured with no size limit, so it reports its natural height. For example,
        // three rows of 48px with 2px dividers give 144 + 2 × 2 = 148.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View item = lv.getAdapter().getView(i, null, lv);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        // n rows have n − 1 dividers between them, so the single 暂无 row gets no divider.
        lv.getLayoutParams().height = height + lv.getDividerHeight() * (lv.getAdapter().getCount() - 1);
        lv.requestLayout();
    }

    private void stringIsEmpty(TextView tv, String str) {
        // TextUtils.isEmpty is true for both null and "", and both show 暂无.
        if (TextUtils.isEmpty(str)) {
            tv.setText("暂无");
        } else {
            tv.setText(str);
        }
    }
}
