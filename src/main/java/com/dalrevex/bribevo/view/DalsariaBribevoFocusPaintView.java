/*
 * Bridges focus events to a FocusDrawer it owns: the listener callbacks restyle and move the
 * highlight, onDraw hands the canvas and the draw flag to the drawer, and detaching from the
 * window releases the drawer.
 */
package com.dalrevex.bribevo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.focus.FocusDrawer;
import app.focus.FocusHighlighter;

import lib.palaemon.focus.model.FocusBackground;

/**
 * Overlay that draws the focus highlight of a screen. It covers the window from its top-left
 * corner, since the highlight is placed in window coordinates. Set it as the focus change listener
 * of a DB layout (setOnGlobalFocusChangedListner): each newly focused view, and each correction
 * after the grid around it scrolled, moves the highlight there through a FocusDrawer.
 */
public class DalsariaBribevoFocusPaintView extends DalsariaBribevoFocusPaint implements FocusHighlighter.FocusChangeListener {
    private final FocusDrawer drawer;

    public DalsariaBribevoFocusPaintView(Context context) {
        this(context, null);
    }

    public DalsariaBribevoFocusPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawer = new FocusDrawer(this);
        // Starts as the view that draws, unlike the base class default.
        setDraw(true);
    }

    public FocusDrawer getDrawer() {
        return drawer;
    }

    @Override
    public void onFocusHighlight(View oldFocus, View newFocus, FocusBackground focusBackground, Rect frameRect) {
        drawer.applyStyle(focusBackground);
        // Made visible on every new focus, whatever its visibility was before.
        setVisibility(VISIBLE);
        // Copies of the rectangles are passed, so the caller may reuse its Rect after the call.
        drawer.moveFocusTo(new Rect(frameRect));
    }

    @Override
    public void onFocusRectChanged(View newFocus, Rect rect) {
        drawer.moveFocusTo(new Rect(rect));
    }

    @Override
    public void onFirstFocus(View newFocus) {
        // The first focus is passed as a view rather than a rectangle, which leaves its placement
        // to the drawer.
        drawer.focusView(newFocus);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawer.drawFocus(canvas, isDraw());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        drawer.release();
    }
}
