/*
 * Attaches ten views from XiaoxizhongxinActivity's layout (header items, three clickable rows and
 * their text views) to the activity's fields by id and expected type, and clears them again in
 * unbind. Lookups run against the decor view by default, or against any root passed in.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class XiaoxizhongxinActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private XiaoxizhongxinActivity target;

  @UiThread
  public XiaoxizhongxinActivity_ViewBinding(XiaoxizhongxinActivity target) {
    // Uses the window's root view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaoxizhongxinActivity_ViewBinding(XiaoxizhongxinActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here. The quoted field name only appears in
    // that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
    target.mLlDianpu = Utils.findRequiredViewAsType(source, R.id.ll_activity_xiaoxizhongxin_dianpudongtai, "field 'mLlDianpu'", LinearLayout.class);
    target.tvTieziName = Utils.findRequiredViewAsType(source, R.id.tv_activity_xiaoxizhongxin_name, "field 'tvTieziName'", TextView.class);
    target.tvTieziContent = Utils.findRequiredViewAsType(source, R.id.tv_activity_xiaoxizhongxin_content, "field 'tvTieziContent'", TextView.class);
    target.tvFocusContent = Utils.findRequiredViewAsType(source, R.id.tv_activity_xiaoxizhongxin_focus_content, "field 'tvFocusContent'", TextView.class);
    target.mLlTiezi = Utils.findRequiredViewAsType(source, R.id.ll_activity_xiaoxizhongxin_tiezidongtai, "field 'mLlTiezi'", LinearLayout.class);
    target.mLlGuanzhu = Utils.findRequiredViewAsType(source, R.id.ll_activity_xiaoxizhongxin_guanzhudongtai, "field 'mLlGuanzhu'", LinearLayout.class);
    target.tvDianpudongtai = Utils.findRequiredViewAsType(source, R.id.tv_activity_xiaoxizhongxin_dianpudongtai, "field 'tvDianpudongtai'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoxizhongxinActivity target = this.target;
    // A repeated unbind throws rather than nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field keeps the activity from holding the view tree after unbind.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mLlDianpu = null;
    target.tvTieziName = null;
    target.tvTieziContent = null;
    target.tvFocusContent = null;
    target.mLlTiezi = null;
    target.mLlGuanzhu = null;
    target.tvDianpudongtai = null;
  }
}
