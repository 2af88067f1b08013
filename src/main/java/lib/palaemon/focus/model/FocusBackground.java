/*
 * A plain settings holder with public geometry fields and flag accessors; it draws nothing itself.
 */
package lib.palaemon.focus.model;

import app.focus.FocusDrawer;

/**
 * How the focus highlight of a view is drawn: a bitmap (a resource, or the drawer's normal or
 * selected bitmap for bitmap type 1 or 2) cut in patches of cellSize, laid around the view with
 * the given insets and radius, in design units. A disabled background draws no highlight.
 */
public class FocusBackground {
    public int resId;
    public FocusDrawer.PatchMode patchMode;
    public int cellSize;
    public int bitmapWidth;
    public int bitmapHeight;
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int radius;
    /**
     * The constructor leaves this at 0, so a new background uses resId until setBitmapType selects
     * 1 or 2.
     */
    private int bitmapType;
    private boolean disabled;
    /**
     * A new background starts enabled and animated; only the setters change these two flags.
     */
    private boolean animEnabled = true;

    public FocusBackground(int resId, FocusDrawer.PatchMode patchMode, int cellSize, int bitmapWidth, int bitmapHeight,
                           int insetLeft, int insetTop, int insetRight, int radius) {
        this.resId = resId;
        this.patchMode = patchMode;
        this.cellSize = cellSize;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        this.insetLeft = insetLeft;
        this.insetTop = insetTop;
        this.insetRight = insetRight;
        this.radius = radius;
    }

    public int getBitmapType() {
        return bitmapType;
    }

    public void setBitmapType(int bitmapType) {
        this.bitmapType = bitmapType;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isAnimEnabled() {
        return animEnabled;
    }

    public void setAnimEnabled(boolean animEnabled) {
        this.animEnabled = animEnabled;
    }
}
