/*
 * Binds BigHeadIconActivity's annotated view fields and releases them. The constructor looks up
 * each view id under the given root and assigns it to the matching field. unbind nulls those
 * fields exactly once. When built with only the activity, it searches the window's decor view.
 */
package com.lanriza.facestore.ui.keliu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class BigHeadIconActivity_ViewBinding implements Unbinder {
  private BigHeadIconActivity target;

  @UiThread
  public BigHeadIconActivity_ViewBinding(BigHeadIconActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigHeadIconActivity_ViewBinding(BigHeadIconActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // identifies the failing field in that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
    target.mLlTextView = Utils.findRequiredViewAsType(source, R.id.ll_textview, "field 'mLlTextView'", LinearLayout.class);
    target.mIvMain = Utils.findRequiredViewAsType(source, R.id.iv_activity_bigheadicon_main, "field 'mIvMain'", ImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_activity_bigheadicon_text, "field 'mTvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigHeadIconActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be released after unbind.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mLlTextView = null;
    target.mIvMain = null;
    target.mTvText = null;
  }
}
