/*
 * Binds the change-password screen's header back icon, title and right-hand text, and its old, new
 * and confirm password inputs, to the activity's fields. Construction looks each view up once
 * under the given root, and unbind clears them. A second unbind throws.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // With no explicit root, the window's decor view is searched, so the layout must be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched widget type throws here, naming the field in the message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
    target.mEtOld = Utils.findRequiredViewAsType(source, R.id.et_activity_changepassword_oldpassword, "field 'mEtOld'", EditText.class);
    target.mEtNew = Utils.findRequiredViewAsType(source, R.id.et_activity_changepassword_newpassword, "field 'mEtNew'", EditText.class);
    target.mEtAgain = Utils.findRequiredViewAsType(source, R.id.et_activity_changepassword_newpassword_again, "field 'mEtAgain'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Nulling target after the first unbind makes every later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtOld = null;
    target.mEtNew = null;
    target.mEtAgain = null;
  }
}
