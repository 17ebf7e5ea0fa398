// Stand-in for SmartRefreshLayout's RefreshHeader interface (com.scwang.smartrefresh.layout, not served here).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    /** The view shown above the content while a refresh runs. */
    View getView();
}
