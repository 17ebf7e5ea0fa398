/*
 * Finds the fragment's task ListView and refresh layout by id under the given root view, assigns
 * them to its fields, and clears both on unbind. The caller supplies the root view. Because the
 * stored target is nulled first, unbinding twice throws IllegalStateException.
 */
package com.lanriza.facestore.ui.wode.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class RenwuFragment_ViewBinding implements Unbinder {
  private RenwuFragment target;

  @UiThread
  public RenwuFragment_ViewBinding(RenwuFragment target, View source) {
    this.target = target;

    // Required lookups, so a missing id or a view of the wrong type fails at bind time.
    target.mLvMain = Utils.findRequiredViewAsType(source, R.id.lv_view_first_one_bao, "field 'mLvMain'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_activity_shebeiguanli, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenwuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvMain = null;
    target.refreshLayout = null;
  }
}
