/*
 * Assigns the six view fields of JifenshangchengActivity, the header views plus the value text and
 * the two clickable rows, by looking up their ids under a source view, and sets them back to null
 * on unbind. The one-argument constructor looks them up in the activity window's decor view, so
 * the content layout must be in place first.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class JifenshangchengActivity_ViewBinding implements Unbinder {
  private JifenshangchengActivity target;

  @UiThread
  public JifenshangchengActivity_ViewBinding(JifenshangchengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JifenshangchengActivity_ViewBinding(JifenshangchengActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into the message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_activity_jifenshangcheng_value, "field 'tvValue'", TextView.class);
    target.llJilu = Utils.findRequiredViewAsType(source, R.id.ll_activity_jifenshangcheng_jilu, "field 'llJilu'", LinearLayout.class);
    target.llJifen = Utils.findRequiredViewAsType(source, R.id.ll_activity_jifenshangcheng_jifen, "field 'llJifen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JifenshangchengActivity target = this.target;
    // unbind may run once; calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.tvValue = null;
    target.llJilu = null;
    target.llJifen = null;
  }
}
