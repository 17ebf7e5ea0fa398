/*
 * Fills the view fields of JzCompanysActivity from a view tree and clears them again on unbind. A
 * constructor looks up fifteen views by resource id, casts each one to its field's declared type,
 * and stores the activity so that unbind can reach it. unbind nulls every field the constructor
 * set and drops the stored activity, so a binding can be undone only once.
 */
package com.lanriza.facestore.ui.shengyiquan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class JzCompanysActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled. The constructor sets it and unbind resets it to null, which
   * is how unbind detects a second call.
   */
  private JzCompanysActivity target;

  @UiThread
  public JzCompanysActivity_ViewBinding(JzCompanysActivity target) {
    // Uses the window's decor view as the search root. The activity's content view therefore has
    // to be in place before this runs, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JzCompanysActivity_ViewBinding(JzCompanysActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the source tree or the view is not of the
    // given class. The quoted text names the field in that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzcompanys_name, "field 'tvName'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzcompanys_addr, "field 'tvAddr'", TextView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzcompanys_person_name, "field 'tvPersonName'", TextView.class);
    target.tvPersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzcompanys_person_phone, "field 'tvPersonPhone'", TextView.class);
    target.lvTousu = Utils.findRequiredViewAsType(source, R.id.lv_activity_jzcompanys_person_tousu, "field 'lvTousu'", ListView.class);
    target.llAllTousu = Utils.findRequiredViewAsType(source, R.id.ll_activity_jzcompanys_alltousu, "field 'llAllTousu'", LinearLayout.class);
    target.tvAllTousu = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzcompanys_alltousu, "field 'tvAllTousu'", TextView.class);
    target.ivAllTousu = Utils.findRequiredViewAsType(source, R.id.iv_activity_jzcompanys_alltousu, "field 'ivAllTousu'", ImageView.class);
    target.lvFankui = Utils.findRequiredViewAsType(source, R.id.lv_activity_jzcompanys_person_fankui, "field 'lvFankui'", ListView.class);
    target.llAllFankui = Utils.findRequiredViewAsType(source, R.id.ll_activity_jzcompanys_allfankui, "field 'llAllFankui'", LinearLayout.class);
    target.tvAllFankui = Utils.findRequiredViewAsType(source, R.id.tv_activity_jzcompanys_allfankui, "field 'tvAllFankui'", TextView.class);
    target.ivAllFankui = Utils.findRequiredViewAsType(source, R.id.iv_activity_jzcompanys_allfankui, "field 'ivAllFankui'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JzCompanysActivity target = this.target;
    // Reading into a local before the check lets the fields below be cleared through that local
    // after this.target is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference keeps the activity from pointing at views of a released layout. The
    // list matches the fields set in the constructor.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.tvName = null;
    target.tvAddr = null;
    target.tvPersonName = null;
    target.tvPersonPhone = null;
    target.lvTousu = null;
    target.llAllTousu = null;
    target.tvAllTousu = null;
    target.ivAllTousu = null;
    target.lvFankui = null;
    target.llAllFankui = null;
    target.tvAllFankui = null;
    target.ivAllFankui = null;
  }
}
