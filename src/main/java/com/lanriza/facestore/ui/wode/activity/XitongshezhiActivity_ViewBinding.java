/*
 * Fills the ten view fields of XitongshezhiActivity from a view tree and clears them again. Each
 * lookup goes through Utils.findRequiredViewAsType, with the field name as a label for its error.
 * unbind nulls every field and the stored target, so a second unbind call throws.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class XitongshezhiActivity_ViewBinding implements Unbinder {
  private XitongshezhiActivity target;

  @UiThread
  public XitongshezhiActivity_ViewBinding(XitongshezhiActivity target) {
    // Looks the views up under the window's decor view, so each of the ten ids must already be in
    // the activity's view tree when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XitongshezhiActivity_ViewBinding(XitongshezhiActivity target, View source) {
    this.target = target;

    // Each id must be found under source as a view of the given class, or the lookup fails with an
    // error that names the field.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
    target.mLlExit = Utils.findRequiredViewAsType(source, R.id.ll_activity_xitongshezhi_exit, "field 'mLlExit'", LinearLayout.class);
    target.mLlAbout = Utils.findRequiredViewAsType(source, R.id.rl_activity_xitongshezhi_about, "field 'mLlAbout'", RelativeLayout.class);
    target.mRlAnquan = Utils.findRequiredViewAsType(source, R.id.rl_activity_xitongshezhi_zhanghaoyuanquan, "field 'mRlAnquan'", RelativeLayout.class);
    target.mRlShangshou = Utils.findRequiredViewAsType(source, R.id.rl_activity_xitongshezhi_kuaisushangshou, "field 'mRlShangshou'", RelativeLayout.class);
    target.mRlCheckUpdate = Utils.findRequiredViewAsType(source, R.id.rl_activity_xitongshezhi_check_update, "field 'mRlCheckUpdate'", RelativeLayout.class);
    target.mRlClearCache = Utils.findRequiredViewAsType(source, R.id.rl_activity_xitongshezhi_clear_cache, "field 'mRlClearCache'", RelativeLayout.class);
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_activity_xitongshezhi_cache_size, "field 'mTvCacheSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XitongshezhiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the check above and
    // throws instead of nulling fields again.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mLlExit = null;
    target.mLlAbout = null;
    target.mRlAnquan = null;
    target.mRlShangshou = null;
    target.mRlCheckUpdate = null;
    target.mRlClearCache = null;
    target.mTvCacheSize = null;
  }
}
