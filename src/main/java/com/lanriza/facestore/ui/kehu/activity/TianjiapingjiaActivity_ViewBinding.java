/*
 * Binds the activity's ten annotated view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches whatever root view it is given.
 */
package com.lanriza.facestore.ui.kehu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class TianjiapingjiaActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as already cleared.
   */
  private TianjiapingjiaActivity target;

  @UiThread
  public TianjiapingjiaActivity_ViewBinding(TianjiapingjiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TianjiapingjiaActivity_ViewBinding(TianjiapingjiaActivity target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, when the id is missing or the view is
    // of another type.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
    target.mTvDeliveryDate = Utils.findRequiredViewAsType(source, R.id.tv_activity_tianjiapingjia_fdeliveryDate, "field 'mTvDeliveryDate'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_activity_tianjiapingjia_fmoney, "field 'mEtMoney'", EditText.class);
    target.mTvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_activity_tianjiapingjia_fpayway, "field 'mTvPayWay'", TextView.class);
    target.mTvCommentType = Utils.findRequiredViewAsType(source, R.id.tv_activity_tianjiapingjia_fcommenttype, "field 'mTvCommentType'", TextView.class);
    target.mEtTradeDetail = Utils.findRequiredViewAsType(source, R.id.et_activity_tianjiapingjia_ftradeDetail, "field 'mEtTradeDetail'", EditText.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_activity_tianjiapingjia_fcomment, "field 'mEtComment'", EditText.class);
    target.mEtDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.et_activity_tianjiapingjia_fdeliveryAddress, "field 'mEtDeliveryAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TianjiapingjiaActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference to the activity before its fields are nulled.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvDeliveryDate = null;
    target.mEtMoney = null;
    target.mTvPayWay = null;
    target.mTvCommentType = null;
    target.mEtTradeDetail = null;
    target.mEtComment = null;
    target.mEtDeliveryAddress = null;
  }
}
