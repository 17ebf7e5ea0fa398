/*
 * Assigns each annotated view field of the activity from a view tree by resource id when
 * constructed, and sets all of them back to null in unbind. The single-argument constructor
 * searches the window's decor view.
 */
package com.lanriza.facestore.ui.zhangben.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.weight.NoSrcollViewPage;

public class JizhangActivity_ViewBinding implements Unbinder {
  private JizhangActivity target;

  @UiThread
  public JizhangActivity_ViewBinding(JizhangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JizhangActivity_ViewBinding(JizhangActivity target, View source) {
    this.target = target;

    // The required lookups throw if a view is missing or has another type, so a layout must
    // contain every one of these ids.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_activity_jizhang, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_activity_jizhang, "field 'viewPager'", NoSrcollViewPage.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.bt14, "field 'mBtnSave'", Button.class);
    target.mBtnAgain = Utils.findRequiredViewAsType(source, R.id.bt6, "field 'mBtnAgain'", Button.class);
    target.btnPoint = Utils.findRequiredView(source, R.id.bt15, "field 'btnPoint'");
    target.btnZero = Utils.findRequiredView(source, R.id.bt16, "field 'btnZero'");
    target.llBack = Utils.findRequiredView(source, R.id.llBack, "field 'llBack'");
  }

  @Override
  @CallSuper
  public void unbind() {
    JizhangActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.mBtnSave = null;
    target.mBtnAgain = null;
    target.btnPoint = null;
    target.btnZero = null;
    target.llBack = null;
  }
}
