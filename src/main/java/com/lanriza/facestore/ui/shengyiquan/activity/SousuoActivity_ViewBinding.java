/*
 * Looks up seven views of SousuoActivity by id and stores them in the activity's fields, then
 * nulls those fields again on unbind. Each lookup goes through findRequiredViewAsType, which
 * throws if the id is absent or the view has another type, so the layout must be in place before
 * construction.
 */
package com.lanriza.facestore.ui.shengyiquan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class SousuoActivity_ViewBinding implements Unbinder {
  private SousuoActivity target;

  @UiThread
  public SousuoActivity_ViewBinding(SousuoActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole window and the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SousuoActivity_ViewBinding(SousuoActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_activity_sousuo_back, "field 'tvBack'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClearText, "field 'ivClear'", ImageView.class);
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.ll_actvitiy_sousuo_second, "field 'llSecond'", LinearLayout.class);
    target.llKehu = Utils.findRequiredViewAsType(source, R.id.ll_activity_sousuo_kehu, "field 'llKehu'", LinearLayout.class);
    target.lvMain = Utils.findRequiredViewAsType(source, R.id.lv_activity_sousuo_main, "field 'lvMain'", ListView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_activity_sousuo_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SousuoActivity target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.etSearch = null;
    target.ivClear = null;
    target.llSecond = null;
    target.llKehu = null;
    target.lvMain = null;
    target.ivDelete = null;
  }
}
