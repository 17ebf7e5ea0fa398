/*
 * Looks up eleven views of NewBaimingdanActivity under a root view and stores each in the matching
 * activity field, then clears them all again in unbind. Every lookup is required, so a missing id
 * or a view of the wrong widget type stops binding with an exception that names the field. For
 * that reason the activity's layout must be in place before either constructor runs. unbind
 * returns the activity to a state with no view references and may be called only once per binding.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class NewBaimingdanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how unbind recognises that the
   * bindings were already cleared.
   */
  private NewBaimingdanActivity target;

  @UiThread
  public NewBaimingdanActivity_ViewBinding(NewBaimingdanActivity target) {
    // Uses the window's decor view as the search root, so views are found anywhere in the
    // activity's hierarchy, including the shared header views as well as the form.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBaimingdanActivity_ViewBinding(NewBaimingdanActivity target, View source) {
    this.target = target;

    target.mLlType = Utils.findRequiredViewAsType(source, R.id.ll_activity_newbaimingdan_type, "field 'mLlType'", LinearLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_activity_newbaimingdan_type, "field 'mTvType'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_activity_newbaimingdan_delete, "field 'mBtnDelete'", Button.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_activity_newbaimingdan_name, "field 'etName'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_activity_newbaimingdan_company, "field 'etCompany'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_activity_newbaimingdan_phone, "field 'etPhone'", EditText.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_activity_newbaimingdan_head, "field 'ivHead'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_activity_newbaimingdan_sex, "field 'tvSex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBaimingdanActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so the binding stops holding the activity even while
    // it is still clearing the references.
    this.target = null;

    target.mLlType = null;
    target.mTvType = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mBtnDelete = null;
    target.etName = null;
    target.etCompany = null;
    target.etPhone = null;
    target.ivHead = null;
    target.tvSex = null;
  }
}
