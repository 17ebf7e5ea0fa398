/*
 * Assigns the seventeen views that TjPersonActivity marks with @BindView, looking each one up by
 * the id its annotation names, and clears them in unbind. The fields are written directly from
 * this class in the same package, so they cannot be private; findRequiredViewAsType throws when an
 * id is absent or has the wrong type, so every view setData touches is non-null once binding has
 * succeeded.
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

public class TjPersonActivity_ViewBinding implements Unbinder {
  private TjPersonActivity target;

  @UiThread
  public TjPersonActivity_ViewBinding(TjPersonActivity target) {
    // Using the decor view as the root searches the window's whole hierarchy, so the activity's
    // layout must already be set as its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TjPersonActivity_ViewBinding(TjPersonActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    // mTvRight must exist in the layout even though initData hides it at once; a missing id here
    // still makes binding fail.
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_activity_tjperson_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_activity_tjperson_sex, "field 'tvSex'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_activity_tjperson_date, "field 'tvDate'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_activity_tjperson_idcard, "field 'tvIdcard'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_activity_tjperson_addr, "field 'tvAddr'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_activity_tjperson_id, "field 'tvId'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_activity_tjperson_money, "field 'tvMoney'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_activity_tjperson_level, "field 'tvLevel'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_activity_tjperson_phone, "field 'tvPhone'", TextView.class);
    target.tvSound = Utils.findRequiredViewAsType(source, R.id.tv_activity_tjperson_sound, "field 'tvSound'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_activity_tjperson_height, "field 'tvHeight'", TextView.class);
    target.tvWidth = Utils.findRequiredViewAsType(source, R.id.tv_activity_tjperson_width, "field 'tvWidth'", TextView.class);
    target.tvFace = Utils.findRequiredViewAsType(source, R.id.tv_activity_tjperson_face, "field 'tvFace'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_activity_tjperson_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TjPersonActivity target = this.target;
    // unbind is one-shot: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so a setData call arriving
    // after unbind would fail on its first setText.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.tvName = null;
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
    target.tvContent = null;
  }
}
