/*
 * Assigns TelephoneActivity's five view fields from views looked up by id under a root, and clears
 * them on unbind. The single-argument constructor roots the lookups at the window's decor view, so
 * the layout must be in place first. unbind works once; a second call throws.
 */
package com.lanriza.facestore.ui.wode.activity.GerenInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class TelephoneActivity_ViewBinding implements Unbinder {
  private TelephoneActivity target;

  @UiThread
  public TelephoneActivity_ViewBinding(TelephoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TelephoneActivity_ViewBinding(TelephoneActivity target, View source) {
    this.target = target;

    // Finds the view by id and casts it to the field's type; the quoted name identifies the field
    // in the error when the id is missing.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_activity_gereninfo_content, "field 'mEtContent'", EditText.class);
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_activity_gereninfo_clear, "field 'mIvClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TelephoneActivity target = this.target;
    // target is read and cleared before the fields, so a repeated call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released with the activity.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtContent = null;
    target.mIvClear = null;
  }
}
