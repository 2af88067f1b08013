/*
 * Companion of one BaseGridView, created lazily by VerticalGridView and HorizontalGridView, that
 * answers questions about the grid's current state and relays its events. Visible positions are
 * worked out on demand from the attached children. The target position comes from the grid's
 * layout manager and selection. Input mode is a small state machine that corrects the selection
 * when input moves from touch back to keys. The grids call the package-private dispatch methods
 * from their layout, scroll, attach, detach and adapter hooks.
 */
package com.dalrevex.bribevo.leanback;

import android.graphics.Rect;
import android.view.View;

import androidx.leanback.widget.BaseGridView;
import androidx.recyclerview.widget.RecyclerView;

import bribevo.util.GridChildListener;

import java.util.ArrayList;
import java.util.List;

/**
 * What this fork adds to the layout of a leanback grid (leanback's own manager is not public, so
 * this one sits beside it, one per grid): the first and last visible positions, the target of a
 * pending scroll, the key or touch input mode, and listeners for layout passes, children and
 * scrolling.
 */
public class GridLayoutManager {
    public static final int INPUT_KEY = 0;
    public static final int INPUT_TOUCH = 1;

    private final BaseGridView grid;
    /**
     * addGridChildListener rejects duplicates, and each event reaches the listeners in the order
     * they were added.
     */
    private final List<GridChildListener> listeners = new ArrayList<>();
    /**
     * Reused scratch rectangle, so findVisiblePosition is not re-entrant and must stay on one
     * thread.
     */
    private final Rect childRect = new Rect();
    private int inputMode = INPUT_KEY;
    /**
     * False until enableTouchScroll is called, so by default touches never leave INPUT_KEY.
     */
    private boolean touchScrollEnabled;

    GridLayoutManager(BaseGridView grid) {
        this.grid = grid;
    }

    /**
     * The manager of a grid from this package, or null for any other view.
     */
    public static GridLayoutManager of(RecyclerView view) {
        if (view instanceof VerticalGridView) {
            return ((VerticalGridView) view).getGridLayoutManager();
        }
        if (view instanceof HorizontalGridView) {
            return ((HorizontalGridView) view).getGridLayoutManager();
        }
        return null;
    }

    public void addGridChildListener(GridChildListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Smallest adapter position of a child showing inside the grid's padding, or
     * RecyclerView.NO_POSITION when none shows.
     */
    public int getFirstVisiblePosition() {
        return findVisiblePosition(true);
    }

    public int getLastVisiblePosition() {
        return findVisiblePosition(false);
    }

    /**
     * Scans only attached children. A child counts when it is VISIBLE and its bounds with
     * decorations and margins overlap the padded area at all, so a partly shown edge item counts;
     * visible positions 4, 5 and 6 give first 4 and last 6. Children with no adapter position,
     * such as ones being removed, are skipped.
     */
    private int findVisiblePosition(boolean first) {
        int found = RecyclerView.NO_POSITION;
        int left = grid.getPaddingLeft();
        int top = grid.getPaddingTop();
        int right = grid.getWidth() - grid.getPaddingRight();
        int bottom = grid.getHeight() - grid.getPaddingBottom();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            grid.getDecoratedBoundsWithMargins(child, childRect);
            if (child.getVisibility() != View.VISIBLE || !childRect.intersects(left, top, right, bottom)) {
                continue;
            }
            int position = grid.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && (found == RecyclerView.NO_POSITION
                    || (first ? position < found : position > found))) {
                found = position;
            }
        }
        return found;
    }

    /**
     * The position the grid is scrolling to, or -1 when it is not scrolling to one.
     */
    public int getTargetPosition() {
        RecyclerView.LayoutManager layoutManager = grid.getLayoutManager();
        // Only a running smooth scroll counts, and the grid's selected position is taken as its
        // destination.
        if (layoutManager != null && layoutManager.isSmoothScrolling()) {
            return grid.getSelectedPosition();
        }
        return -1;
    }

    /**
     * Records the position of the child that took focus as the grid's selection.
     */
    public void setFocusPosition(int position) {
        grid.setSelectedPosition(position);
    }

    public void setTouchScrollEnabled(boolean enabled) {
        touchScrollEnabled = enabled;
    }

    /**
     * Keys (INPUT_KEY) and touches (INPUT_TOUCH, only with touch scroll enabled) switch the mode.
     * The first key after touch scrolling moves the selection onto the screen if the scrolling
     * left it off screen, so the key does not scroll the list back.
     */
    public void setInputMode(int mode) {
        // Touch is ignored while touch scrolling is off, so the mode stays INPUT_KEY and the
        // correction below never runs.
        if (mode == INPUT_TOUCH && !touchScrollEnabled) {
            return;
        }
        int previous = inputMode;
        inputMode = mode;
        if (previous == INPUT_TOUCH && mode == INPUT_KEY) {
            int first = getFirstVisiblePosition();
            int selected = grid.getSelectedPosition();
            // If touch scrolling shows positions 10 to 15 while 3 is still selected, the first key
            // sets the selection to 10; a selection already within 10 to 15 stays, and nothing
            // changes when no child is visible.
            if (first != RecyclerView.NO_POSITION && (selected < first || selected > getLastVisiblePosition())) {
                grid.setSelectedPosition(first);
            }
        }
    }

    void dispatchLayoutStarted() {
        for (GridChildListener listener : listeners) {
            listener.onLayoutStarted(grid);
        }
    }

    void dispatchLayoutFinished() {
        for (GridChildListener listener : listeners) {
            listener.onLayoutFinished(grid);
        }
    }

    void dispatchChildAdded(View child) {
        for (GridChildListener listener : listeners) {
            // Listeners get the child's left and top at the time of the event, not the view
            // itself.
            listener.onChildrenAdded(grid, child.getLeft(), child.getTop());
        }
    }

    void dispatchChildRemoved(View child) {
        for (GridChildListener listener : listeners) {
            listener.onChildrenRemoved(grid, child.getLeft(), child.getTop());
        }
    }

    void dispatchLayoutCleared() {
        for (GridChildListener listener : listeners) {
            listener.onLayoutCleared();
        }
    }

    void dispatchScrolled(int dx, int dy) {
        for (GridChildListener listener : listeners) {
            listener.onGridScrolled(grid, dx, dy);
        }
    }
}
