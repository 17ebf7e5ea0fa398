/*
 * Binds the white-list detail screen's header back icon, title and edit text, plus its name, type,
 * phone and company texts and head image, to the activity's fields. Construction resolves each
 * view once under the given root, and unbind nulls them all. Both must run on the UI thread.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class BaimingdanxiangqingActivity_ViewBinding implements Unbinder {
  private BaimingdanxiangqingActivity target;

  @UiThread
  public BaimingdanxiangqingActivity_ViewBinding(BaimingdanxiangqingActivity target) {
    // Looks views up under the window's decor view, which holds content only after the activity
    // has set its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaimingdanxiangqingActivity_ViewBinding(BaimingdanxiangqingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong widget type, and names the field in
    // the message, so a layout change surfaces at bind time.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvEdit'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_activity_baimingdanxiangqing_name, "field 'mTvName'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_activity_baimingdanxiangqing_type, "field 'mTvType'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_activity_baimingdanxiangqing_phone, "field 'mTvPhone'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_activity_newbaimingdan_company, "field 'mTvCompany'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_activity_baimingdanxiangqing_head, "field 'mIvHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaimingdanxiangqingActivity target = this.target;
    // target doubles as the bound flag: after one unbind it is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvEdit = null;
    target.mTvName = null;
    target.mTvType = null;
    target.mTvPhone = null;
    target.mTvCompany = null;
    target.mIvHead = null;
  }
}
