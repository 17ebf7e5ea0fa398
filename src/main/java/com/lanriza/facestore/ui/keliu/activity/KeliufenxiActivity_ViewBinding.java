/*
 * Binds the activity's header, tab and pager view fields to views looked up by id, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument form searches any given root. Each lookup must find a view of the stated type, or
 * the binding fails with an exception that names the field.
 */
package com.lanriza.facestore.ui.keliu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class KeliufenxiActivity_ViewBinding implements Unbinder {
    private KeliufenxiActivity target;

    @UiThread
    public KeliufenxiActivity_ViewBinding(KeliufenxiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KeliufenxiActivity_ViewBinding(KeliufenxiActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'ivBack'", ImageView
                .class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'tvTitle'",
                TextView.class);
        target.ivShaixuan = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_righticon, "field 'ivShaixuan'",
                ImageView.class);
        target.rlShaixuan = Utils.findRequiredViewAsType(source, R.id.rl_layout_head_righticon, "field 'rlShaixuan'",
                RelativeLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_activity_keliufenxi, "field 'tabLayout'",
                TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_activity_keliufenxi, "field 'viewPager'",
                ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KeliufenxiActivity target = this.target;
        // A second unbind throws, because target is cleared here before the fields are nulled;
        // callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views, so they are not
        // held after unbinding.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivShaixuan = null;
        target.rlShaixuan = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
