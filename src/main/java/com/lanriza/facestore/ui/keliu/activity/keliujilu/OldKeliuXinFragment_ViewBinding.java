/*
 * Binds OldKeliuXinFragment's list field from a given root view and clears it in unbind. The
 * binding can be unbound only once, after which it throws.
 */
package com.lanriza.facestore.ui.keliu.activity.keliujilu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.keliu.adapter.SideslipListView;

public class OldKeliuXinFragment_ViewBinding implements Unbinder {
	private OldKeliuXinFragment target;

	@UiThread
	public OldKeliuXinFragment_ViewBinding(OldKeliuXinFragment target, View source) {
		this.target = target;

		// The view under lv_fragment_keliu_xin must be a SideslipListView, not just any ListView,
		// or the lookup throws.
		target.mSideslipListView = Utils.findRequiredViewAsType(source, R.id.lv_fragment_keliu_xin, "field 'mSideslipListView'", SideslipListView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		OldKeliuXinFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSideslipListView = null;
	}
}
