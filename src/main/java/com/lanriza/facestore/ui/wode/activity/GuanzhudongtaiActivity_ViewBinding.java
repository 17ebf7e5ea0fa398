/*
 * Wires five views of GuanzhudongtaiActivity from the window's view tree into its fields, and
 * unbind nulls them again. Binding must come after the content view is set, and a second unbind
 * throws.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class GuanzhudongtaiActivity_ViewBinding implements Unbinder {
  private GuanzhudongtaiActivity target;

  @UiThread
  public GuanzhudongtaiActivity_ViewBinding(GuanzhudongtaiActivity target) {
    // The decor view covers the entire layout, so the header ids and the list ids are found in one
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuanzhudongtaiActivity_ViewBinding(GuanzhudongtaiActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an exception naming the field.
    target.mLvMain = Utils.findRequiredViewAsType(source, R.id.lv_view_first_one_bao, "field 'mLvMain'", ListView.class);
    // The view with this id only has to implement the RefreshLayout interface; its concrete class
    // is not checked.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_activity_shebeiguanli, "field 'refreshLayout'", RefreshLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuanzhudongtaiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvMain = null;
    target.refreshLayout = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
  }
}
