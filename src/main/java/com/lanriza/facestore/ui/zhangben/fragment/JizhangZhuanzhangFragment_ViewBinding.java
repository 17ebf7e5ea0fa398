/*
 * Binds two views of JizhangZhuanzhangFragment by id with ButterKnife and nulls them in unbind,
 * which throws if called a second time.
 */
package com.lanriza.facestore.ui.zhangben.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class JizhangZhuanzhangFragment_ViewBinding implements Unbinder {
  private JizhangZhuanzhangFragment target;

  @UiThread
  public JizhangZhuanzhangFragment_ViewBinding(JizhangZhuanzhangFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, naming the field.
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_fragment_jizhang_zhuanzhang_edit, "field 'ivEdit'", ImageView.class);
    target.tvDaishou = Utils.findRequiredViewAsType(source, R.id.tv_fragment_jizhang_daishou_allmoney, "field 'tvDaishou'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JizhangZhuanzhangFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEdit = null;
    target.tvDaishou = null;
  }
}
