/*
 * Binds the profile screen's views into the fields of a WodeFragment and later releases them, so
 * the fragment can use those fields only between the construction of this object and its unbind
 * call. The constructor looks up each view by resource ID inside the inflated source view and
 * stores it in the matching target field. unbind nulls the same set of fields. Both methods must
 * stay in step: a field added to one list and not the other is either never filled or kept after
 * the views are gone.
 */
package com.lanriza.facestore.ui.wode.fragment;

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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Butter Knife's Unbinder, so whoever creates this object holds it and calls unbind
 * once, when the fragment's view is torn down.
 */
public class WodeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value is how unbind detects a second call.
   */
  private WodeFragment target;

  /**
   * Must run on the main thread, as it touches views. Each lookup is required: if an ID is absent
   * from source, Butter Knife throws IllegalStateException naming the quoted field, so a layout
   * change that drops one of these IDs fails here instead of leaving a null field.
   */
  @UiThread
  public WodeFragment_ViewBinding(WodeFragment target, View source) {
    this.target = target;

    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_fragment_wode_head, "field 'mIvHead'", CircleImageView.class);
    target.mRlEnter = Utils.findRequiredViewAsType(source, R.id.rl_fragment_wode_enter, "field 'mRlEnter'", RelativeLayout.class);
    target.mLlShangpuEnter = Utils.findRequiredViewAsType(source, R.id.ll_fragment_wode_dianpu_enter, "field 'mLlShangpuEnter'", LinearLayout.class);
    target.mLlShebeiEnter = Utils.findRequiredViewAsType(source, R.id.ll_fragment_wode_shebei_enter, "field 'mLlShebeiEnter'", LinearLayout.class);
    // The view under this ID is cast to ImageView, so the layout must declare that type there or
    // the cast check fails.
    target.mLlXitongEnter = Utils.findRequiredViewAsType(source, R.id.rl_fragment_wode_xitongshezhi, "field 'mLlXitongEnter'", ImageView.class);
    target.mLlTuijian = Utils.findRequiredViewAsType(source, R.id.rl_fragment_wode_tuijian, "field 'mLlTuijian'", LinearLayout.class);
    target.mRlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_fragment_wode_feedback, "field 'mRlFeedback'", RelativeLayout.class);
    target.mRlVip = Utils.findRequiredViewAsType(source, R.id.rl_fragment_wode_vip, "field 'mRlVip'", RelativeLayout.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_fragment_wode_username, "field 'mTvUsername'", TextView.class);
    target.mRlXiaoxi = Utils.findRequiredViewAsType(source, R.id.ll_fragment_wode_xiaoxi_enter, "field 'mRlXiaoxi'", RelativeLayout.class);
    target.mTvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_wode_msgcount, "field 'mTvMsgCount'", TextView.class);
    target.mLlTiezi = Utils.findRequiredViewAsType(source, R.id.ll_fragment_wode_tiezi, "field 'mLlTiezi'", LinearLayout.class);
    target.mLlPinglun = Utils.findRequiredViewAsType(source, R.id.ll_fragment_wode_pinglun, "field 'mLlPinglun'", LinearLayout.class);
    target.mLlGuanzhu = Utils.findRequiredViewAsType(source, R.id.ll_fragment_wode_guanzhu, "field 'mLlGuanzhu'", LinearLayout.class);
    target.mLlShiming = Utils.findRequiredViewAsType(source, R.id.ll_fragment_wode_shimingrenzheng, "field 'mLlShiming'", LinearLayout.class);
    target.mTvShiming = Utils.findRequiredViewAsType(source, R.id.tv_fragment_wode_shimingrenzheng, "field 'mTvShiming'", TextView.class);
    target.mTvRenwuCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_wode_renwucount, "field 'mTvRenwuCount'", TextView.class);
    target.mTvJifenCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_wode_jifencount, "field 'mTvJifenCount'", TextView.class);
    target.mLlRenwu = Utils.findRequiredViewAsType(source, R.id.ll_fragment_wode_renwu, "field 'mLlRenwu'", LinearLayout.class);
    target.mLlJifen = Utils.findRequiredViewAsType(source, R.id.ll_fragment_wode_jifen, "field 'mLlJifen'", LinearLayout.class);
    target.mRlRenwu = Utils.findRequiredViewAsType(source, R.id.rl_fragment_wode_renwu, "field 'mRlRenwu'", RelativeLayout.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_fragment_wode_vip, "field 'mIvVip'", ImageView.class);
    target.mTvNormalBg = Utils.findRequiredViewAsType(source, R.id.tv_fragment_wode_normal_bg, "field 'mTvNormalBg'", TextView.class);
    target.mTvVipBg = Utils.findRequiredViewAsType(source, R.id.tv_fragment_wode_vip_bg, "field 'mTvVipBg'", TextView.class);
    target.mIvVipBg = Utils.findRequiredViewAsType(source, R.id.iv_fragment_wode_vip_bg, "field 'mIvVipBg'", ImageView.class);
    target.mIvVipBottom = Utils.findRequiredViewAsType(source, R.id.iv_fragment_wode_vip_bottom, "field 'mIvVipBottom'", ImageView.class);
    target.mTvVipBottom = Utils.findRequiredViewAsType(source, R.id.tv_fragment_wode_vip_bottom, "field 'mTvVipBottom'", TextView.class);
    // Untyped lookup, so mView is a plain View and no cast is checked.
    target.mView = Utils.findRequiredView(source, R.id.view_fragment_wode, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WodeFragment target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object no longer holds the fragment, and so the guard
    // above trips on any later call.
    this.target = null;

    target.mIvHead = null;
    target.mRlEnter = null;
    target.mLlShangpuEnter = null;
    target.mLlShebeiEnter = null;
    target.mLlXitongEnter = null;
    target.mLlTuijian = null;
    target.mRlFeedback = null;
    target.mRlVip = null;
    target.mTvUsername = null;
    target.mRlXiaoxi = null;
    target.mTvMsgCount = null;
    target.mLlTiezi = null;
    target.mLlPinglun = null;
    target.mLlGuanzhu = null;
    target.mLlShiming = null;
    target.mTvShiming = null;
    target.mTvRenwuCount = null;
    target.mTvJifenCount = null;
    target.mLlRenwu = null;
    target.mLlJifen = null;
    target.mRlRenwu = null;
    target.mIvVip = null;
    target.mTvNormalBg = null;
    target.mTvVipBg = null;
    target.mIvVipBg = null;
    target.mIvVipBottom = null;
    target.mTvVipBottom = null;
    target.mView = null;
  }
}
