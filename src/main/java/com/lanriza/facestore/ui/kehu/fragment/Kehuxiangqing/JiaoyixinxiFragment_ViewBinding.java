/*
 * Connects JiaoyixinxiFragment to its layout. The constructor finds the list, the refresh layout
 * and the empty-data panel in source by id and stores them in the fragment's fields, and unbind
 * clears them again.
 */
package com.lanriza.facestore.ui.kehu.fragment.Kehuxiangqing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class JiaoyixinxiFragment_ViewBinding implements Unbinder {
  private JiaoyixinxiFragment target;

  @UiThread
  public JiaoyixinxiFragment_ViewBinding(JiaoyixinxiFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.lvMain = Utils.findRequiredViewAsType(source, R.id.lv_fragment_jiaoyixinxi, "field 'lvMain'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_jiaoyixinxi, "field 'refreshLayout'", RefreshLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_fragment_jiaoyixinxi_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaoyixinxiFragment target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMain = null;
    target.refreshLayout = null;
    target.llNodata = null;
  }
}
