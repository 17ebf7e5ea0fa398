/*
 * Finds four views inside a fragment's inflated view and stores them in the fragment's fields.
 * unbind nulls them again. The caller must pass the fragment's own root view as source, because
 * each lookup is required and fails on an absent id or a wrong view type.
 */
package com.lanriza.facestore.ui.shengyiquan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ShengyiquanChildFragment_ViewBinding implements Unbinder {
  private ShengyiquanChildFragment target;

  @UiThread
  public ShengyiquanChildFragment_ViewBinding(ShengyiquanChildFragment target, View source) {
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_fragment_keliu_xin, "field 'emptyLayout'", LinearLayout.class);
    target.mSideslipListView = Utils.findRequiredViewAsType(source, R.id.lv_fragment_keliu_xin, "field 'mSideslipListView'", ListView.class);
    // RefreshLayout is an interface from the refresh library. The found view must implement it for
    // the type check to pass.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_keliuxin, "field 'refreshLayout'", RefreshLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keliu_xin, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShengyiquanChildFragment target = this.target;
    // Calling unbind twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.mSideslipListView = null;
    target.refreshLayout = null;
    target.tvHint = null;
  }
}
