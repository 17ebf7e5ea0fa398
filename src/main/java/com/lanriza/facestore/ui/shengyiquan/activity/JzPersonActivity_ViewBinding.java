/*
 * Connects the twenty-eight view fields of JzPersonActivity to the views with matching resource
 * ids, and later disconnects them. Construction takes either an explicit root view or, by default,
 * the activity window's decor view, looks up every id and assigns it with a checked cast. unbind
 * reverses this by nulling the same fields and the stored activity; calling it twice throws
 * IllegalStateException.
 */
package com.lanriza.facestore.ui.shengyiquan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class JzPersonActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It is non-null from construction until unbind, whose first step tests it for
   * null to reject a repeated call.
   */
  private JzPersonActivity target;

  @UiThread
  public JzPersonActivity_ViewBinding(JzPersonActivity target) {
    // Defaults the root to the decor view, which holds the content only after the activity has set
    // its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JzPersonActivity_ViewBinding(JzPersonActivity target, View source) {
    this.target = target;

    // Each field must resolve or construction fails. findRequiredViewAsType throws if the id is
    // not under source or the view cannot be cast to the class given, and the quoted field name
    // goes into that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
    // The order of lookups differs from the field order in the activity; only the pairing of id to
    // field matters.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_name, "field 'tvName'", TextView.class);
    target.tvOldName = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_old_name, "field 'tvOldName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_sex, "field 'tvSex'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_date, "field 'tvDate'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_idcard, "field 'tvIdcard'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_addr, "field 'tvAddr'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_id, "field 'tvId'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_money, "field 'tvMoney'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_level, "field 'tvLevel'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_phone, "field 'tvPhone'", TextView.class);
    target.tvSound = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_sound, "field 'tvSound'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_height, "field 'tvHeight'", TextView.class);
    target.tvWidth = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_width, "field 'tvWidth'", TextView.class);
    target.tvFace = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_face, "field 'tvFace'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_body, "field 'tvBody'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_title, "field 'tvTitle'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyAddr = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_company_addr, "field 'tvCompanyAddr'", TextView.class);
    target.tvCompanyTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_company_time, "field 'tvCompanyTime'", TextView.class);
    target.tvCompanyMoney = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_company_money, "field 'tvCompanyMoney'", TextView.class);
    target.tvCompanyCount = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_company_count, "field 'tvCompanyCount'", TextView.class);
    target.tvRegisterId = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_register_id, "field 'tvRegisterId'", TextView.class);
    target.tvRegisterType = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_register_type, "field 'tvRegisterType'", TextView.class);
    target.tvCompanyId = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzperson_company_idcard, "field 'tvCompanyId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JzPersonActivity target = this.target;
    // A second unbind ends here with an exception instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity; the local copy is
    // used for the rest of the method.
    this.target = null;

    // Every field set in the constructor is nulled here, so views from this layout are no longer
    // reachable through the activity. Reading one after unbind yields null.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.tvName = null;
    target.tvOldName = null;
    target.tvSex = null;
    target.tvDate = null;
    target.tvIdcard = null;
    target.tvAddr = null;
    target.tvId = null;
    target.tvMoney = null;
    target.tvLevel = null;
    target.tvPhone = null;
    target.tvSound = null;
    target.tvHeight = null;
    target.tvWidth = null;
    target.tvFace = null;
    target.tvBody = null;
    target.tvContent = null;
    target.tvTitle = null;
    target.tvCompanyName = null;
    target.tvCompanyAddr = null;
    target.tvCompanyTime = null;
    target.tvCompanyMoney = null;
    target.tvCompanyCount = null;
    target.tvRegisterId = null;
    target.tvRegisterType = null;
    target.tvCompanyId = null;
  }
}
