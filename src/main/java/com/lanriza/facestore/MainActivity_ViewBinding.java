/*
 * Binds the activity's five tab radio buttons by id from a given view, by default the activity's
 * decor view. Each lookup requires the view to exist with the given type. Unbinding nulls those
 * fields and clears the stored activity.
 */
package com.lanriza.facestore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mRbKeliu = Utils.findRequiredViewAsType(source, R.id.rb_keliu, "field 'mRbKeliu'", RadioButton.class);
    target.mRbKehu = Utils.findRequiredViewAsType(source, R.id.rb_kehu, "field 'mRbKehu'", RadioButton.class);
    target.mRbShengyiquan = Utils.findRequiredViewAsType(source, R.id.rb_shengyiquan, "field 'mRbShengyiquan'", RadioButton.class);
    target.mRbZhangben = Utils.findRequiredViewAsType(source, R.id.rb_zhangben, "field 'mRbZhangben'", RadioButton.class);
    target.mRbWode = Utils.findRequiredViewAsType(source, R.id.rb_wode, "field 'mRbWode'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds the stored activity already null and throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbKeliu = null;
    target.mRbKehu = null;
    target.mRbShengyiquan = null;
    target.mRbZhangben = null;
    target.mRbWode = null;
  }
}
