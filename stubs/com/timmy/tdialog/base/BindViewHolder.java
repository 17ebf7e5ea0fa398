// Stand-in for TDialog's BindViewHolder (com.timmy.tdialog, not served here): finds the dialog's views by id.
package com.timmy.tdialog.base;

import android.util.SparseArray;
import android.view.View;

public class BindViewHolder {

    private final View bindView;
    private final SparseArray<View> views = new SparseArray<>();

    public BindViewHolder(View bindView) {
        this.bindView = bindView;
    }

    /** The view with this id in the dialog's layout, typed as the caller assigns it; null if absent. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = bindView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
