/*
 * Binds the five annotated fields of the posts list activity (the list, the refresh layout and
 * three header views) from the window's decor view or a given root, and sets them to null on
 * unbind.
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

public class TieziActivity_ViewBinding implements Unbinder {
  private TieziActivity target;

  @UiThread
  public TieziActivity_ViewBinding(TieziActivity target) {
    // With no root given, the search covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TieziActivity_ViewBinding(TieziActivity target, View source) {
    this.target = target;

    target.mLvMain = Utils.findRequiredViewAsType(source, R.id.lv_view_first_one_bao, "field 'mLvMain'", ListView.class);
    // The view with this id must be a RefreshLayout, or findRequiredViewAsType throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_activity_shebeiguanli, "field 'refreshLayout'", RefreshLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TieziActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views after unbinding.
    target.mLvMain = null;
    target.refreshLayout = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
  }
}
