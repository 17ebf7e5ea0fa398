/*
 * Binds the detail activity's views: the constructor looks up each view id in the source view,
 * checks its type and stores it in the matching field, and unbind clears those fields again. Both
 * steps run on the UI thread.
 */
package com.lanriza.facestore.ui.zhangben.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

/**
 * Keeps the activity so that unbind can reach its fields; it is set to null once they are cleared.
 */
public class MingxixiangqingActivity_ViewBinding implements Unbinder {
  private MingxixiangqingActivity target;

  @UiThread
  public MingxixiangqingActivity_ViewBinding(MingxixiangqingActivity target) {
    // For an activity, the root for every lookup is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MingxixiangqingActivity_ViewBinding(MingxixiangqingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent from the
    // source view or the view has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_righticon, "field 'ivRight'", ImageView.class);
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_activity_mingxixiangqing_bigimg, "field 'ivBig'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_activity_mingxixiangqing_type, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_activity_mingxixiangqing_type, "field 'tvType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_activity_mingxixiangqing_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_mingxixiangqing_time, "field 'tvTime'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_activity_mingxixiangqing_paytype, "field 'tvPay'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_mingxixiangqing_createtime, "field 'tvCreateTime'", TextView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_activity_mingxixiangqing_beizhu, "field 'tvBeizhu'", TextView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_activity_mingxixiangqing_edit, "field 'btnEdit'", TextView.class);
    target.tvKehu = Utils.findRequiredViewAsType(source, R.id.tv_activity_mingxixiangqing_kehu, "field 'tvKehu'", TextView.class);
    target.rlKehu = Utils.findRequiredViewAsType(source, R.id.rl_activity_mingxixiangqing_kehu, "field 'rlKehu'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MingxixiangqingActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivBig = null;
    target.ivType = null;
    target.tvType = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvPay = null;
    target.tvCreateTime = null;
    target.tvBeizhu = null;
    target.btnEdit = null;
    target.tvKehu = null;
    target.rlKehu = null;
  }
}
