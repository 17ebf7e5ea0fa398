/*
 * Binds the fragment's four annotated view fields by id from the inflated layout in the
 * constructor, and nulls them again in unbind.
 */
package com.lanriza.facestore.ui.kehu.fragment.Kehuxiangqing;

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

public class LaifangxinxiFragment_ViewBinding implements Unbinder {
  private LaifangxinxiFragment target;

  @UiThread
  public LaifangxinxiFragment_ViewBinding(LaifangxinxiFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and names
    // the field in the message.
    target.lvMain = Utils.findRequiredViewAsType(source, R.id.lv_fragment_laifangxinxi, "field 'lvMain'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_laifangjilu, "field 'refreshLayout'", RefreshLayout.class);
    target.tvVisitCount = Utils.findRequiredViewAsType(source, R.id.tv_laifangxinxi_fvisitCount, "field 'tvVisitCount'", TextView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_fragment_laifangjilu_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaifangxinxiFragment target = this.target;
    // Bindings can be cleared only once. A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMain = null;
    target.refreshLayout = null;
    target.tvVisitCount = null;
    target.llNodata = null;
  }
}
