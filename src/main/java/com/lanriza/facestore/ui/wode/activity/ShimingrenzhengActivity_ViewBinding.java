/*
 * Binds the header, the two input fields with their clear icons, the submit button and the two
 * hint views of ShimingrenzhengActivity into its fields when constructed, and sets all ten back to
 * null in unbind. The one-argument constructor searches the activity window's decor view, while
 * the two-argument one takes any root view. Each lookup is required, so a missing id or wrong type
 * fails at bind time with the quoted field name in the error. unbind works only once: it clears
 * target first, and a second call throws IllegalStateException.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class ShimingrenzhengActivity_ViewBinding implements Unbinder {
  private ShimingrenzhengActivity target;

  @UiThread
  public ShimingrenzhengActivity_ViewBinding(ShimingrenzhengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShimingrenzhengActivity_ViewBinding(ShimingrenzhengActivity target, View source) {
    this.target = target;

    // The three header ids are the same ones bound by the other activities, so the layout must
    // include that shared header.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
    target.ivNameClear = Utils.findRequiredViewAsType(source, R.id.iv_activity_shimingrenzheng_xingming_clear, "field 'ivNameClear'", ImageView.class);
    target.ivNumClear = Utils.findRequiredViewAsType(source, R.id.iv_activity_shimingrenzheng_shenfenzheng_clear, "field 'ivNumClear'", ImageView.class);
    target.etXingming = Utils.findRequiredViewAsType(source, R.id.et_activity_shimingrenzheng_xingming, "field 'etXingming'", EditText.class);
    target.etShengfenzheng = Utils.findRequiredViewAsType(source, R.id.et_activity_shimingrenzheng_shengfenzheng, "field 'etShengfenzheng'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_activity_shimingrenzheng_send, "field 'btnSend'", Button.class);
    target.llHint = Utils.findRequiredViewAsType(source, R.id.ll_activity_shimingrenzheng_hint, "field 'llHint'", LinearLayout.class);
    // The field is a plain View, so this lookup checks only that the id exists and does no type
    // cast.
    target.viewHint = Utils.findRequiredView(source, R.id.view_activity_shimingrenzheng_hint, "field 'viewHint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is copied locally and cleared before the fields are nulled, so a repeated call fails
    // fast at the check above.
    ShimingrenzhengActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.ivNameClear = null;
    target.ivNumClear = null;
    target.etXingming = null;
    target.etShengfenzheng = null;
    target.btnSend = null;
    target.llHint = null;
    target.viewHint = null;
  }
}
