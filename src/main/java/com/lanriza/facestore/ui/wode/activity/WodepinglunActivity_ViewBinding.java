/*
 * Binds WodepinglunActivity's five annotated view fields to views found by ID, and clears them
 * again on unbind. The single-argument constructor searches the window's decor view. Each lookup
 * carries a field description that is used in the error raised when a required view is missing or
 * has another type. unbind can run only once per binding.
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

public class WodepinglunActivity_ViewBinding implements Unbinder {
  private WodepinglunActivity target;

  @UiThread
  public WodepinglunActivity_ViewBinding(WodepinglunActivity target) {
    // Uses the decor view as the root so every view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WodepinglunActivity_ViewBinding(WodepinglunActivity target, View source) {
    this.target = target;

    target.mLvMain = Utils.findRequiredViewAsType(source, R.id.lv_view_first_one_bao, "field 'mLvMain'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_activity_shebeiguanli, "field 'refreshLayout'", RefreshLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WodepinglunActivity target = this.target;
    // Nulling target first lets a second unbind call be detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be released while the activity object lives on.
    target.mLvMain = null;
    target.refreshLayout = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
  }
}
