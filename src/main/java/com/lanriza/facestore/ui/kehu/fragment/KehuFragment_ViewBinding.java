/*
 * Fills KehuFragment's @BindView fields mRlNew and mTvType from the inflated view, and throws if
 * either id is missing or has the wrong type. unbind nulls those fields and drops the target
 * reference.
 */
package com.lanriza.facestore.ui.kehu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class KehuFragment_ViewBinding implements Unbinder {
  private KehuFragment target;

  @UiThread
  public KehuFragment_ViewBinding(KehuFragment target, View source) {
    this.target = target;

    target.mRlNew = Utils.findRequiredViewAsType(source, R.id.rl_fragment_kehu_new, "field 'mRlNew'", RelativeLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KehuFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlNew = null;
    target.mTvType = null;
  }
}
