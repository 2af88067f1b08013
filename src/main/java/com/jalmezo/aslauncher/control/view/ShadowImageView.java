/*
 * Draws the background and then the image itself. Nine-patch drawables are stretched past the view
 * edges by their own padding, so their padded border falls outside the content. Other drawables,
 * including state lists whose current state is not a nine-patch, are drawn with the bounds they
 * already hold. onDraw replaces the superclass drawing rather than calling it.
 */
package com.jalmezo.aslauncher.control.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

public class ShadowImageView extends ZuiImageView {

    /**
     * Public buffer reused by every nine-patch draw, so it holds the padding of the last one
     * drawn.
     */
    public Rect paddingRect = new Rect();
    private int horizontalFix = 0;

    public ShadowImageView(Context context) {
        super(context);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void drawNinePatch(NinePatchDrawable drawable, Canvas canvas) {
        // For example, width 100, padding 10 on each side and a fix of 4 give horizontal bounds
        // from -6 to 106.
        drawable.getPadding(paddingRect);
        // Bounds are built from zero and the view's size, since the canvas is in view-local
        // coordinates; horizontalFix trims both sides inward.
        drawable.setBounds(
                -paddingRect.left + horizontalFix,
                -paddingRect.top,
                this.getWidth() + paddingRect.right - horizontalFix,
                this.getHeight() + paddingRect.bottom
        );
        drawable.draw(canvas);
    }

    public void drawDrawable(Canvas canvas, Drawable drawable) {
        if (drawable != null) {
            if (drawable instanceof NinePatchDrawable) {
                drawNinePatch((NinePatchDrawable) drawable, canvas);
            } else {
                if (drawable instanceof StateListDrawable) {
                    final StateListDrawable stateList = (StateListDrawable) drawable;
                    Drawable current = stateList.getCurrent();
                    // A state list is unwrapped so that its current nine-patch state gets the
                    // stretched bounds too.
                    if (current != null && current instanceof NinePatchDrawable) {
                        drawNinePatch((NinePatchDrawable) current, canvas);
                        return;
                    }
                }
                // Non-nine-patch drawables keep their existing bounds.
                drawable.draw(canvas);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The background is drawn first so the image paints over it.
        drawDrawable(canvas, getBackground());
        drawDrawable(canvas, getDrawable());
    }

    public void setHorRectFix(int fix) {
        // Does not redraw; the new fix applies on the next draw.
        horizontalFix = fix;
    }
}
