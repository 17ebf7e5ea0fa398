/*
 * Connects the fragment's @BindView fields to views in its layout and later releases them. The
 * constructor looks up each id in source, checks the view's type and stores the view on the
 * target. The quoted field text goes into the error ButterKnife raises when a view is missing or
 * has the wrong type. unbind first clears target and then nulls every field, so a second call
 * throws.
 */
package com.lanriza.facestore.ui.keliu.fragment.keliufenxi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

/**
 * Holds the fragment only between construction and unbind.
 */
public class LiuliangchengfenFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a repeated call.
   */
  private LiuliangchengfenFragment target;

  /**
   * Must run on the UI thread, as the annotation states, and source must already contain every
   * listed id.
   */
  @UiThread
  public LiuliangchengfenFragment_ViewBinding(LiuliangchengfenFragment target, View source) {
    this.target = target;

    // Each lookup throws at once if its id is absent or is not a TextView, so a layout missing any
    // bar, percentage or count view fails here rather than later during drawing.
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
    target.tvBlackCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_black_count, "field 'tvBlackCount'", TextView.class);
    target.tvNewCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_new_count, "field 'tvNewCount'", TextView.class);
    target.tvVipCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_vip_count, "field 'tvVipCount'", TextView.class);
    target.tvNormalCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_normal_count, "field 'tvNormalCount'", TextView.class);
    target.tvSalesmanCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_salesman_count, "field 'tvSalesmanCount'", TextView.class);
    target.tvPotentialCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_potential_count, "field 'tvPotentialCount'", TextView.class);
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_all_count, "field 'tvAllCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_fragment_liuliangchengfen_time, "field 'tvTime'", TextView.class);
    // The two panels that the fragment switches between for data and no data are bound as
    // LinearLayouts, matching their field types.
    target.llHavedata = Utils.findRequiredViewAsType(source, R.id.ll_fragment_liuliangchengfen_havedata, "field 'llHavedata'", LinearLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_fragment_liuliangchengfen_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiuliangchengfenFragment target = this.target;
    // Checked before anything else, so a second unbind fails instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's views are null, so its drawing methods must not run
    // after unbind.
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
    target.tvAllCount = null;
    target.tvTime = null;
    target.llHavedata = null;
    target.llNodata = null;
  }
}
