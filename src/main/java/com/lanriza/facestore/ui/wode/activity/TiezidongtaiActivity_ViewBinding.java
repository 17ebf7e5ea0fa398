/*
 * Connects the fields of a TiezidongtaiActivity to the views in its layout, then releases them
 * again. Each lookup fails at once if a required id is missing or the view has another type.
 * unbind() clears the stored target before nulling the five fields, so it works only once.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds the list, refresh layout and header views; unbind() nulls them again.
 */
public class TiezidongtaiActivity_ViewBinding implements Unbinder {
  private TiezidongtaiActivity target;

  @UiThread
  public TiezidongtaiActivity_ViewBinding(TiezidongtaiActivity target) {
    // Searches the whole window content, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiezidongtaiActivity_ViewBinding(TiezidongtaiActivity target, View source) {
    // Kept so unbind() can find the same activity later; null here means the bindings are gone.
    this.target = target;

    target.mLvMain = Utils.findRequiredViewAsType(source, R.id.lv_view_first_one_bao, "field 'mLvMain'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_activity_shebeiguanli, "field 'refreshLayout'", RefreshLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiezidongtaiActivity target = this.target;
    // A second unbind() reaches this line, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvMain = null;
    target.refreshLayout = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
  }
}
