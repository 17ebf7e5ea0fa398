/*
 * Finds six views in the activity's view tree by resource id and stores them in the activity's
 * fields. unbind sets those fields back to null. findRequiredViewAsType fails if an id is absent
 * or the view is of another type, so the layout must contain every id listed.
 */
package com.lanriza.facestore.ui.shengyiquan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class XunwenActivity_ViewBinding implements Unbinder {
  private XunwenActivity target;

  @UiThread
  public XunwenActivity_ViewBinding(XunwenActivity target) {
    // Uses the window's decor view as the lookup root. This must run after the activity has set
    // its content view, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XunwenActivity_ViewBinding(XunwenActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'ivBack'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'tvTitle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_activity_xunwen_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_activity_xunwen_content, "field 'etContent'", EditText.class);
    // The pb_activity_kehu_new_wait id is bound as a RelativeLayout, so the layout must declare it
    // with that type.
    target.pbWait = Utils.findRequiredViewAsType(source, R.id.pb_activity_kehu_new_wait, "field 'pbWait'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XunwenActivity target = this.target;
    // unbind works once only. The target is nulled before the fields are cleared, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.etTitle = null;
    target.etContent = null;
    target.pbWait = null;
  }
}
