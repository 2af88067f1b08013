/*
 * Abstract base view that carries only a draw flag, false at construction; the view below passes
 * the flag to its FocusDrawer when drawing.
 */
package com.dalrevex.bribevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view the FocusDrawer paints the focus highlight on. Of the owner view and its children only
 * one draws at a time: the drawer switches setDraw between them.
 */
public abstract class DalsariaBribevoFocusPaint extends View {
    private boolean draw;

    public DalsariaBribevoFocusPaint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDraw(boolean draw) {
        this.draw = draw;
    }

    public boolean isDraw() {
        return draw;
    }
}
