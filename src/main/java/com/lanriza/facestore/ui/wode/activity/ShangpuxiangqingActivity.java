/*
 * Shows one shop's name, area and owner nickname from the ShopsInfoBean passed as "shop_data".
 * Edit opens NewShangpuActivity in edit mode. If that screen returns RESULT_OK, onActivityResult
 * asks the presenter for the shop at path "shops/<id>", and showText redraws the screen with the
 * reply. The isChange flag set there makes both exits report RESULT_OK, so the list that opened
 * this screen knows to reload.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MainContractForTextView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.model.ShopsInfoBean;
import com.lanriza.facestore.presenter.BaseTextViewPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;

public class ShangpuxiangqingActivity
    extends BaseActivity<BaseTextViewPresenterImpl>
    implements MainContractForTextView.View<ShopsInfoBean> {

  @BindView(R.id.iv_layout_head_back) ImageView mIvBack;
  @BindView(R.id.tv_layout_head_title) TextView mTvTitle;
  @BindView(R.id.tv_layout_head_righttext) TextView mTvEdit;
  @BindView(R.id.tv_activity_shangpuxiangqing_shangpu_name) TextView mTvShangpuName;
  @BindView(R.id.tv_activity_shangpuxiangqing_area) TextView mTvArea;
  @BindView(R.id.tv_activity_shangpuxiangqing_user_name) TextView mTvUserName;
  public static final int RESULT_OK = -1;
  public static final int RESULT_CANCELED = 0;
  private ShopsInfoBean shop;
  /**
   * False until an edit comes back saved; once true it stays true for the rest of the screen's
   * life.
   */
  private boolean isChange = false;

  @Override protected int attachLayoutRes() {
    return R.layout.activity_shangpuxiangqing;
  }

  @Override protected void initViews() {

  }

  @Override protected void initData() {
    mTvTitle.setText("商铺详情");
    mTvEdit.setText("编辑");
    shop = (ShopsInfoBean) getIntent().getSerializableExtra("shop_data");
    setData();
  }

  private void setData() {
    // With no shop to show, the screen closes at once, still returning RESULT_OK.
    if (shop == null) {
      setResult(RESULT_OK, new Intent());
      finish();
      return;
    }
    mTvShangpuName.setText(shop.fshopName);
    // For a shop without an area the area row is left unchanged.
    if (shop.fshopArea!=null){
      mTvArea.setText(shop.fshopArea.fshopAreaName);
    }
    mTvUserName.setText(shop.fuser.fnickName);
  }

  @Override protected void initEvent() {
    mIvBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent =  new Intent();
        if (isChange){
          setResult(RESULT_OK, intent);
        }else {
          setResult(RESULT_CANCELED, intent);
        }
        finish();
      }
    });
    mTvEdit.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(ShangpuxiangqingActivity.this, NewShangpuActivity.class);
        intent.putExtra("msg", "edit");
        intent.putExtra("shop_data", shop);
        ShangpuxiangqingActivity.this.startActivityForResult(intent, 1);
      }
    });
  }

  @Override protected void createPresenter() {
    mPresenter = new BaseTextViewPresenterImpl();
  }

  @Override public void onBackPressed() {
    // Set before super.onBackPressed, which finishes the activity, so the caller receives this
    // code.
    setResult(isChange ? RESULT_OK : RESULT_CANCELED, new Intent());
    super.onBackPressed();
  }

  /**
   * Presenter messages are ignored on this screen.
   */
  @Override public void ShowToast(String string) {

  }

  @Override public void showText(ShopsInfoBean result) {
    // Replaces the shown shop with the freshly loaded one, so a later edit starts from the saved
    // values.
    shop = result;
    setData();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a saved edit triggers a reload; a cancelled edit leaves the shop and isChange as they
    // were.
    if (resultCode == RESULT_OK){
      // For a shop whose id is 7 the request path is "shops/7".
      mPresenter.initTextViewContent(MyApiManager.GetApiManager()
          .shops(new StringBuffer().append("shops/").append(shop.fshopId).toString()));
      isChange = true;
    }
  }
}
