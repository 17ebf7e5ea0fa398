/*
 * Connects ten views of JizhangShouruFragment to their layout ids with ButterKnife. The
 * constructor looks each view up in source and writes it into the fragment's field, and unbind
 * nulls those same fields. The constructor needs the inflated layout as source. unbind works once,
 * and a second call throws.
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

public class JizhangShouruFragment_ViewBinding implements Unbinder {
  /**
   * This reference is held only so unbind can clear it; a null value means the binding is already
   * released.
   */
  private JizhangShouruFragment target;

  @UiThread
  public JizhangShouruFragment_ViewBinding(JizhangShouruFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view has another type. A layout that drops one of these ids therefore fails here at bind
    // time.
    target.llYunying = Utils.findRequiredViewAsType(source, R.id.ll_fragment_jizhang_shouru_yunyingshouru, "field 'llYunying'", LinearLayout.class);
    target.llZuping = Utils.findRequiredViewAsType(source, R.id.ll_fragment_jizhang_shouru_zupingshouru, "field 'llZuping'", LinearLayout.class);
    target.llQita = Utils.findRequiredViewAsType(source, R.id.ll_fragment_jizhang_shouru_qitashouru, "field 'llQita'", LinearLayout.class);
    target.llDaishou = Utils.findRequiredViewAsType(source, R.id.ll_fragment_jizhang_shouru_daishouzhangkuan, "field 'llDaishou'", LinearLayout.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_fragment_jizhang_shouru_type, "field 'ivType'", ImageView.class);
    target.ivBottom1 = Utils.findRequiredViewAsType(source, R.id.iv_fragment_jizhang_shouru_type_bottom1, "field 'ivBottom1'", ImageView.class);
    target.ivBottom2 = Utils.findRequiredViewAsType(source, R.id.iv_fragment_jizhang_shouru_type_bottom2, "field 'ivBottom2'", ImageView.class);
    target.ivBottom3 = Utils.findRequiredViewAsType(source, R.id.iv_fragment_jizhang_shouru_type_bottom3, "field 'ivBottom3'", ImageView.class);
    target.ivBottom4 = Utils.findRequiredViewAsType(source, R.id.iv_fragment_jizhang_shouru_type_bottom4, "field 'ivBottom4'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_fragment_jizhang_shouru_edit, "field 'ivEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JizhangShouruFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields, so a repeated unbind hits the check above and
    // throws.
    this.target = null;

    // Nulling the fields keeps the fragment from holding its views after unbinding.
    target.llYunying = null;
    target.llZuping = null;
    target.llQita = null;
    target.llDaishou = null;
    target.ivType = null;
    target.ivBottom1 = null;
    target.ivBottom2 = null;
    target.ivBottom3 = null;
    target.ivBottom4 = null;
    target.ivEdit = null;
  }
}
