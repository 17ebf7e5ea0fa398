/*
 * Finds SexActivity's seven views by id under a root and assigns them to its fields, then clears
 * them on unbind. The one-argument form takes the activity's decor view as the root, so the
 * content layout must already be set when it runs. A lookup throws at bind time if an id is absent
 * or the view has another type.
 */
package com.lanriza.facestore.ui.wode.activity.GerenInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class SexActivity_ViewBinding implements Unbinder {
  private SexActivity target;

  @UiThread
  public SexActivity_ViewBinding(SexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SexActivity_ViewBinding(SexActivity target, View source) {
    this.target = target;

    // The string is the field description used in the error message when this id cannot be found.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
    // The two rows are bound as RelativeLayout, so the views in the layout with these ids must be
    // of that type.
    target.mRlNan = Utils.findRequiredViewAsType(source, R.id.rl_activity_sex_nan, "field 'mRlNan'", RelativeLayout.class);
    target.mRlNv = Utils.findRequiredViewAsType(source, R.id.rl_activity_sex_nv, "field 'mRlNv'", RelativeLayout.class);
    target.mIvNan = Utils.findRequiredViewAsType(source, R.id.iv_activity_sex_nan, "field 'mIvNan'", ImageView.class);
    target.mIvNv = Utils.findRequiredViewAsType(source, R.id.iv_activity_sex_nv, "field 'mIvNv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SexActivity target = this.target;
    // Taking and clearing target first means a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards all seven view fields are null, so no click handler that touches them may run
    // after unbind.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlNan = null;
    target.mRlNv = null;
    target.mIvNan = null;
    target.mIvNv = null;
  }
}
