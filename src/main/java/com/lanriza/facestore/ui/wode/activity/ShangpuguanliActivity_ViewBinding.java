/*
 * Binds six views of ShangpuguanliActivity from a root view into the activity's fields, the shared
 * header parts plus the tab strip and pager, and clears them in unbind. Every lookup is required,
 * so a missing id or a mismatched widget type throws with the field named.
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

public class ShangpuguanliActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings were already released.
   */
  private ShangpuguanliActivity target;

  @UiThread
  public ShangpuguanliActivity_ViewBinding(ShangpuguanliActivity target) {
    // Defaults the root to the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShangpuguanliActivity_ViewBinding(ShangpuguanliActivity target, View source) {
    this.target = target;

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
    ShangpuguanliActivity target = this.target;
    // Guards against a second unbind by throwing instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTile = null;
    target.mIvRight = null;
    target.mRlRightBig = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
