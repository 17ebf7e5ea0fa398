/*
 * Binds the seven annotated view fields of ChooseHeadicon to views looked up by id and clears them
 * again on unbind. Each lookup fails at once if a view is missing or has the wrong type.
 */
package com.lanriza.facestore.ui.kehu.activity;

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
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ChooseHeadicon_ViewBinding implements Unbinder {
    private ChooseHeadicon target;

    @UiThread
    public ChooseHeadicon_ViewBinding(ChooseHeadicon target) {
        // With no root given, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseHeadicon_ViewBinding(ChooseHeadicon target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found or the view cannot be cast. The
        // string names the field in that error.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
        target.mIvNew = Utils.findRequiredViewAsType(source, R.id.iv_activity_chooseheadicon_new, "field 'mIvNew'", ImageView.class);
        target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_activity_chooseheadicon_date, "field 'mLlDate'", LinearLayout.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_keliuxin, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseHeadicon target = this.target;
        // Clearing target makes a second unbind throw here instead of silently nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mIvNew = null;
        target.mLlDate = null;
        target.gridView = null;
        target.refreshLayout = null;
    }
}
