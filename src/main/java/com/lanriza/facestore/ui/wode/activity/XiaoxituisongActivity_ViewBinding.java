/*
 * Looks up XiaoxituisongActivity's header views, a status label, a clickable row and eight
 * SwitchCompat toggles in a view tree, and stores them in the activity's package-visible fields.
 * The one-argument constructor hands the window's decor view to the two-argument one, so every
 * lookup runs against a single root. unbind later nulls the same fields. Each binding instance can
 * be unbound only once.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class XiaoxituisongActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  private XiaoxituisongActivity target;

  @UiThread
  public XiaoxituisongActivity_ViewBinding(XiaoxituisongActivity target) {
    // The decor view is the window's root, so ids anywhere in the activity's content can be found.
    // The layout must already be set when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaoxituisongActivity_ViewBinding(XiaoxituisongActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted field text only feeds that error message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
    target.mTvIsOpen = Utils.findRequiredViewAsType(source, R.id.tv_activity_xiaoxituisong_isopen, "field 'mTvIsOpen'", TextView.class);
    target.mLlGotoSetting = Utils.findRequiredViewAsType(source, R.id.ll_activity_xiaoxituisong_gotosetting, "field 'mLlGotoSetting'", LinearLayout.class);
    // The eight switches follow the same pattern. A layout missing any of them fails here at bind
    // time rather than later on first use.
    target.switchVip = Utils.findRequiredViewAsType(source, R.id.switch_activity_xiaoxituisong_vip, "field 'switchVip'", SwitchCompat.class);
    target.switchCommon = Utils.findRequiredViewAsType(source, R.id.switch_activity_xiaoxituisong_common, "field 'switchCommon'", SwitchCompat.class);
    target.switchNew = Utils.findRequiredViewAsType(source, R.id.switch_activity_xiaoxituisong_new, "field 'switchNew'", SwitchCompat.class);
    target.switchSuspect = Utils.findRequiredViewAsType(source, R.id.switch_activity_xiaoxituisong_suspect, "field 'switchSuspect'", SwitchCompat.class);
    target.switchPost = Utils.findRequiredViewAsType(source, R.id.switch_activity_xiaoxituisong_post, "field 'switchPost'", SwitchCompat.class);
    target.switchFocus = Utils.findRequiredViewAsType(source, R.id.switch_activity_xiaoxituisong_focus, "field 'switchFocus'", SwitchCompat.class);
    target.switchPotential = Utils.findRequiredViewAsType(source, R.id.switch_activity_xiaoxituisong_potential, "field 'switchPotential'", SwitchCompat.class);
    target.switchSalesman = Utils.findRequiredViewAsType(source, R.id.switch_activity_xiaoxituisong_salesman, "field 'switchSalesman'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoxituisongActivity target = this.target;
    // A second unbind call finds the reference already nulled and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so the view tree is no
    // longer reachable through it.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvIsOpen = null;
    target.mLlGotoSetting = null;
    target.switchVip = null;
    target.switchCommon = null;
    target.switchNew = null;
    target.switchSuspect = null;
    target.switchPost = null;
    target.switchFocus = null;
    target.switchPotential = null;
    target.switchSalesman = null;
  }
}
