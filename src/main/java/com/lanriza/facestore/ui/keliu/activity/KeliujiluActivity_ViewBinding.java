/*
 * Binds the activity's seven view fields, covering the header, shop picker, date label, tab strip
 * and pager, to views looked up by id, and clears them again on unbind. The one-argument
 * constructor searches the window's decor view, and the other searches a given root. Each lookup
 * requires a view of the stated type, and a missing or mismatched view makes binding fail with an
 * exception that names the field. The tab strip is the app's own TabLayout class, not the support
 * library one.
 */
package com.lanriza.facestore.ui.keliu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.weight.MyTabLayout.TabLayout;

public class KeliujiluActivity_ViewBinding implements Unbinder {
    private KeliujiluActivity target;

    @UiThread
    public KeliujiluActivity_ViewBinding(KeliujiluActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KeliujiluActivity_ViewBinding(KeliujiluActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'ivBack'", ImageView
                .class);
        target.ivShaixuan = Utils.findRequiredViewAsType(source, R.id.iv_activity_keliujilu_shaixuan, "field " +
                "'ivShaixuan'", ImageView.class);
        target.llMendian = Utils.findRequiredViewAsType(source, R.id.ll_activity_keliujilu_mendian, "field " +
                "'llMendian'", LinearLayout.class);
        target.tvMendian = Utils.findRequiredViewAsType(source, R.id.tv_activity_keliujilu_mendian, "field " +
                "'tvMendian'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_activity_keliu, "field 'tabLayout'",
                TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_activity_keliu, "field 'viewPager'",
                ViewPager.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_activity_keliu_date, "field 'tvDate'", TextView
                .class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KeliujiluActivity target = this.target;
        // Calling unbind twice throws, since target is set to null here before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is nulled here, so the activity no longer holds its
        // views after unbinding.
        target.ivBack = null;
        target.ivShaixuan = null;
        target.llMendian = null;
        target.tvMendian = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.tvDate = null;
    }
}
