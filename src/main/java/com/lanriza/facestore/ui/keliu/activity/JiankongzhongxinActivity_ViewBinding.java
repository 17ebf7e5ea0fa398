/*
 * Binds JiankongzhongxinActivity's eight annotated view fields to views under a given root and
 * clears them on unbind. The single-argument constructor uses the window's decor view as the root.
 * The empty-state views and the device grid that the activity looks up itself are not handled
 * here.
 */
package com.lanriza.facestore.ui.keliu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class JiankongzhongxinActivity_ViewBinding implements Unbinder {
  /**
   * Set between binding and unbind. null marks the bindings as already released.
   */
  private JiankongzhongxinActivity target;

  @UiThread
  public JiankongzhongxinActivity_ViewBinding(JiankongzhongxinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiankongzhongxinActivity_ViewBinding(JiankongzhongxinActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or its view is not of the given class. The quoted
    // field name identifies the field in that failure.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'tvRight'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_activity_jiankongzhongxin_register, "field 'tvRegister'", TextView.class);
    target.rlRegister = Utils.findRequiredViewAsType(source, R.id.rl_activity_jiankongzhongxin_register, "field 'rlRegister'", RelativeLayout.class);
    // tvFirstTitle is bound as a RelativeLayout, matching its declared field type.
    target.tvFirstTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_jiankongzhongxin_title, "field 'tvFirstTitle'", RelativeLayout.class);
    target.tvAddDevice = Utils.findRequiredViewAsType(source, R.id.tv_activity_jiankongzhongxin_add_device, "field 'tvAddDevice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiankongzhongxinActivity target = this.target;
    // A second call to unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, the activity no longer holds any of the bound views.
    target.mRecycleView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvRegister = null;
    target.rlRegister = null;
    target.tvFirstTitle = null;
    target.tvAddDevice = null;
  }
}
