/*
 * Scroll listener that acts each time a list comes to rest. It calls execute when the list stops
 * at its last item twice in a row at the same screen position, and noexecute when it stops short
 * of the end.
 */
package com.lanriza.facestore.utils;

import android.view.View;
import android.widget.AbsListView;

public class AutoLoadListener implements AbsListView.OnScrollListener {
    private AutoLoadCallBack mCallback;
    private int getLastVisiblePosition = 0, lastVisiblePositionY = 0;

    public interface
    AutoLoadCallBack {
        void execute();

        void noexecute();
    }

    public AutoLoadListener(AutoLoadCallBack callback) {
        mCallback = callback;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {


        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

            if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                View childAt = view.getChildAt(view.getChildCount() - 1);

                int[] location = new int[2];
                childAt.getLocationOnScreen(location);// 屏幕坐标：location[0] 为 X，location[1] 为 Y
                int Y = location[1];

                // Example: the first stop at item 19 of 20 with Y 900 stores 19 and 900 and
                // returns. A second stop there with Y still 900 runs execute and resets both
                // values to zero. If only one of the two values matches, neither branch runs and
                // the record is cleared.
                if (view.getLastVisiblePosition() != getLastVisiblePosition && lastVisiblePositionY != Y) {//第一次拖至底部
                    getLastVisiblePosition = view.getLastVisiblePosition();
                    lastVisiblePositionY = Y;
                    return;
                } else if (view.getLastVisiblePosition() == getLastVisiblePosition && lastVisiblePositionY == Y) {//第二次拖至底部
                    mCallback.execute();
                }
            } else {
                mCallback.noexecute();
            }

            getLastVisiblePosition = 0;
            lastVisiblePositionY = 0;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}
