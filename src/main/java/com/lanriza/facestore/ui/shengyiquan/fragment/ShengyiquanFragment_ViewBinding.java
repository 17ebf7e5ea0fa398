/*
 * Finds six views in a fragment's view: a tab strip and pager, two images, a container and a
 * message count. It stores them in the fragment's fields and clears them in unbind. Each lookup is
 * required, so the source view must contain every id with a matching view type. unbind may run
 * once, and a second call throws IllegalStateException.
 */
package com.lanriza.facestore.ui.shengyiquan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.weight.MyTabLayout.TabLayout;

public class ShengyiquanFragment_ViewBinding implements Unbinder {
  private ShengyiquanFragment target;

  @UiThread
  public ShengyiquanFragment_ViewBinding(ShengyiquanFragment target, View source) {
    this.target = target;

    // TabLayout here is the app's own MyTabLayout.TabLayout class, so the layout's view must be
    // that class and not another tab widget.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_activity_keliu, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_activity_keliu, "field 'viewPager'", ViewPager.class);
    target.ivFabu = Utils.findRequiredViewAsType(source, R.id.iv_fragment_shengyiquan_fabu, "field 'ivFabu'", ImageView.class);
    // flTop is bound from the layoutContainer id, not from an id in the naming pattern the others
    // use.
    target.flTop = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'flTop'", FrameLayout.class);
    target.ivVisit = Utils.findRequiredViewAsType(source, R.id.iv_fragment_shengyiquan_visit, "field 'ivVisit'", ImageView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_wode_msgcount, "field 'tvMsgCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShengyiquanFragment target = this.target;
    // this.target is nulled before the fields are, so the guard above is what stops a repeated
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ivFabu = null;
    target.flTop = null;
    target.ivVisit = null;
    target.tvMsgCount = null;
  }
}
