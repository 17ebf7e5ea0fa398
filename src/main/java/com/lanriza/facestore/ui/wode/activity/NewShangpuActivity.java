/*
 * Lets the user create a shop or edit an existing one, and sends the change to the server through
 * the result presenter. The "msg" intent extra picks the mode in initData: "new" leaves the form
 * empty, and any other value loads the ShopsInfoBean passed as "shop_data" into the fields. The
 * header save text then reads the title text to choose between the create call and the JSON edit
 * call, so the title doubles as the mode flag. Each server reply arrives in showResult, which
 * closes the screen with RESULT_OK on success so the caller can reload its data.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MainContractForResult;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.model.ShopsInfoBean;
import com.lanriza.facestore.presenter.BaseResultPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewShangpuActivity extends BaseActivity<BaseResultPresenterImpl> implements
    MainContractForResult.View {

  @BindView(R.id.iv_layout_head_back) ImageView mIvBack;
  @BindView(R.id.tv_layout_head_title) TextView mTvTitle;
  @BindView(R.id.btn_activity_shops_new_delete) Button mBtnDelete;
  @BindView(R.id.tv_layout_head_righttext) TextView mTvRight;
  @BindView(R.id.et_activity_shops_new_name) EditText etName;
  @BindView(R.id.et_activity_shops_new_area) EditText etArea;
  @BindView(R.id.et_activity_shops_new_username) EditText etUsername;
  /**
   * Same values as the platform's Activity result codes; callers test the returned code against -1
   * to decide whether to refresh their data.
   */
  public static final int RESULT_OK = -1;
  public static final int RESULT_CANCELED = 0;
  public static final int RESULT_FIRST_USER = 1;
  /**
   * Filled only in edit mode; the edit and delete requests both take the shop id from it.
   */
  private ShopsInfoBean bean;

  @Override protected int attachLayoutRes() {
    return R.layout.activity_shangpu_new;
  }

  @Override protected void initViews() {

  }

  @Override protected void createPresenter() {
    mPresenter = new BaseResultPresenterImpl();
  }

  @Override protected void initData() {
    // Callers pass "new" from the shop management screen and "edit" from the shop details screen.
    String status = getIntent().getStringExtra("msg");
    // The delete button starts hidden in both modes.
    mBtnDelete.setVisibility(View.GONE);
    if (status.equals("new")){
      mTvTitle.setText("新建商铺");
    }else {
      mTvTitle.setText("编辑商铺");
      bean = (ShopsInfoBean) getIntent().getSerializableExtra("shop_data");
      etName.setText(bean.fshopName);
      if (bean.fshopArea!=null){
        etArea.setText(bean.fshopArea.fshopAreaName);
      }
      etUsername.setText(bean.fuser.fnickName);
    }
    mTvRight.setText("保存");
  }

  @Override protected void initEvent() {
    mIvBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent();
          // Leaving by the back icon returns RESULT_CANCELED, so the caller does not reload.
          setResult(RESULT_CANCELED, intent);
        finish();
      }
    });
    mTvRight.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String shopName = etName.getText().toString();
        if (TextUtils.isEmpty(shopName)) {
          ToastUtils.showShortToast(getApplicationContext(), "店铺名不能为空");
          return;
        }
        // Compares against the same title strings that initData sets; changing either title means
        // changing it here as well, or a tap on save sends nothing.
        if (mTvTitle.getText().equals("新建商铺")) {
          // Create goes out as plain call arguments: the entered name, the logged-in user id from
          // StaticData and a fixed third value.
          mPresenter.initResultContent(MyApiManager.GetApiManagerResult()
              .shops(shopName, StaticData.fuserId, "1234"));
        } else if (mTvTitle.getText().equals("编辑商铺")){
          int[] ints = new int[]{Integer.valueOf(bean.fshopId)};
          Gson gson = new Gson();
          // Body shape:
          // {"params":{"fshopName":…,"fuserId":…,"fshopAreaId":…,"fshopIdList":[id]}}, with the
          // shop's own area, or "1" for a shop without one. Gson
          // writes the int[] as a JSON array, e.g. id 7 gives [7].
          Map<String, Object> map = new HashMap<>();
          Map<String, Object> map1 = new HashMap<>();
          map1.put("fshopName", shopName);
          map1.put("fuserId", StaticData.fuserId);
          map1.put("fshopAreaId", bean.fshopArea != null ? bean.fshopArea.fshopAreaId : "1");
          map1.put("fshopIdList", ints);
          map.put("params",map1);
          String strEntity = gson.toJson(map);
          // Wraps the JSON text as the request body, with a JSON media type in UTF-8.
          RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
          mPresenter.initResultContent(MyApiManager.GetApiManagerResult().putshops(body));
        }
      }
    });
    mBtnDelete.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Delete sends only the id list under "params"; for id 7 the body is
        // {"params":{"fshopIdList":[7]}}. Here map is the inner object and map1 the outer one, the
        // reverse of the edit branch.
        int[] ints = new int[]{Integer.valueOf(bean.fshopId)};
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("fshopIdList",ints);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("params",map);
        String strEntity = gson.toJson(map1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        mPresenter.initResultContent(MyApiManager.GetApiManagerResult().deleteshops(body));
      }
    });
  }

  /**
   * Handles the reply to create, edit and delete alike, since all three go through the same
   * presenter call. Success needs the reply's success value to be the string "true". On success
   * RESULT_OK goes back to the caller and the screen closes. Otherwise a failure toast shows and
   * the form stays open for another try.
   */
  @Override public void showResult(BaseGsonBean result) {
    if (result.getSuccess().equals("true")) {
      ToastUtils.showShortToast(getApplicationContext(), "保存成功");
      setResult(RESULT_OK,new Intent());
      finish();
    } else {
      ToastUtils.showShortToast(getApplicationContext(), "保存失败");
    }
  }
}
