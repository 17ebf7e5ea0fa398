/*
 * Shows the detail of one tally-book entry, which arrives as the serializable extra "BEAN", and
 * lets the user edit it, open its picture full size, or delete it. initData reads the entry, or
 * finishes when the extra is missing, and showData copies its fields into the bound views. The
 * edit button opens JizhangActivity for a result, and a returned result code 1 with a new "BEAN"
 * replaces the entry, redraws the screen and sets isChange. Leaving by the header back icon or the
 * system back key then reports result code 1 to the caller. Delete asks for confirmation, sends
 * deletetallyBooks through the presenter, and on a successful reply in showResult reports result
 * code 2 and closes.
 */
package com.lanriza.facestore.ui.zhangben.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MainContractForResult;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.model.TallyBooksBean;
import com.lanriza.facestore.presenter.BaseResultPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.weight.selectimage.PlusImageActivity;
import com.lanriza.facestore.utils.HhmUtils;
import com.lanriza.facestore.utils.ToastUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements MainContractForResult.View so that the presenter can hand the server reply of the
 * delete request to showResult.
 */
public class MingxixiangqingActivity extends BaseActivity<BaseResultPresenterImpl> implements MainContractForResult.View {
    @BindView(R.id.iv_layout_head_back)
    ImageView ivBack;
    @BindView(R.id.tv_layout_head_title)
    TextView tvTitle;
    @BindView(R.id.iv_layout_head_righticon)
    ImageView ivRight;
    @BindView(R.id.iv_activity_mingxixiangqing_bigimg)
    ImageView ivBig;
    @BindView(R.id.iv_activity_mingxixiangqing_type)
    ImageView ivType;
    @BindView(R.id.tv_activity_mingxixiangqing_type)
    TextView tvType;
    @BindView(R.id.tv_activity_mingxixiangqing_money)
    TextView tvMoney;
    @BindView(R.id.tv_activity_mingxixiangqing_time)
    TextView tvTime;
    @BindView(R.id.tv_activity_mingxixiangqing_paytype)
    TextView tvPay;
    @BindView(R.id.tv_activity_mingxixiangqing_createtime)
    TextView tvCreateTime;
    @BindView(R.id.tv_activity_mingxixiangqing_beizhu)
    TextView tvBeizhu;
    @BindView(R.id.btn_activity_mingxixiangqing_edit)
    TextView btnEdit;

    @BindView(R.id.tv_activity_mingxixiangqing_kehu)
    TextView tvKehu;
    @BindView(R.id.rl_activity_mingxixiangqing_kehu)
    RelativeLayout rlKehu;

    /**
     * Entry on screen: every label in showData comes from it, its id is sent on delete, and it is
     * replaced after a successful edit.
     */
    private TallyBooksBean.TallyInfoBosBean bean;
    /**
     * Becomes true once an edit has come back with result code 1. Both exit paths turn it into
     * setResult(1) so the caller knows the entry changed.
     */
    boolean isChange = false;

    @Override
    protected void initViews() {
        // From M the status bar also gets dark icons. Lollipop gets only the
        // transparent, full-screen layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Light status bar icons plus a layout that draws under the transparent status bar;
            // only the light-icon flag is left out below M.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_mingxixiangqing;
    }

    @Override
    protected void initData() {
        tvTitle.setText("明细详情");
        // The right header icon is reused as the delete button; its click opens showDeleteDialog.
        ivRight.setImageBitmap(HhmUtils.getBitmapFromResources(getApplicationContext(), R.mipmap.icon_remove));
        // Without the extra there is nothing to show, so the activity finishes and returns before
        // showData can use a null bean.
        if (getIntent().hasExtra("BEAN")) {
            bean = (TallyBooksBean.TallyInfoBosBean) getIntent().getSerializableExtra("BEAN");
        } else {
            finish();
            return;
        }
        showData();
    }

    private void showData() {
        // A null or empty picture path hides the image view. Otherwise the path is appended to
        // StaticData.baseImageUrl, so a path "a.jpg" loads baseImageUrl + "a.jpg".
        if (bean.getFtallyImg() == null || TextUtils.isEmpty(bean.getFtallyImg())) {
            ivBig.setVisibility(View.GONE);
        } else {
            ivBig.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(StaticData.baseImageUrl + bean.getFtallyImg()).into(ivBig);
        }
        // Codes A to H each choose a label and an icon. Any other code leaves both as they were,
        // whether from the layout or an earlier call.
        switch (bean.getFinOutPriceType()) {
            case "A":
                tvType.setText("进货支出");
                ivType.setImageBitmap(HhmUtils.getBitmapFromResources(mContext, R.mipmap.jinhuozhichu_select));
                break;
            case "B":
                tvType.setText("人工支出");
                ivType.setImageBitmap(HhmUtils.getBitmapFromResources(mContext, R.mipmap.yuangongzhichu_select));
                break;
            case "C":
                tvType.setText("其它支出");
                ivType.setImageBitmap(HhmUtils.getBitmapFromResources(mContext, R.mipmap.qitazhichu_select));
                break;
            case "D":
                tvType.setText("运营收入");
                ivType.setImageBitmap(HhmUtils.getBitmapFromResources(mContext, R.mipmap.yunyingshouru_select));
                break;
            case "E":
                tvType.setText("租赁收入");
                ivType.setImageBitmap(HhmUtils.getBitmapFromResources(mContext, R.mipmap.zupingshouru_select));
                break;
            case "F":
                tvType.setText("其它收入");
                ivType.setImageBitmap(HhmUtils.getBitmapFromResources(mContext, R.mipmap.qitashouru_select));
                break;
            case "G":
                tvType.setText("待收账款");
                ivType.setImageBitmap(HhmUtils.getBitmapFromResources(mContext, R.mipmap.daishouzhangkuan_select));
                break;
            case "H":
                tvType.setText("待收转入");
                ivType.setImageBitmap(HhmUtils.getBitmapFromResources(mContext, R.mipmap.daishouzhangru_select));
                break;
        }
        tvMoney.setText(bean.getFtallyPrice());
        tvTime.setText(bean.getFtallyTime());
        // Account codes A to F each choose a payment label; any other code keeps the previous
        // text.
        switch (bean.getFaccountType()) {
            case "A":
                tvPay.setText("现金");
                break;
            case "B":
                tvPay.setText("信用卡");
                break;
            case "C":
                tvPay.setText("银行卡");
                break;
            case "D":
                tvPay.setText("支付宝");
                break;
            case "E":
                tvPay.setText("微信");
                break;
            case "F":
                tvPay.setText("其它");
                break;
        }
        tvCreateTime.setText(bean.getFupdateTime());
        tvBeizhu.setText(bean.getFremark());
        // The customer row appears only for codes D, G and H. A missing customer or name writes an
        // empty string, so a name from an earlier showData call does not remain.
        if (bean.getFinOutPriceType().equals("D")
                || bean.getFinOutPriceType().equals("G")
                || bean.getFinOutPriceType().equals("H")) {
            //显示
            if (bean.getFcustomer() != null && bean.getFcustomer().getFpersonName() != null) {
                tvKehu.setText(bean.getFcustomer().getFpersonName());
            } else {
                tvKehu.setText("");
            }
            rlKehu.setVisibility(View.VISIBLE);
        } else {
            //不显示
            rlKehu.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current entry to the editor under request code 1000; the edited entry
                // comes back through onActivityResult.
                Intent intent = new Intent(MingxixiangqingActivity.this, JizhangActivity.class);
                intent.putExtra("BEAN", bean);
                startActivityForResult(intent, 1000);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 1 is set only after an edit; otherwise the caller gets no result
                // code from this screen.
                if (isChange) {
                    setResult(1);
                }
                finish();
            }
        });
        ivBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A one-item list opened at position 0, with HideDelete set to true. Request code
                // 10 leads to no action unless the viewer returns result code 1.
                ArrayList<String> list = new ArrayList<>();
                list.add(StaticData.baseImageUrl + bean.getFtallyImg());
                Intent intent = new Intent(mContext, PlusImageActivity.class);
                intent.putExtra("HideDelete", true);
                intent.putStringArrayListExtra("img_list", list);
                intent.putExtra("position", 0);
                startActivityForResult(intent, 10);
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
    }

    private void showDeleteDialog() {
        // Confirmation dialog centred at 70% of screen width; the cancel button only dismisses it,
        // and the other button sends the delete.
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_okorcancel)
                .setScreenWidthAspect(getApplicationContext(), 0.7f)
                .setGravity(Gravity.CENTER)
                .addOnClickListener(R.id.btn_evluate_cancel,
                        R.id.btn_evluate)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ((TextView) viewHolder.getView(R.id.editText)).setText("确定要删除吗？");
                        ((TextView) viewHolder.getView(R.id.btn_evluate)).setText("删除");
                    }
                }).setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                switch (view.getId()) {
                    case R.id.btn_evluate_cancel:
                        tDialog.dismiss();
                        break;
                    case R.id.btn_evluate:
                        tDialog.dismiss();
                        // The request body map is empty; the entry is identified only by its id,
                        // passed as a separate argument.
                        HashMap<String, Object> requestBody = new HashMap<>();
                        mPresenter.initResultContent(MyApiManager.GetApiManagerResult().deletetallyBooks(
                                bean.getFtallyBookId(),
                                BaseRequestBody.GetRequestBody(requestBody)));
                        break;
                }
            }
        }).create().show();
    }


    @Override
    protected void createPresenter() {
        mPresenter = new BaseResultPresenterImpl();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. Any screen started here that
        // returns 1 must also return a "BEAN" extra, which is then redrawn.
        if (resultCode == 1) {
            bean = (TallyBooksBean.TallyInfoBosBean) data.getSerializableExtra("BEAN");
            isChange = true;
            showData();
        }
    }

    @Override
    public void showResult(BaseGsonBean o) {
        // The success flag is compared as the string "true". Any other value keeps the screen open
        // and shows no message.
        if (o.getSuccess().equals("true")) {
            ToastUtils.showShortToast(getApplicationContext(), "删除成功");
            // Result code 2 tells the caller that the entry was removed, as distinct from 1 for an
            // edited entry.
            setResult(2);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the header back icon, so the system back key also reports an edit.
        if (isChange) {
            setResult(1);
        }
        super.onBackPressed();
    }
}
