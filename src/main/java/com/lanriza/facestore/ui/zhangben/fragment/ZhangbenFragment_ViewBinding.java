/*
 * Connects a ZhangbenFragment to the views of its inflated layout. The constructor looks up
 * twenty-one views by resource id in the given root and stores each one in a field of the
 * fragment. unbind later sets every one of those fields back to null. The binding keeps the
 * fragment reference between the two calls, so unbind must come after construction and can run
 * only once; a second call finds the reference already cleared and throws.
 */
package com.lanriza.facestore.ui.zhangben.fragment;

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

public class ZhangbenFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private ZhangbenFragment target;

  /**
   * Must run on the main thread, with source being a root view that contains every id below.
   * Utils.findRequiredViewAsType throws if an id is missing or its view is not of the requested
   * class, and names the field from the quoted description. A layout change that drops or retypes
   * one of these views therefore fails here rather than later.
   */
  @UiThread
  public ZhangbenFragment_ViewBinding(ZhangbenFragment target, View source) {
    this.target = target;

    // Each lookup writes straight into a fragment field, so those fields must not be private.
    target.tvLiushui = Utils.findRequiredViewAsType(source, R.id.tv_fragment_zhangben_liushui, "field 'tvLiushui'", RelativeLayout.class);
    target.btnJizhang = Utils.findRequiredViewAsType(source, R.id.btn_fragment_zhangben_jizhang, "field 'btnJizhang'", LinearLayout.class);
    target.rlJintian = Utils.findRequiredViewAsType(source, R.id.rl_fragment_zhangben_jintian, "field 'rlJintian'", RelativeLayout.class);
    target.rlBenzhou = Utils.findRequiredViewAsType(source, R.id.rl_fragment_zhangben_benzhou, "field 'rlBenzhou'", RelativeLayout.class);
    target.rlBenyue = Utils.findRequiredViewAsType(source, R.id.rl_fragment_zhangben_benyue, "field 'rlBenyue'", RelativeLayout.class);
    target.tvRiShou = Utils.findRequiredViewAsType(source, R.id.tv_fragment_zhangben_ri_shou, "field 'tvRiShou'", TextView.class);
    target.tvRiZhi = Utils.findRequiredViewAsType(source, R.id.tv_fragment_zhangben_ri_zhi, "field 'tvRiZhi'", TextView.class);
    target.tvZhouShou = Utils.findRequiredViewAsType(source, R.id.tv_fragment_zhangben_zhou_shou, "field 'tvZhouShou'", TextView.class);
    target.tvZhouZhi = Utils.findRequiredViewAsType(source, R.id.tv_fragment_zhangben_zhou_zhi, "field 'tvZhouZhi'", TextView.class);
    target.tvYueShou = Utils.findRequiredViewAsType(source, R.id.tv_fragment_zhangben_yue_shou, "field 'tvYueShou'", TextView.class);
    target.tvYueZhi = Utils.findRequiredViewAsType(source, R.id.tv_fragment_zhangben_yue_zhi, "field 'tvYueZhi'", TextView.class);
    target.tvMainShou = Utils.findRequiredViewAsType(source, R.id.tv_fragment_zhangben_main_shou, "field 'tvMainShou'", TextView.class);
    target.tvMainZhi = Utils.findRequiredViewAsType(source, R.id.tv_fragment_zhangben_main_zhi, "field 'tvMainZhi'", TextView.class);
    target.tvMainJieyu = Utils.findRequiredViewAsType(source, R.id.tv_fragment_zhangben_main_jieyu, "field 'tvMainJieyu'", TextView.class);
    target.tvMainDaishou = Utils.findRequiredViewAsType(source, R.id.tv_fragment_zhangben_main_daishou, "field 'tvMainDaishou'", TextView.class);
    target.tvDateZhou = Utils.findRequiredViewAsType(source, R.id.tv_fragment_zhangben_date_zhou, "field 'tvDateZhou'", TextView.class);
    target.tvDateYue = Utils.findRequiredViewAsType(source, R.id.tv_fragment_zhangben_date_yue, "field 'tvDateYue'", TextView.class);
    target.ivShowMoney = Utils.findRequiredViewAsType(source, R.id.iv_fragment_zhangben_jizhang_showmoney, "field 'ivShowMoney'", ImageView.class);
    target.llMainDate = Utils.findRequiredViewAsType(source, R.id.ll_fragment_zhangben_main_date, "field 'llMainDate'", LinearLayout.class);
    target.tvMainYear = Utils.findRequiredViewAsType(source, R.id.tv_fragment_zhangben_main_date_year, "field 'tvMainYear'", TextView.class);
    target.tvMainMonth = Utils.findRequiredViewAsType(source, R.id.tv_fragment_zhangben_main_date_month, "field 'tvMainMonth'", TextView.class);
  }

  /**
   * Subclasses that override this must call super so these fields are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZhangbenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any later call hits the check above; the
    // local copy keeps the fragment reachable for the rest of this method.
    this.target = null;

    target.tvLiushui = null;
    target.btnJizhang = null;
    target.rlJintian = null;
    target.rlBenzhou = null;
    target.rlBenyue = null;
    target.tvRiShou = null;
    target.tvRiZhi = null;
    target.tvZhouShou = null;
    target.tvZhouZhi = null;
    target.tvYueShou = null;
    target.tvYueZhi = null;
    target.tvMainShou = null;
    target.tvMainZhi = null;
    target.tvMainJieyu = null;
    target.tvMainDaishou = null;
    target.tvDateZhou = null;
    target.tvDateYue = null;
    target.ivShowMoney = null;
    target.llMainDate = null;
    target.tvMainYear = null;
    target.tvMainMonth = null;
  }
}
