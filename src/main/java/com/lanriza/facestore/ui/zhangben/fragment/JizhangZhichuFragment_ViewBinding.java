/*
 * Assigns eight views of JizhangZhichuFragment from their layout ids with ButterKnife and clears
 * them in unbind. Binding requires the inflated layout. unbind may be called only once, because a
 * repeat call throws.
 */
package com.lanriza.facestore.ui.zhangben.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class JizhangZhichuFragment_ViewBinding implements Unbinder {
  /**
   * A null value here marks the binding as already released.
   */
  private JizhangZhichuFragment target;

  @UiThread
  public JizhangZhichuFragment_ViewBinding(JizhangZhichuFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view type differs, so
    // layout mismatches surface at bind time.
    target.llJinhuo = Utils.findRequiredViewAsType(source, R.id.ll_fragment_jizhang_zhichu_jinhuozhichu, "field 'llJinhuo'", LinearLayout.class);
    target.llYuangong = Utils.findRequiredViewAsType(source, R.id.ll_fragment_jizhang_zhichu_yuangongzhichu, "field 'llYuangong'", LinearLayout.class);
    target.llQita = Utils.findRequiredViewAsType(source, R.id.ll_fragment_jizhang_zhichu_qitazhichu, "field 'llQita'", LinearLayout.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_fragment_jizhang_zhichu_type, "field 'ivType'", ImageView.class);
    target.ivBottom1 = Utils.findRequiredViewAsType(source, R.id.iv_fragment_jizhang_zhichu_type_bottom1, "field 'ivBottom1'", ImageView.class);
    target.ivBottom2 = Utils.findRequiredViewAsType(source, R.id.iv_fragment_jizhang_zhichu_type_bottom2, "field 'ivBottom2'", ImageView.class);
    target.ivBottom3 = Utils.findRequiredViewAsType(source, R.id.iv_fragment_jizhang_zhichu_type_bottom3, "field 'ivBottom3'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_fragment_jizhang_zhichu_edit, "field 'ivEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JizhangZhichuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind throw at the check above.
    this.target = null;

    // Nulling the fields releases the fragment's hold on the views.
    target.llJinhuo = null;
    target.llYuangong = null;
    target.llQita = null;
    target.ivType = null;
    target.ivBottom1 = null;
    target.ivBottom2 = null;
    target.ivBottom3 = null;
    target.ivEdit = null;
  }
}
