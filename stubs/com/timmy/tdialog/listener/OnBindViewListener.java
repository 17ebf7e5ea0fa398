// Stand-in for TDialog's OnBindViewListener (com.timmy.tdialog, not served here).
package com.timmy.tdialog.listener;

import com.timmy.tdialog.base.BindViewHolder;

public interface OnBindViewListener {
    void bindView(BindViewHolder viewHolder);
}
