/*
 * An image view that sets a draw filter on the canvas before the normal image drawing, so
 * anti-aliasing and bitmap filtering apply to everything drawn afterwards.
 */
package com.jalmezo.aslauncher.ui.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;

import com.jalmezo.aslauncher.control.view.ZuiImageView;

/**
 * Image view that draws its image smoothed and filtered, so it keeps clean edges while rotated
 * (the hands of the screensaver clock).
 */
public class AntiAliasImageView extends ZuiImageView {
    /**
     * The filter clears no flags (0) and sets ANTI_ALIAS and FILTER_BITMAP on every paint drawn
     * while it is set.
     */
    private final PaintFlagsDrawFilter drawFilter =
            new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public AntiAliasImageView(Context context) {
        super(context);
    }

    public AntiAliasImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AntiAliasImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The filter is set before super so the image itself is filtered, and it stays on the
        // canvas after this method returns.
        canvas.setDrawFilter(drawFilter);
        super.onDraw(canvas);
    }
}
