/*
 * Binds WoderenwuActivity's six annotated fields, the header views plus the tab strip and pager,
 * to views found by ID, and releases them on unbind. initViews uses viewPager and tabLayout, so
 * these lookups have to finish before it runs. The single-argument constructor searches the whole
 * window, and unbind can run only once.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class WoderenwuActivity_ViewBinding implements Unbinder {
  private WoderenwuActivity target;

  @UiThread
  public WoderenwuActivity_ViewBinding(WoderenwuActivity target) {
    // Searches from the decor view, so views anywhere in the window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoderenwuActivity_ViewBinding(WoderenwuActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message if the ID is missing from the
    // inflated layout or belongs to another view type.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTile = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTile'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_righticon, "field 'mIvRight'", ImageView.class);
    target.mRlRightBig = Utils.findRequiredViewAsType(source, R.id.rl_layout_head_righticon, "field 'mRlRightBig'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_activity_shangpuguanli, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_activity_shangpuguanli, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoderenwuActivity target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's hold on its views once they are no longer needed.
    target.mIvBack = null;
    target.mTvTile = null;
    target.mIvRight = null;
    target.mRlRightBig = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
