/*
 * Extends leanback's horizontal grid so that its layout, scroll, child attach and detach, and
 * adapter changes reach registered listeners through a lazily created GridLayoutManager.
 */
package com.dalrevex.bribevo.leanback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Leanback's horizontal grid with this fork's GridLayoutManager beside it.
 */
public class HorizontalGridView extends androidx.leanback.widget.HorizontalGridView {
    private GridLayoutManager gridLayoutManager;

    public HorizontalGridView(Context context) {
        super(context);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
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
        // Listeners hear of each layout pass before and after the base layout, so every start is
        // followed by a finish unless the base layout throws.
        getGridLayoutManager().dispatchLayoutStarted();
        super.onLayout(changed, l, t, r, b);
        getGridLayoutManager().dispatchLayoutFinished();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Dispatched after the base class has handled the scroll.
        getGridLayoutManager().dispatchScrolled(dx, dy);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // Reported after the base class handles the attach, with the child's left and top at that
        // moment.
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
        // Sent after the new adapter is set, also when it is null, so listeners can drop state
        // tied to the old items.
        getGridLayoutManager().dispatchLayoutCleared();
    }
}
