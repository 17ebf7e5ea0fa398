/*
 * Wires the info screen's views into GerenInfoActivity. Each field is looked up by its resource id
 * in a source view, cast to the declared widget type and stored on the activity, and unbind later
 * nulls every one of them. The binding keeps the activity until unbind, and a second unbind call
 * throws. Construction has to happen after the activity's content view is set, since the lookup
 * walks the existing view tree.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GerenInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the marker that the bindings were already
   * cleared.
   */
  private GerenInfoActivity target;

  @UiThread
  public GerenInfoActivity_ViewBinding(GerenInfoActivity target) {
    // Searches the whole window's decor view, so any id inside the activity's layout, header
    // included, is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GerenInfoActivity_ViewBinding(GerenInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is absent or the
    // view has another type. A layout change that drops or retypes one of these views therefore
    // stops the activity here rather than later with a null.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_righticon, "field 'mIvRight'", ImageView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_layout_head_righticon, "field 'mRlRight'", RelativeLayout.class);
    // The rows bound from here on are LinearLayouts, including mRlTelephone and mRlShimingrenzheng
    // despite their prefix; only mRlTouxiang is a RelativeLayout.
    target.mIvUsername = Utils.findRequiredViewAsType(source, R.id.rl_activity_gereninfo_username, "field 'mIvUsername'", LinearLayout.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.rl_activity_gereninfo_sex, "field 'mIvSex'", LinearLayout.class);
    target.mIvAge = Utils.findRequiredViewAsType(source, R.id.rl_activity_gereninfo_age, "field 'mIvAge'", LinearLayout.class);
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.rl_activity_gereninfo_phone, "field 'mIvPhone'", LinearLayout.class);
    target.mIvEmail = Utils.findRequiredViewAsType(source, R.id.rl_activity_gereninfo_email, "field 'mIvEmail'", LinearLayout.class);
    target.mIvRemarks = Utils.findRequiredViewAsType(source, R.id.rl_activity_gereninfo_remarks, "field 'mIvRemarks'", LinearLayout.class);
    target.mRlTouxiang = Utils.findRequiredViewAsType(source, R.id.rl_activity_gereninfo_touxiang, "field 'mRlTouxiang'", RelativeLayout.class);
    target.mRlTelephone = Utils.findRequiredViewAsType(source, R.id.rl_activity_gereninfo_telephone, "field 'mRlTelephone'", LinearLayout.class);
    target.mRlShimingrenzheng = Utils.findRequiredViewAsType(source, R.id.rl_activity_gereninfo_shimingrenzheng, "field 'mRlShimingrenzheng'", LinearLayout.class);
    // The avatar view must be the third-party CircleImageView, not a plain ImageView.
    target.mIvTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_activity_gereninfo_touxiang, "field 'mIvTouxiang'", CircleImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_activity_gereninfo_username, "field 'mTvUsername'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_activity_gereninfo_phone, "field 'mTvPhone'", TextView.class);
    target.mTvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_activity_gereninfo_telephone, "field 'mTvTelephone'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_activity_gereninfo_email, "field 'mTvEmail'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_activity_gereninfo_sex, "field 'mTvSex'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_activity_gereninfo_age, "field 'mTvAge'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_activity_gereninfo_remark, "field 'mTvRemark'", TextView.class);
    target.mTvShimingrenzheng = Utils.findRequiredViewAsType(source, R.id.tv_activity_gereninfo_shimingrenzheng, "field 'mTvShimingrenzheng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GerenInfoActivity target = this.target;
    // Unbinding twice is an error instead of a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer pins the activity, and any later
    // unbind hits the check above.
    this.target = null;

    // After this the activity's view fields read null, so code that runs after unbind must not
    // touch them.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mRlRight = null;
    target.mIvUsername = null;
    target.mIvSex = null;
    target.mIvAge = null;
    target.mIvPhone = null;
    target.mIvEmail = null;
    target.mIvRemarks = null;
    target.mRlTouxiang = null;
    target.mRlTelephone = null;
    target.mRlShimingrenzheng = null;
    target.mIvTouxiang = null;
    target.mTvUsername = null;
    target.mTvPhone = null;
    target.mTvTelephone = null;
    target.mTvEmail = null;
    target.mTvSex = null;
    target.mTvAge = null;
    target.mTvRemark = null;
    target.mTvShimingrenzheng = null;
  }
}
