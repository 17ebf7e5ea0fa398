package com.lanriza.facestore.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts one touch listener on every tab of a TabLayout; a listener returning true keeps the tab
 * from being selected by touch.
 */
public class TabLayoutAddOnClickHelper {

    public static void AddOnClick(TabLayout tabLayout, View.OnTouchListener listener) {
        // the tab views are the children of the layout's single strip
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setOnTouchListener(listener);
        }
    }
}
