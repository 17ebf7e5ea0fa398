/*
 * Connects LoginActivity's ten view fields to the views with the matching IDs and clears them
 * again on unbind. One constructor searches the window's decor view; the other searches any root
 * view it is given. unbind works once, and a second call throws IllegalStateException because
 * target has already been set to null.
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

public class LoginActivity_ViewBinding implements Unbinder {
	private LoginActivity target;

	@UiThread
	public LoginActivity_ViewBinding(LoginActivity target) {
		// Delegates to the two-argument constructor with the activity's whole window as the root
		// to search.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LoginActivity_ViewBinding(LoginActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType fails with an exception if the ID is missing or the view has a
		// different type. The quoted field name is used in that error message.
		target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_activity_login_username, "field 'etUserName'", EditText.class);
		target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_activity_login_password, "field 'etPassword'", EditText.class);
		target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_activity_login_login, "field 'btnLogin'", TextView.class);
		target.ivEye = Utils.findRequiredViewAsType(source, R.id.iv_activity_login_eye, "field 'ivEye'", ImageView.class);
		target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_activity_login_clear, "field 'ivClear'", ImageView.class);
		target.tvRegister = Utils.findRequiredViewAsType(source, R.id.btn_activity_login_register, "field 'tvRegister'", TextView.class);
		target.tvForget = Utils.findRequiredViewAsType(source, R.id.btn_activity_login_forget, "field 'tvForget'", TextView.class);
		target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_textview, "field 'tvText'", TextView.class);
		target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_activity_login_bottom, "field 'llBottom'", LinearLayout.class);
		target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_activity_login_top, "field 'llTop'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Copies target to a local and nulls the field before clearing the views, so any later
		// unbind call fails the null check.
		LoginActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etUserName = null;
		target.etPassword = null;
		target.btnLogin = null;
		target.ivEye = null;
		target.ivClear = null;
		target.tvRegister = null;
		target.tvForget = null;
		target.tvText = null;
		target.llBottom = null;
		target.llTop = null;
	}
}
