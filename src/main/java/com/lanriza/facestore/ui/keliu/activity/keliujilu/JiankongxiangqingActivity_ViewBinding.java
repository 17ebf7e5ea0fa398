/*
 * Butter Knife binding for JiankongxiangqingActivity: the constructor fills four view fields from
 * a root view, namely the back icon, header title, header right text and web view, and unbind sets
 * them back to null after dropping the activity reference. Each lookup is required, so a missing
 * id or a view of another type stops the constructor with an exception.
 */
package com.lanriza.facestore.ui.keliu.activity.keliujilu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class JiankongxiangqingActivity_ViewBinding implements Unbinder {
    private JiankongxiangqingActivity target;

    @UiThread
    public JiankongxiangqingActivity_ViewBinding(JiankongxiangqingActivity target) {
        // Defaults the search root to the window's decor view, which holds the layout once the
        // activity has set it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JiankongxiangqingActivity_ViewBinding(JiankongxiangqingActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.wv_activity_jiankongxiangqing, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JiankongxiangqingActivity target = this.target;
        // The target is nulled before the fields are cleared, so any later unbind fails here
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.webView = null;
    }
}
