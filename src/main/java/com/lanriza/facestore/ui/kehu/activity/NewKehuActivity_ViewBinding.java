/*
 * Connects NewKehuActivity's view fields to the views of its layout, and releases them again. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * accepts any root view, so the content view must be set before either runs. After binding, unbind
 * clears every field, and it may be called only once per binding.
 */
package com.lanriza.facestore.ui.kehu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class NewKehuActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. Setting it to null in unbind is how a second unbind is detected.
   */
  private NewKehuActivity target;

  @UiThread
  public NewKehuActivity_ViewBinding(NewKehuActivity target) {
    // Uses the decor view as the search root, so ids anywhere in the window are found, including
    // the shared head bar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewKehuActivity_ViewBinding(NewKehuActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, and the quoted field text appears in that error. So every id here must exist in
    // the layout with a matching widget type.
    target.ivHeadBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'ivHeadBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'tvHeadTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_activity_kehu_new_delete, "field 'mBtnDelete'", Button.class);

    target.llKehuType = Utils.findRequiredViewAsType(source, R.id.ll_activity_kehu_new_type, "field 'llKehuType'", LinearLayout.class);
    target.tvKehuType = Utils.findRequiredViewAsType(source, R.id.tv_activity_kehu_new_type, "field 'tvKehuType'", TextView.class);

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_activity_kehu_new_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_activity_kehu_new_phone, "field 'etPhone'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_activity_kehu_new_company, "field 'etCompany'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_activity_kehu_new_email, "field 'etEmail'", EditText.class);
    target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_activity_kehu_new_wechat, "field 'etWechat'", EditText.class);
    target.tvNationality = Utils.findRequiredViewAsType(source, R.id.tv_activity_kehu_new_nationality, "field 'tvNationality'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_activity_kehu_new_address, "field 'etAddress'", EditText.class);
    target.etMainbusiness = Utils.findRequiredViewAsType(source, R.id.et_activity_kehu_new_mainbusiness, "field 'etMainbusiness'", EditText.class);
    target.etWhatsapp = Utils.findRequiredViewAsType(source, R.id.et_activity_kehu_new_whatsapp, "field 'etWhatsapp'", EditText.class);
    target.rlHeadicon = Utils.findRequiredViewAsType(source, R.id.rl_activity_kehu_new_headicon, "field 'rlHeadicon'", RelativeLayout.class);
    target.ivHeadicon = Utils.findRequiredViewAsType(source, R.id.iv_activity_kehu_new_headicon, "field 'ivHeadicon'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_activity_kehu_new_sex, "field 'tvSex'", TextView.class);
    target.tvWhiteType = Utils.findRequiredViewAsType(source, R.id.tv_activity_kehu_new_whitetype, "field 'tvWhiteType'", TextView.class);
    target.llBecause = Utils.findRequiredViewAsType(source, R.id.ll_activity_kehu_new_because, "field 'llBecause'", LinearLayout.class);
    target.llWhiteType = Utils.findRequiredViewAsType(source, R.id.ll_activity_kehu_new_whitetype, "field 'llWhiteType'", LinearLayout.class);
    target.llFullInfo = Utils.findRequiredViewAsType(source, R.id.ll_activity_kehu_new_fullinfo, "field 'llFullInfo'", LinearLayout.class);
    target.etBecause = Utils.findRequiredViewAsType(source, R.id.et_activity_kehu_new_because, "field 'etBecause'", EditText.class);
    // pbWait is looked up as a RelativeLayout, so the layout element with this id must be a
    // RelativeLayout or a subclass of it.
    target.pbWait = Utils.findRequiredViewAsType(source, R.id.pb_activity_kehu_new_wait, "field 'pbWait'", RelativeLayout.class);

  }

  /**
   * CallSuper requires any subclass overriding unbind to call this implementation too.
   */
  @Override
  @CallSuper //方法声明注解，如果子类重写了该方法，那么其实现还需要被调用到。
  public void unbind() {
    NewKehuActivity target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding no longer holds the activity once unbind
    // returns.
    this.target = null;

    // Nulls every field the constructor set, so the activity keeps no references into the released
    // view hierarchy. Any field added to the constructor needs a matching line here.
    target.ivHeadBack = null;
    target.tvHeadTitle = null;
    target.mTvRight = null;
    target.mBtnDelete = null;
    target.llKehuType = null;
    target.tvKehuType = null;
    target.etName = null;
    target.etPhone = null;
    target.etCompany = null;
    target.etEmail = null;
    target.etWechat = null;
    target.tvNationality = null;
    target.etAddress = null;
    target.etMainbusiness = null;
    target.etWhatsapp = null;
    target.rlHeadicon = null;
    target.ivHeadicon = null;
    target.tvSex = null;
    target.tvWhiteType = null;
    target.llBecause = null;
    target.llWhiteType = null;
    target.llFullInfo = null;
    target.etBecause = null;
    target.pbWait = null;

  }
}
