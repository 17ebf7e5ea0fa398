/*
 * Connects RegisterActivity's annotated fields to their views: each field is looked up by resource
 * id under a root view and assigned directly. unbind then nulls every field and the target so the
 * activity's views are no longer held, and it can run only once.
 */
package com.lanriza.facestore.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no root given, the window's decor view is used, so lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type; the
    // quoted field description is used in that error.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_activity_login_username, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_activity_login_password, "field 'etPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_activity_login_login, "field 'btnLogin'", TextView.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.iv_activity_login_eye, "field 'ivEye'", ImageView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_activity_login_clear, "field 'ivClear'", ImageView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_activity_login_finish, "field 'tvFinish'", TextView.class);
    target.tvGetcode = Utils.findRequiredViewAsType(source, R.id.tv_activity_login_getcode, "field 'tvGetcode'", TextView.class);
    target.ivCodeClear = Utils.findRequiredViewAsType(source, R.id.iv_activity_login_code_clear, "field 'ivCodeClear'", ImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_activity_login_code, "field 'etCode'", EditText.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.ll_textview, "field 'tvText'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_activity_register_bottom, "field 'llBottom'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_activity_register_top, "field 'llTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call hits the check above.
    this.target = null;

    target.etUserName = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.ivEye = null;
    target.ivClear = null;
    target.tvFinish = null;
    target.tvGetcode = null;
    target.ivCodeClear = null;
    target.etCode = null;
    target.tvText = null;
    target.llBottom = null;
    target.llTop = null;
  }
}
