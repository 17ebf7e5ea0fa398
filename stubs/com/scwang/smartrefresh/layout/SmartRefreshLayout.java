// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout, not served here). It holds one content
// view laid out at its full size. A pull down while the content is at its top starts a refresh (the header
// shows above the content until finishRefresh); a pull up at the end, or a scroll that reaches the end,
// starts a load-more while load-more is enabled (until finishLoadMore).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private RefreshHeader header;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    /** Set once setEnableLoadMore is called; from then on a new load-more listener leaves the flag alone. */
    private boolean manualLoadMore;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    /** How far a pull must go before release starts a refresh or load-more. */
    private final int triggerDistance;
    private float downY;
    private boolean dragging;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = getContent();
            if (content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                loadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /** The first child that is not the header. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null || child != header.getView()) return child;
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        View content = getContent();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        if (header != null) {
            header.getView().measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int headerHeight = 0;
        if (header != null) {
            View headerView = header.getView();
            headerHeight = refreshing ? headerView.getMeasuredHeight() : 0;
            headerView.layout(left, top, left + headerView.getMeasuredWidth(), top + headerView.getMeasuredHeight());
        }
        View content = getContent();
        if (content != null) {
            // While refreshing, the content is pushed down below the header.
            content.layout(left, top + headerHeight, left + content.getMeasuredWidth(), top + headerHeight + content.getMeasuredHeight());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    private boolean canPullDown() {
        View content = getContent();
        return refreshListener != null && !refreshing && !loading && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View content = getContent();
        return enableLoadMore && loadMoreListener != null && !refreshing && !loading && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                dragging = (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp());
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if ((dy > 0 && canPullDown()) || (dy < 0 && canPullUp())) {
                    dragging = true;
                    if (content != null) content.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (content != null) content.setTranslationY(0);
                if (dragging && dy >= triggerDistance) {
                    refresh();
                } else if (dragging && dy <= -triggerDistance) {
                    loadMore();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (content != null) content.setTranslationY(0);
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * Only the header's view is shown and hidden here; the library also calls the header's own
     * state and movement callbacks as a pull goes on and ends, which this stub never does.
     */
    private void refresh() {
        if (refreshListener == null || refreshing || loading) return;
        refreshing = true;
        if (header != null) header.getView().setVisibility(VISIBLE);
        requestLayout();
        refreshListener.onRefresh(this);
    }

    /**
     * No footer is shown while loading, unlike the library, which shows a footer at the end of the
     * content until finishLoadMore.
     */
    private void loadMore() {
        if (!enableLoadMore || loadMoreListener == null || refreshing || loading) return;
        loading = true;
        loadMoreListener.onLoadMore(this);
    }

    /**
     * The header goes away at once here, while the library's finishRefresh closes it with an
     * animation after a short minimum time.
     */
    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        if (header != null) header.getView().setVisibility(GONE);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) removeView(header.getView());
        header = newHeader;
        if (header != null) {
            View view = header.getView();
            view.setVisibility(refreshing ? VISIBLE : GONE);
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // As in the library: a listener turns load-more on unless the screen has set it itself.
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }
}
