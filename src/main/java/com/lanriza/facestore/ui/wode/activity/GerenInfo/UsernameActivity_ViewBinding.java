/*
 * Looks up the activity's header back icon, title, right-hand text, content input and clear icon
 * by resource id under a root view and assigns them to its fields; unbind clears them again.
 * Because unbind nulls the stored target before clearing, a second call to it throws.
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

public class UsernameActivity_ViewBinding implements Unbinder {
  private UsernameActivity target;

  @UiThread
  public UsernameActivity_ViewBinding(UsernameActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsernameActivity_ViewBinding(UsernameActivity target, View source) {
    this.target = target;

    // A required lookup, so a missing id or a view of another type fails here at bind time rather
    // than later at first use.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_activity_gereninfo_content, "field 'mEtContent'", EditText.class);
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_activity_gereninfo_clear, "field 'mIvClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsernameActivity target = this.target;
    // Guards against a second unbind, since the target reference was already cleared by the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtContent = null;
    target.mIvClear = null;
  }
}
