package com.lanriza.facestore.base;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click listener that ignores a second tap within MIN_CLICK_DELAY_TIME ms of the last one
 * handled.
 */
public abstract class NoDoubleItemClickListener implements AdapterView.OnItemClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            NoDoubleItemClickListener(view, position);
        }
    }

    public abstract void NoDoubleItemClickListener(View view, int position);
}
