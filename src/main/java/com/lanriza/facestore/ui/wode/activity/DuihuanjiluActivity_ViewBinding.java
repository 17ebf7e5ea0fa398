/*
 * Binds DuihuanjiluActivity's three header views by id and releases them on unbind. The
 * one-argument form searches the window's decor view, and each lookup requires the view to exist
 * and be of the named class.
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

public class DuihuanjiluActivity_ViewBinding implements Unbinder {
    private DuihuanjiluActivity target;

    @UiThread
    public DuihuanjiluActivity_ViewBinding(DuihuanjiluActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DuihuanjiluActivity_ViewBinding(DuihuanjiluActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DuihuanjiluActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw the exception above.
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
    }
}
