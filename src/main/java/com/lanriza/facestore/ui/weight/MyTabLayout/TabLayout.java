package com.lanriza.facestore.ui.weight.MyTabLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab strip of the customer detail, visit record and business circle screens. It is the design
 * library's TabLayout under the name those screens use, so Tab, OnTabSelectedListener,
 * getTabAt, setupWithViewPager and the listener setters are the library's.
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
