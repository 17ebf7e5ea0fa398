/*
 * Binds the shop fragment's single list view by resource ID, throwing if it is missing, and clears
 * it on unbind.
 */
package com.lanriza.facestore.ui.wode.fragment.shangpuguanli;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class WodeshangpuFragment_ViewBinding implements Unbinder {
  private WodeshangpuFragment target;

  @UiThread
  public WodeshangpuFragment_ViewBinding(WodeshangpuFragment target, View source) {
    this.target = target;

    target.mLvShowOne = Utils.findRequiredViewAsType(source, R.id.lv_view_first_one_bao, "field 'mLvShowOne'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WodeshangpuFragment target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvShowOne = null;
  }
}
