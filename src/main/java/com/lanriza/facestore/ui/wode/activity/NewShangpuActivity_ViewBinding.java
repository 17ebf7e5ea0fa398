/*
 * Finds seven views of NewShangpuActivity under a root view, puts each into the matching activity
 * field, and nulls them all in unbind. Each lookup is required, so an absent id or a view of
 * another type ends binding with an exception that names the field. The layout therefore has to be
 * set before construction.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class NewShangpuActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private NewShangpuActivity target;

  @UiThread
  public NewShangpuActivity_ViewBinding(NewShangpuActivity target) {
    // Searches from the window's decor view, which covers the shared header views as well as the
    // form fields.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewShangpuActivity_ViewBinding(NewShangpuActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_activity_shops_new_delete, "field 'mBtnDelete'", Button.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_activity_shops_new_name, "field 'etName'", EditText.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_activity_shops_new_area, "field 'etArea'", EditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_activity_shops_new_username, "field 'etUsername'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewShangpuActivity target = this.target;
    // Throws on a second unbind instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mBtnDelete = null;
    target.etName = null;
    target.etArea = null;
    target.etUsername = null;
  }
}
