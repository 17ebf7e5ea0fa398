/*
 * Wires the views of the VIP centre screen into fields of VipCenterActivity and clears them again.
 * One constructor looks up sixteen views by resource id in a root view and stores each in its
 * field, and unbind sets those same fields back to null. The binding holds the activity in its
 * target field until unbind runs, and unbind may be called only once.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

/**
 * Holds the activity whose fields were filled; unbind uses a null target as the sign that the
 * bindings are already cleared.
 */
public class VipCenterActivity_ViewBinding implements Unbinder {
  private VipCenterActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must be set before
   * this runs.
   */
  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception naming the field if the id is missing under source or the
   * view is of another type, so every one of these views must exist in the layout.
   */
  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
    target.mTvKaitong = Utils.findRequiredViewAsType(source, R.id.tv_activity_vipcenter_kaitong, "field 'mTvKaitong'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_fragment_wode_head, "field 'mIvHead'", ImageView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_fragment_wode_username, "field 'mTvNumber'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_activity_vipcenter_date, "field 'mTvDate'", TextView.class);
    target.mLlKaitong = Utils.findRequiredViewAsType(source, R.id.ll_activity_vipcenter_kaitong, "field 'mLlKaitong'", LinearLayout.class);
    target.mLlKaitongVip = Utils.findRequiredViewAsType(source, R.id.ll_activity_vipcenter_kaitong_vip, "field 'mLlKaitongVip'", LinearLayout.class);
    target.mTvNormal = Utils.findRequiredViewAsType(source, R.id.tv_activity_vipcenter_normal, "field 'mTvNormal'", TextView.class);
    target.mTvVip = Utils.findRequiredViewAsType(source, R.id.tv_activity_vipcenter_vip, "field 'mTvVip'", TextView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_fragment_wode_vip_bg, "field 'mIvVip'", ImageView.class);
    // mLlOld is bound as a RelativeLayout even though its id prefix suggests a LinearLayout; the
    // layout must really hold a RelativeLayout here.
    target.mLlOld = Utils.findRequiredViewAsType(source, R.id.ll_activity_vipcenter_old, "field 'mLlOld'", RelativeLayout.class);
    target.mTvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_activity_vipcenter_nowprice, "field 'mTvNowPrice'", TextView.class);
    target.mTvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_activity_vipcenter_oldprice, "field 'mTvOldPrice'", TextView.class);
    target.mTvNowPriceVip = Utils.findRequiredViewAsType(source, R.id.tv_activity_vipcenter_nowprice_vip, "field 'mTvNowPriceVip'", TextView.class);
  }

  /**
   * Calling this a second time throws IllegalStateException, because target was already set to
   * null on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    VipCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated call always hits the exception above,
    // even if the field clearing below fails.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvKaitong = null;
    target.mIvHead = null;
    target.mTvNumber = null;
    target.mTvDate = null;
    target.mLlKaitong = null;
    target.mLlKaitongVip = null;
    target.mTvNormal = null;
    target.mTvVip = null;
    target.mIvVip = null;
    target.mLlOld = null;
    target.mTvNowPrice = null;
    target.mTvOldPrice = null;
    target.mTvNowPriceVip = null;
  }
}
