/*
 * A ButterKnife view binder: its constructor looks up five views by id in a source view and
 * assigns them to YuyinduijiangFragment's fields, and unbind nulls those fields again. It can be
 * unbound once per instance.
 */
package com.lanriza.facestore.ui.jiankong2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;

public class YuyinduijiangFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; it also serves as the already-unbound check.
     */
    private YuyinduijiangFragment target;

    @UiThread
    public YuyinduijiangFragment_ViewBinding(YuyinduijiangFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the quoted field in the message.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_activity_yuyinduijiang_close, "field 'ivClose'", ImageView.class);
        target.ivCloseBig = Utils.findRequiredViewAsType(source, R.id.iv_activity_yuyinduijiang_close_big, "field 'ivCloseBig'", ImageView.class);
        target.llDuihua = Utils.findRequiredViewAsType(source, R.id.ll_activity_yuyinduijiang_duihua, "field 'llDuihua'", LinearLayout.class);
        target.llNoOpen = Utils.findRequiredViewAsType(source, R.id.ll_activity_yuyinduijiang_duihua_noopen, "field 'llNoOpen'", LinearLayout.class);
        target.ivNoOpen = Utils.findRequiredViewAsType(source, R.id.iv_activity_yuyinduijiang_duihua_noopen, "field 'ivNoOpen'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YuyinduijiangFragment target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binder stops referencing the fragment even
        // though the local copy is still used below.
        this.target = null;

        target.ivClose = null;
        target.ivCloseBig = null;
        target.llDuihua = null;
        target.llNoOpen = null;
        target.ivNoOpen = null;
    }
}
