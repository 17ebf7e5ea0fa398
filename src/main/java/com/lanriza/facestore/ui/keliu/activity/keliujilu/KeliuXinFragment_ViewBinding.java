/*
 * Binds KeliuXinFragment's empty-state layout, list view and refresh layout from a root view and
 * releases them in unbind. A missing or mistyped view fails the constructor, and unbind may run
 * only once per binding.
 */
package com.lanriza.facestore.ui.keliu.activity.keliujilu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanriza.facestore.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class KeliuXinFragment_ViewBinding implements Unbinder {
	private KeliuXinFragment target;

	/**
	 * There is no single-argument form here, so the caller must pass the view that holds these
	 * ids.
	 */
	@UiThread
	public KeliuXinFragment_ViewBinding(KeliuXinFragment target, View source) {
		this.target = target;

		target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_fragment_keliu_xin, "field 'emptyLayout'", LinearLayout.class);
		target.mSideslipListView = Utils.findRequiredViewAsType(source, R.id.lv_fragment_keliu_xin, "field 'mSideslipListView'", ListView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_keliuxin, "field 'refreshLayout'", RefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		KeliuXinFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.emptyLayout = null;
		target.mSideslipListView = null;
		target.refreshLayout = null;
	}
}
