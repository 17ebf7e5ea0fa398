/*
 * Fills the activity's @BindView fields from a view tree and clears them again. The one-argument
 * constructor uses the window's decor view as the root, so it must run after the content view is
 * set. Each lookup goes through Utils.findRequiredViewAsType, which is given the field name for
 * its error message. unbind nulls every field and drops target, so a second call throws
 * IllegalStateException.
 */
package com.lanriza.facestore.ui.kehu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.weight.MyTabLayout.TabLayout;

public class KehuxiangqingActivity_ViewBinding implements Unbinder {
  private KehuxiangqingActivity target;

  @UiThread
  public KehuxiangqingActivity_ViewBinding(KehuxiangqingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KehuxiangqingActivity_ViewBinding(KehuxiangqingActivity target, View source) {
    this.target = target;

    // Each id must exist in the tree and have the listed type; a missing or mismatched view fails
    // here, at bind time, rather than later when the field is used.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvEdit'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_activity_kehuxiangxing, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_activity_kehuxiangxing, "field 'viewPager'", ViewPager.class);
    target.tvPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_activity_kehuxiangqing_peoplename, "field 'tvPeopleName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_activity_kehuxiangqing_phone, "field 'tvPhone'", TextView.class);
    target.tvShenfen = Utils.findRequiredViewAsType(source, R.id.tv_activity_kehuxiangqing_shenfen, "field 'tvShenfen'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_activity_kehuxiangqing_sex, "field 'ivSex'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_activity_kehuxiangqing_head, "field 'ivHead'", ImageView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_activity_kehuxiangqing_phone, "field 'ivPhone'", ImageView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_activity_kehuxiangqing_message, "field 'ivMessage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KehuxiangqingActivity target = this.target;
    // target doubles as the bound flag: it is nulled before the fields are cleared, so any later
    // unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvEdit = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvPeopleName = null;
    target.tvPhone = null;
    target.tvShenfen = null;
    target.ivSex = null;
    target.ivHead = null;
    target.ivPhone = null;
    target.ivMessage = null;
  }
}
