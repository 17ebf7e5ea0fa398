/*
 * Fills twenty-one view fields of TiezixiangqingActivity from a source view and clears them on
 * unbind; the activity owns the fields, and this object only keeps a reference to it until unbind.
 * Lookups use findRequiredViewAsType, so an id missing from the inflated hierarchy, or bound to a
 * view of another class, makes construction throw instead of leaving a null field.
 */
package com.lanriza.facestore.ui.shengyiquan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class TiezixiangqingActivity_ViewBinding implements Unbinder {
  private TiezixiangqingActivity target;

  @UiThread
  public TiezixiangqingActivity_ViewBinding(TiezixiangqingActivity target) {
    // The decor view root means every view in the window is searched, so the activity's content
    // view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiezixiangqingActivity_ViewBinding(TiezixiangqingActivity target, View source) {
    this.target = target;

    // mTvTitle here and tvTitle below hold different views bound by different ids, so setting text
    // on one does not change the other.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_righticon, "field 'mIvRight'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_activity_tiezixiangqing_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_activity_tiezixiangqing_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_tiezixiangqing_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_tiezixiangqing_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_activity_tiezixiangqing_content, "field 'tvContent'", TextView.class);
    target.ivImg1 = Utils.findRequiredViewAsType(source, R.id.iv_activity_tiezixiangqing_img1, "field 'ivImg1'", ImageView.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_activity_tiezixiangqing_img2, "field 'ivImg2'", ImageView.class);
    target.ivImg3 = Utils.findRequiredViewAsType(source, R.id.iv_activity_tiezixiangqing_img3, "field 'ivImg3'", ImageView.class);
    // findRequiredViewAsType checks the found view against ListView, so any ListView subclass
    // placed under this id in the layout also passes.
    target.mSideslipListView = Utils.findRequiredViewAsType(source, R.id.lv_activity_tiezixiangqing, "field 'mSideslipListView'", ListView.class);
    target.svMain = Utils.findRequiredViewAsType(source, R.id.sv_activity_tiezixiangqing, "field 'svMain'", ScrollView.class);
    // This id and the focus count id below carry a dialog_pinglun prefix but are still resolved
    // from the activity's source view, so those views must be present in the activity's own
    // hierarchy when binding runs.
    target.tvPinglun = Utils.findRequiredViewAsType(source, R.id.tv_dialog_pinglun_content, "field 'tvPinglun'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_activity_tiezixiangqing_more, "field 'tvMore'", TextView.class);
    target.llHide = Utils.findRequiredViewAsType(source, R.id.ll_activity_tiezixiangqing_hint, "field 'llHide'", LinearLayout.class);
    target.tvHide = Utils.findRequiredViewAsType(source, R.id.tv_activity_tiezixiangqing_hint, "field 'tvHide'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_activity_tiezixiangqing_main, "field 'llMain'", LinearLayout.class);
    target.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_dialog_pinglun_focusnum, "field 'tvFocusNum'", TextView.class);
    target.ivFocus = Utils.findRequiredViewAsType(source, R.id.iv_activity_tiezixiangqing_focus, "field 'ivFocus'", ImageView.class);
    target.ivFenxiang = Utils.findRequiredViewAsType(source, R.id.iv_activity_tiezixiangqing_fenxiang, "field 'ivFenxiang'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiezixiangqingActivity target = this.target;
    // Clearing target before nulling the fields makes unbind one-shot; afterwards the activity no
    // longer holds any of the bound views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.mSideslipListView = null;
    target.svMain = null;
    target.tvPinglun = null;
    target.tvMore = null;
    target.llHide = null;
    target.tvHide = null;
    target.llMain = null;
    target.tvFocusNum = null;
    target.ivFocus = null;
    target.ivFenxiang = null;
  }
}
