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

/**
 * Connects WodeguanzhuActivity's five view fields to views under a root and clears them on unbind;
 * these ids must all exist in the layout, or the lookup throws.
 */
public class WodeguanzhuActivity_ViewBinding implements Unbinder {
  private WodeguanzhuActivity target;

  /**
   * Takes the window's decor view as the root, so this must run after the activity's content view
   * is set.
   */
  @UiThread
  public WodeguanzhuActivity_ViewBinding(WodeguanzhuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WodeguanzhuActivity_ViewBinding(WodeguanzhuActivity target, View source) {
    this.target = target;

    target.mLvMain = Utils.findRequiredViewAsType(source, R.id.lv_view_first_one_bao, "field 'mLvMain'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_activity_shebeiguanli, "field 'refreshLayout'", RefreshLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
  }

  /**
   * Allowed only once, because target is set to null first and a second call then throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    WodeguanzhuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvMain = null;
    target.refreshLayout = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
  }
}
