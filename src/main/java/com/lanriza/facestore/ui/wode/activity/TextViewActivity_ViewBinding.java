/*
 * Fills the four annotated view fields of the text activity from a view tree and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any given root.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class TextViewActivity_ViewBinding implements Unbinder {
  private TextViewActivity target;

  @UiThread
  public TextViewActivity_ViewBinding(TextViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextViewActivity_ViewBinding(TextViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type, and
    // it names the field in the message.
    target.wvMain = Utils.findRequiredViewAsType(source, R.id.webview, "field 'wvMain'", WebView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextViewActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvMain = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
  }
}
