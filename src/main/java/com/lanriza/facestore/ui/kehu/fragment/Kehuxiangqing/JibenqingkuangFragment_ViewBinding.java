/*
 * Connects JibenqingkuangFragment to its layout. The constructor finds the ten customer-info text
 * views in source by id and assigns them to the fragment's fields, and unbind sets them to null.
 * The recycler view is not bound here; the fragment looks it up itself in initViews.
 */
package com.lanriza.facestore.ui.kehu.fragment.Kehuxiangqing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class JibenqingkuangFragment_ViewBinding implements Unbinder {
  private JibenqingkuangFragment target;

  @UiThread
  public JibenqingkuangFragment_ViewBinding(JibenqingkuangFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view that is not a TextView, throws with the
    // quoted field name in the message. These fields must be bound before RefreshData runs, since
    // it writes to all of them.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_jibenqingkuang_fcompany, "field 'tvCompany'", TextView.class);
    target.tvVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_jibenqingkuang_fvisittime, "field 'tvVisitTime'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_jibenqingkuang_femail, "field 'tvEmail'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_jibenqingkuang_fwechat, "field 'tvWechat'", TextView.class);
    target.tvFnationality = Utils.findRequiredViewAsType(source, R.id.tv_jibenqingkuang_fnationality, "field 'tvFnationality'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_jibenqingkuang_faddress, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_jibenqingkuang_fphone, "field 'tvPhone'", TextView.class);
    target.tvMainBusiness = Utils.findRequiredViewAsType(source, R.id.tv_jibenqingkuang_fmainbusiness, "field 'tvMainBusiness'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_jibenqingkuang_fcreatetime, "field 'tvCreateTime'", TextView.class);
    target.tvWhatsapp = Utils.findRequiredViewAsType(source, R.id.tv_jibenqingkuang_fwhatsapp, "field 'tvWhatsapp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JibenqingkuangFragment target = this.target;
    // target doubles as the bound flag, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's text view fields are null, so RefreshData must not be called once
    // unbind has run.
    target.tvCompany = null;
    target.tvVisitTime = null;
    target.tvEmail = null;
    target.tvWechat = null;
    target.tvFnationality = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvMainBusiness = null;
    target.tvCreateTime = null;
    target.tvWhatsapp = null;
  }
}
