// Stand-in for SmartRefreshLayout's ClassicsHeader (com.scwang.smartrefresh.layout, not served here):
// a one-line header that the layout shows above its content while a refresh runs.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends RelativeLayout implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        TextView title = new TextView(context);
        title.setText("正在刷新...");
        title.setTextColor(Color.GRAY);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, pad, 0, pad);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }
}
