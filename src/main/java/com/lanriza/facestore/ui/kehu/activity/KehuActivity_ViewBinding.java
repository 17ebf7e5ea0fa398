/*
 * Binds three header views of KehuActivity by id and releases them again. The one-argument
 * constructor uses the window's decor view as the root, and unbind nulls the same three fields
 * that the constructor set.
 */
package com.lanriza.facestore.ui.kehu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class KehuActivity_ViewBinding implements Unbinder {
  private KehuActivity target;

  @UiThread
  public KehuActivity_ViewBinding(KehuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KehuActivity_ViewBinding(KehuActivity target, View source) {
    this.target = target;

    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KehuActivity target = this.target;
    // target is nulled before the fields are, so a second unbind call reaches this check and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvType = null;
    target.mIvBack = null;
    target.mTvTitle = null;
  }
}
