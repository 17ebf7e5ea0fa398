/*
 * Binds the views of one KeliuFragment layout to that fragment's fields through ButterKnife, and
 * later releases them. The constructor looks up each view in the inflated root by resource id and
 * assigns it to the matching field. unbind() nulls those same fields. Constructing binds the
 * views, and unbind() must be called at most once afterwards.
 */
package com.lanriza.facestore.ui.keliu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class KeliuFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is kept so unbind() can reach the same fields, and it
   * becomes null once unbind() has run.
   */
  private KeliuFragment target;

  /**
   * Must run on the UI thread with the root view that holds every id below; if any id is missing,
   * the lookup throws and the fields assigned before it stay set.
   */
  @UiThread
  public KeliuFragment_ViewBinding(KeliuFragment target, View source) {
    this.target = target;

    // These three "tv" fields are looked up as LinearLayout, not TextView, so the field types in
    // the fragment and the layout elements must stay compatible with LinearLayout or the cast
    // fails here.
    target.tvJiankong = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keliu_jiankong, "field 'tvJiankong'", LinearLayout.class);
    target.tvFenxi = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keliu_fenxi, "field 'tvFenxi'", LinearLayout.class);
    target.tvJilu = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keliu_jilu, "field 'tvJilu'", LinearLayout.class);
    // The quoted field name is used only to build the error message when the id is absent or the
    // view has the wrong type.
    target.tvBlackcount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keliu_visitblackcount, "field 'tvBlackcount'", TextView.class);
    target.tvNewcount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keliu_visitnewcount, "field 'tvNewcount'", TextView.class);
    target.tvCustomercount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keliu_visitcustomercount, "field 'tvCustomercount'", TextView.class);
    target.tvVipcount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keliu_visitvipcount, "field 'tvVipcount'", TextView.class);
    target.tvDishonestcount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keliu_visitdishonestcount, "field 'tvDishonestcount'", TextView.class);
    target.tvSocietycount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keliu_visitsocietycount, "field 'tvSocietycount'", TextView.class);
    target.tvPotentialcount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keliu_visitpotentialcount, "field 'tvPotentialcount'", TextView.class);
    target.tvSalesmancount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keliu_visitsalesmancount, "field 'tvSalesmancount'", TextView.class);
    // The ll fields are container rows, one per visitor category, matching the count and
    // percentage text fields above and below.
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_fragment_keliu_normal, "field 'llNormal'", LinearLayout.class);
    target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_fragment_keliu_vip, "field 'llVip'", LinearLayout.class);
    target.llNew = Utils.findRequiredViewAsType(source, R.id.ll_fragment_keliu_new, "field 'llNew'", LinearLayout.class);
    target.llBlack = Utils.findRequiredViewAsType(source, R.id.ll_fragment_keliu_black, "field 'llBlack'", LinearLayout.class);
    target.llPotential = Utils.findRequiredViewAsType(source, R.id.ll_fragment_keliu_potential, "field 'llPotential'", LinearLayout.class);
    target.llSalesman = Utils.findRequiredViewAsType(source, R.id.ll_fragment_keliu_salesman, "field 'llSalesman'", LinearLayout.class);
    target.tvBlackPercentage = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keliu_black_percentage, "field 'tvBlackPercentage'", TextView.class);
    target.tvNewPercentage = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keliu_new_percentage, "field 'tvNewPercentage'", TextView.class);
    // tvCustomerPercentage is looked up under the normal_percentage id, not a customer-named one,
    // so renaming either side means editing this line.
    target.tvCustomerPercentage = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keliu_normal_percentage, "field 'tvCustomerPercentage'", TextView.class);
    target.tvVipPercentage = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keliu_vip_percentage, "field 'tvVipPercentage'", TextView.class);
    target.tvDishonestPercentage = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keliu_dishonest_percentage, "field 'tvDishonestPercentage'", TextView.class);
    target.tvSocietyPercentage = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keliu_society_percentage, "field 'tvSocietyPercentage'", TextView.class);
    target.tvPotentialPercentage = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keliu_potential_percentage, "field 'tvPotentialPercentage'", TextView.class);
    target.tvSalesmanPercentage = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keliu_salesman_percentage, "field 'tvSalesmanPercentage'", TextView.class);
    // tvOpen and llNeedOpen are bound last but follow the same must-exist rule as every other
    // lookup.
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keliu_open, "field 'tvOpen'", TextView.class);
    target.llNeedOpen = Utils.findRequiredViewAsType(source, R.id.ll_fragment_keliu_needopen, "field 'llNeedOpen'", LinearLayout.class);
  }

  /**
   * Releases every view reference so the fragment no longer holds the view hierarchy after its
   * views are gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    KeliuFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above even if nulling the
    // fields were interrupted.
    this.target = null;

    // Each field set in the constructor is nulled here; a field added there must also be added to
    // this list.
    target.tvJiankong = null;
    target.tvFenxi = null;
    target.tvJilu = null;
    target.tvBlackcount = null;
    target.tvNewcount = null;
    target.tvCustomercount = null;
    target.tvVipcount = null;
    target.tvDishonestcount = null;
    target.tvSocietycount = null;
    target.tvPotentialcount = null;
    target.tvSalesmancount = null;
    target.llNormal = null;
    target.llVip = null;
    target.llNew = null;
    target.llBlack = null;
    target.llPotential = null;
    target.llSalesman = null;
    target.tvBlackPercentage = null;
    target.tvNewPercentage = null;
    target.tvCustomerPercentage = null;
    target.tvVipPercentage = null;
    target.tvDishonestPercentage = null;
    target.tvSocietyPercentage = null;
    target.tvPotentialPercentage = null;
    target.tvSalesmanPercentage = null;
    target.tvOpen = null;
    target.llNeedOpen = null;
  }
}
