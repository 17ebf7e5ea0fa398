/*
 * Assigns the four view fields of MingchengbianjiActivity, three header views and the name input,
 * by id under a source view, and sets them to null on unbind. The one-argument constructor
 * searches the activity window's decor view.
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

public class MingchengbianjiActivity_ViewBinding implements Unbinder {
  private MingchengbianjiActivity target;

  @UiThread
  public MingchengbianjiActivity_ViewBinding(MingchengbianjiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MingchengbianjiActivity_ViewBinding(MingchengbianjiActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
    // Throws if this id is missing or the view is not an EditText.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.iv_activity_mingchengbianji_name, "field 'mEtName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MingchengbianjiActivity target = this.target;
    // A second unbind throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtName = null;
  }
}
