/*
 * Butter Knife binding for PingjiaFragment: the constructor finds five required views in the
 * inflated layout and assigns them to the fragment's fields, and unbind clears those fields again.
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

public class PingjiaFragment_ViewBinding implements Unbinder {
  private PingjiaFragment target;

  @UiThread
  public PingjiaFragment_ViewBinding(PingjiaFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.lvMain = Utils.findRequiredViewAsType(source, R.id.lv_fragment_pingjia, "field 'lvMain'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_pingjia, "field 'refreshLayout'", RefreshLayout.class);
    target.ivPingjia = Utils.findRequiredViewAsType(source, R.id.iv_fragment_pingjia_pingjia, "field 'ivPingjia'", TextView.class);
    target.mTvGood = Utils.findRequiredViewAsType(source, R.id.iv_fragment_pingjia_good, "field 'mTvGood'", TextView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_fragment_pingjia_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PingjiaFragment target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMain = null;
    target.refreshLayout = null;
    target.ivPingjia = null;
    target.mTvGood = null;
    target.llNodata = null;
  }
}
