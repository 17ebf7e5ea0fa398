/*
 * Butter Knife binding that connects ShipingActivity's ivBack field to its view and disconnects
 * it. The constructor looks the view up under a root view, and unbind clears both the field and
 * the stored activity, so a second unbind throws.
 */
package com.lanriza.facestore.ui.keliu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class ShipingActivity_ViewBinding implements Unbinder {
    private ShipingActivity target;

    @UiThread
    public ShipingActivity_ViewBinding(ShipingActivity target) {
        // With no root given, the activity window's decor view is searched, so the content layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShipingActivity_ViewBinding(ShipingActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_activity_shiping_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShipingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
    }
}
