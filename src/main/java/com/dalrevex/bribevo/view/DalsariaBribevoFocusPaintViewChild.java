/*
 * A view that registers itself with an owner's FocusDrawer and lets that drawer paint the focus
 * highlight onto this view's own canvas. It keeps its bounds in window coordinates so the drawer
 * can tell when the highlight falls inside it. attachTo must run before the view draws anything or
 * reports focus as enabled.
 */
package com.dalrevex.bribevo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import app.focus.FocusDrawer;

/**
 * Draws the highlight instead of the owner overlay while the highlight lies inside this view's
 * window area, e.g. over a panel drawn above the overlay. attachTo registers it with the owner's
 * drawer.
 */
public class DalsariaBribevoFocusPaintViewChild extends DalsariaBribevoFocusPaint {
    /**
     * This view's area in window coordinates, kept current on every layout.
     */
    public final Rect focusArea = new Rect();
    /**
     * Null until attachTo runs. While it is null, onDraw paints nothing and isFocusEnabled returns
     * false.
     */
    private FocusDrawer drawer;

    public DalsariaBribevoFocusPaintViewChild(Context context) {
        this(context, null);
    }

    public DalsariaBribevoFocusPaintViewChild(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachTo(DalsariaBribevoFocusPaintView owner) {
        drawer = owner.getDrawer();
        drawer.addChild(this);
    }

    public boolean isFocusEnabled() {
        return drawer != null && isShown();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] location = new int[2];
        getLocationInWindow(location);
        // The rectangle is the top-left corner plus the view's size. For example, a view at (100,
        // 50) that is 300×200 gives Rect(100, 50, 400, 250).
        focusArea.set(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawer != null) {
            drawer.drawFocus(canvas, isDraw());
        }
    }
}
