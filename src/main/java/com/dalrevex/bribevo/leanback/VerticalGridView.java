/*
 * Vertical counterpart of HorizontalGridView, with the same lazily created GridLayoutManager and
 * event hooks, plus a switch that drops the horizontal part of programmatic scrolls.
 */
package com.dalrevex.bribevo.leanback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Leanback's vertical grid with this fork's GridLayoutManager beside it. A grid of several
 * columns may scroll sideways to a focused item; setScrollHorizontalEnable(false) stops that.
 */
public class VerticalGridView extends androidx.leanback.widget.VerticalGridView {
    private GridLayoutManager gridLayoutManager;
    private boolean scrollHorizontalEnabled = true;

    public VerticalGridView(Context context) {
        super(context);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GridLayoutManager getGridLayoutManager() {
        // Created on first use: the leanback constructor already lays hands on the grid.
        if (gridLayoutManager == null) {
            gridLayoutManager = new GridLayoutManager(this);
        }
        return gridLayoutManager;
    }

    /**
     * Lets touches switch the layout manager to touch input.
     */
    public void enableTouchScroll() {
        getGridLayoutManager().setTouchScrollEnabled(true);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same order as the horizontal grid: start before the base layout, finish after it.
        getGridLayoutManager().dispatchLayoutStarted();
        super.onLayout(changed, l, t, r, b);
        getGridLayoutManager().dispatchLayoutFinished();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        getGridLayoutManager().dispatchScrolled(dx, dy);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // Attach and detach are forwarded only after the base class has handled them.
        getGridLayoutManager().dispatchChildAdded(child);
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        getGridLayoutManager().dispatchChildRemoved(child);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Sent after the adapter change, also for a null adapter.
        getGridLayoutManager().dispatchLayoutCleared();
    }

    public void setScrollHorizontalEnable(boolean enabled) {
        scrollHorizontalEnabled = enabled;
    }

    @Override
    public void scrollBy(int x, int y) {
        // Only the x part is dropped: with sideways scrolling off, scrollBy(40, 120) scrolls by
        // (0, 120), and the y part is kept either way.
        super.scrollBy(scrollHorizontalEnabled ? x : 0, y);
    }

    @Override
    public void smoothScrollBy(int dx, int dy) {
        // Animated scrolls are filtered the same way, so smoothScrollBy(40, 0) becomes a zero
        // scroll while sideways scrolling is off.
        super.smoothScrollBy(scrollHorizontalEnabled ? dx : 0, dy);
    }
}
