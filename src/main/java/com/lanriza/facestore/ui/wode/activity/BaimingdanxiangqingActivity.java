/*
 * Shows one white-list entry (name, type, phone, company and head image) and lets the user open an
 * editor for it. The entry comes either from a request to "customer/whiteList/{fpersonId}" through
 * the inner Getwhitelist, or from a serialized WhiteListBean extra. The editor is started for a
 * result; when it returns 1000 the entry is fetched again and isChange is set. Leaving the screen
 * then reports 1000 with the shown name and phone, and otherwise reports 0. The whitelist field is
 * shared by every path and must be assigned before setData runs.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseShenfen;
import com.lanriza.facestore.base.MainContractForTextView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.WhiteListBean;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForTextView;
import com.lanriza.facestore.presenter.BaseTextViewPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.utils.ToastUtils;

public class BaimingdanxiangqingActivity extends BaseActivity<BaseTextViewPresenterImpl> implements MainContractForTextView.View<WhiteListBean>{

    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvEdit;
    @BindView(R.id.tv_activity_baimingdanxiangqing_name)
    TextView mTvName;
    @BindView(R.id.tv_activity_baimingdanxiangqing_type)
    TextView mTvType;
    @BindView(R.id.tv_activity_baimingdanxiangqing_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_activity_newbaimingdan_company)
    TextView mTvCompany;
    @BindView(R.id.iv_activity_baimingdanxiangqing_head)
    ImageView mIvHead;

    /**
     * Entry on display, set from the intent extra, Getwhitelist.ToRefresh or showText. The edit
     * click and the refetch both read it, the refetch for its fpersonId.
     */
    private WhiteListBean whitelist;



    /**
     * Same values as the platform's Activity.RESULT_CANCELED (0) and RESULT_OK (-1).
     */
    public static final int RESULT_CANCELED    = 0;  //自定义的返回，此时不修改任何信息
    public static final int RESULT_OK           = -1;  //成功返回


    /**
     * Set only after the editor returns 1000; back() then reports 1000 instead of RESULT_CANCELED.
     */
    private boolean isChange=false; //是否修改白名单信息

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_baimingdanxiangqing;
    }


    @Override
    protected void initViews() {}

    @Override
    protected void initData() {
        mTvTitle.setText("白名单详情");
        mTvEdit.setText("编辑");

        // An "fpersonId" extra selects the network path; otherwise the caller must pass the whole
        // bean under "whitelist_data".
        if (getIntent().hasExtra("fpersonId")){
            new Getwhitelist(getIntent().getStringExtra("fpersonId"));
        }else{
            whitelist = (WhiteListBean) getIntent().getSerializableExtra("whitelist_data");
            setData();
        }

    }


    /**
     *  白名单个人信息
     */
    public class Getwhitelist extends  BaseMultiInterfaceForTextView<WhiteListBean>{
        /**
         * The request starts in the constructor and its outcome arrives in ToRefresh. For example,
         * id "42" requests "customer/whiteList/42".
         */
        Getwhitelist(String fpersonId){
            initTextViewContent(BaimingdanxiangqingActivity.this,MyApiManager.GetApiManager()
                    .getwhitelist1("customer/whiteList/"+fpersonId));
        }

        @Override
        protected void ToRefresh(WhiteListBean bean) {
            // A null result means the lookup failed, so the screen closes without showing
            // anything.
            if (bean == null){
                ToastUtils.showShortToast(getApplicationContext(),"查询白名单失败");
                finish();
            }else{
                whitelist = bean;
                setData();
            }

        }
    }

    private void setData() {
        mTvName.setText(whitelist.fpersonName);
        if (whitelist.fwhitelistType != null){
            // GetShenfen supplies a first label, and the switch below overwrites it for codes A to
            // E. For example, "B" ends as 老板, while any other code keeps the GetShenfen text.
            mTvType.setText(BaseShenfen.GetShenfen(whitelist.fwhitelistType));
        }

        mTvPhone.setText(whitelist.fphone);
        mTvCompany.setText(whitelist.fcompany);
        // fimageUrl is relative and is appended to the shared base image URL.
        Glide.with(mContext).load(StaticData.baseImageUrl+whitelist.fimageUrl).into(mIvHead);
        if (whitelist.fwhitelistType != null) {
            switch (whitelist.fwhitelistType) {
                case "A":
                    mTvType.setText("店员");
                    break;
                case "B":
                    mTvType.setText("老板");
                    break;
                case "C":
                    mTvType.setText("朋友");
                    break;
                case "D":
                    mTvType.setText("市场工作人员");
                    break;
                case "E":
                    mTvType.setText("其它");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent(BaimingdanxiangqingActivity.this,NewBaimingdanActivity.class);
                i.putExtra("msg","edit");
                i.putExtra("whitelist_data",whitelist);
                // Request code 1 is sent, but onActivityResult checks only the result code.
                startActivityForResult(i,1);
            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseTextViewPresenterImpl();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        Intent intent = new Intent();
        if (isChange) {
            // Values are read from the text views, so they reflect the entry as refetched after
            // editing.
            intent.putExtra("name", mTvName.getText().toString());
            intent.putExtra("phone", mTvPhone.getText().toString());
            setResult(1000, intent);
        } else {
            setResult(RESULT_CANCELED, intent);
        }
        finish();
    }


    @Override
    public void showText(WhiteListBean whitelist) {
        // A null entry still returns 1000, but with no name or phone extras.
        if (whitelist==null){
            setResult(1000, new Intent());
            finish();
        }else {
            this.whitelist = whitelist;
            setData();
        }
    }

    @Override
    public void ShowToast(String str) {}


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1000) {
            // Refetches by the current entry's id and marks the screen as changed without waiting
            // for the reply.
            mPresenter.initTextViewContent(MyApiManager.GetApiManager().getwhitelist1(
                    "customer/whiteList/" + whitelist.fpersonId));
            isChange = true;
        }
    }


}
