/*
 * Binds the six header and shop-detail views of ShangpuxiangqingActivity into its fields when
 * constructed, and sets them back to null in unbind. The one-argument constructor searches the
 * activity window's decor view, while the two-argument one takes any root view. unbind works only
 * once, because it clears target and a second call finds it null and throws.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class ShangpuxiangqingActivity_ViewBinding implements Unbinder {
  private ShangpuxiangqingActivity target;

  @UiThread
  public ShangpuxiangqingActivity_ViewBinding(ShangpuxiangqingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShangpuxiangqingActivity_ViewBinding(ShangpuxiangqingActivity target, View source) {
    this.target = target;

    // Each lookup is required: a view must exist under the id and have the given type, and the
    // quoted field name is what the resulting error reports when it does not.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvEdit'", TextView.class);
    target.mTvShangpuName = Utils.findRequiredViewAsType(source, R.id.tv_activity_shangpuxiangqing_shangpu_name, "field 'mTvShangpuName'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_activity_shangpuxiangqing_area, "field 'mTvArea'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_activity_shangpuxiangqing_user_name, "field 'mTvUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangpuxiangqingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvEdit = null;
    target.mTvShangpuName = null;
    target.mTvArea = null;
    target.mTvUserName = null;
  }
}
