/*
 * Connects the traffic-breakdown fragment's views to its fields and later releases them. The
 * constructor looks up each view by id under the given root and stores it in the matching fragment
 * field. unbind then sets every one of those fields back to null. The two calls form a pair: bind
 * once when the fragment's view exists, and unbind once when that view goes away.
 */
package com.lanriza.facestore.ui.keliu.fragment.keliufenxi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class LiuliangqushiFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; it stays set until unbind, and null afterwards means
   * the bindings are already cleared.
   */
  private LiuliangqushiFragment target;

  /**
   * Must run on the UI thread once the fragment's layout is inflated, because every lookup
   * searches the source view tree and would fail on a root without these ids.
   */
  @UiThread
  public LiuliangqushiFragment_ViewBinding(LiuliangqushiFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent under source or the view has another type, so the
    // layout must contain all of these views; the quoted text names the field in that error.
    target.llUp = Utils.findRequiredViewAsType(source, R.id.ll_fragment_liuliangchengfen_up, "field 'llUp'", LinearLayout.class);
    target.svUp = Utils.findRequiredViewAsType(source, R.id.sv_fragment_liuliangchengfen_up, "field 'svUp'", HorizontalScrollView.class);
    target.tvBlackLine = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_black_line, "field 'tvBlackLine'", TextView.class);
    target.tvNewLine = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_new_line, "field 'tvNewLine'", TextView.class);
    target.tvVipLine = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_vip_line, "field 'tvVipLine'", TextView.class);
    target.tvNormalLine = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_normal_line, "field 'tvNormalLine'", TextView.class);
    target.tvSalesmanLine = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_salesman_line, "field 'tvSalesmanLine'", TextView.class);
    target.tvPotentialLine = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_potential_line, "field 'tvPotentialLine'", TextView.class);
    target.tvBlackPercentageBottom = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_black_percentage_bottom, "field 'tvBlackPercentageBottom'", TextView.class);
    target.tvNewPercentageBottom = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_new_percentage_bottom, "field 'tvNewPercentageBottom'", TextView.class);
    target.tvVipPercentageBottom = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_vip_percentage_bottom, "field 'tvVipPercentageBottom'", TextView.class);
    target.tvNormalPercentageBottom = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_normal_percentage_bottom, "field 'tvNormalPercentageBottom'", TextView.class);
    target.tvSalesmanPercentageBottom = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_salesman_percentage_bottom, "field 'tvSalesmanPercentageBottom'", TextView.class);
    target.tvPotentialPercentageBottom = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_potential_percentage_bottom, "field 'tvPotentialPercentageBottom'", TextView.class);
    // The count views mirror the line and percentage views above: one each for the same six
    // categories, in the same order.
    target.tvBlackCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_black_count, "field 'tvBlackCount'", TextView.class);
    target.tvNewCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_new_count, "field 'tvNewCount'", TextView.class);
    target.tvVipCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_vip_count, "field 'tvVipCount'", TextView.class);
    target.tvNormalCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_normal_count, "field 'tvNormalCount'", TextView.class);
    target.tvSalesmanCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_salesman_count, "field 'tvSalesmanCount'", TextView.class);
    target.tvPotentialCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_potential_count, "field 'tvPotentialCount'", TextView.class);
    // These two containers hold the with-data and no-data states, so the fragment can switch
    // between them.
    target.llHavedata = Utils.findRequiredViewAsType(source, R.id.ll_fragment_liuliangchengfen_havedata, "field 'llHavedata'", LinearLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_fragment_liuliangchengfen_nodata, "field 'llNodata'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_time, "field 'tvTime'", TextView.class);
  }

  /**
   * Clears every field the constructor set, so the fragment holds no views after its view is
   * destroyed; subclasses overriding this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiuliangqushiFragment target = this.target;
    // A second call fails here instead of silently doing nothing, which catches double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even a later failure cannot leave
    // this binding pointing at the fragment.
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added there must be cleared
    // here as well.
    target.llUp = null;
    target.svUp = null;
    target.tvBlackLine = null;
    target.tvNewLine = null;
    target.tvVipLine = null;
    target.tvNormalLine = null;
    target.tvSalesmanLine = null;
    target.tvPotentialLine = null;
    target.tvBlackPercentageBottom = null;
    target.tvNewPercentageBottom = null;
    target.tvVipPercentageBottom = null;
    target.tvNormalPercentageBottom = null;
    target.tvSalesmanPercentageBottom = null;
    target.tvPotentialPercentageBottom = null;
    target.tvBlackCount = null;
    target.tvNewCount = null;
    target.tvVipCount = null;
    target.tvNormalCount = null;
    target.tvSalesmanCount = null;
    target.tvPotentialCount = null;
    target.llHavedata = null;
    target.llNodata = null;
    target.tvTime = null;
  }
}
