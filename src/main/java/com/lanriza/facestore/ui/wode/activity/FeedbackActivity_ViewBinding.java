/*
 * Binds FeedbackActivity's seven annotated views by id and nulls them on unbind: the header views,
 * the save button and the three text fields. The FlowLayout is not among them; the activity finds
 * it itself in initViews. When only the activity is passed, lookups use its window's decor view.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Delegates to the two-argument constructor with the decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        // Each required lookup fails when the id is absent or the view is not of the given class,
        // and the message names the field.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_layout_head_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_layout_head_righttext, "field 'mTvRight'", TextView.class);
        target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_activity_feedback_save, "field 'mBtnSave'", Button.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_activity_gereninfo_content, "field 'mEtContent'", EditText.class);
        target.mEtQq = Utils.findRequiredViewAsType(source, R.id.et_activity_feedback_qq, "field 'mEtQq'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_activity_feedback_phone, "field 'mEtPhone'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // Throws on a second unbind, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mBtnSave = null;
        target.mEtContent = null;
        target.mEtQq = null;
        target.mEtPhone = null;
    }
}
