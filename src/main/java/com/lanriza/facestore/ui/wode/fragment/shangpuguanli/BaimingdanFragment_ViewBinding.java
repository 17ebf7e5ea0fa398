/*
 * Binds the whitelist fragment's list view and refresh layout by resource ID, throwing if either
 * is missing, and nulls both fields on unbind.
 */
package com.lanriza.facestore.ui.wode.fragment.shangpuguanli;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaimingdanFragment_ViewBinding implements Unbinder {
  private BaimingdanFragment target;

  /**
   * Both lookups must succeed before any fragment code uses these fields.
   */
  @UiThread
  public BaimingdanFragment_ViewBinding(BaimingdanFragment target, View source) {
    this.target = target;

    target.lvMain = Utils.findRequiredViewAsType(source, R.id.lv_view_first_two_bao, "field 'lvMain'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_baimingdan, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaimingdanFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMain = null;
    target.refreshLayout = null;
  }
}
