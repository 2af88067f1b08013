/*
 * Stand-in for NewbieGuide's RelativeGuide (not served here): a layout shown on one side
 * (Gravity LEFT, TOP, RIGHT or BOTTOM) of a highlight, the given padding away from it.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RelativeGuide {
    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    /** Layout parameters that put the guide next to the highlight in a parent of the given size. */
    public FrameLayout.LayoutParams place(RectF rectF, int parentHeight, int parentWidth) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (gravity) {
            case Gravity.LEFT:
                params.gravity = Gravity.RIGHT;
                params.rightMargin = (int) (parentWidth - rectF.left + padding);
                params.topMargin = (int) rectF.top;
                break;
            case Gravity.TOP:
                params.gravity = Gravity.BOTTOM;
                params.bottomMargin = (int) (parentHeight - rectF.top + padding);
                params.leftMargin = (int) rectF.left;
                break;
            case Gravity.RIGHT:
                params.leftMargin = (int) (rectF.right + padding);
                params.topMargin = (int) rectF.top;
                break;
            default:
                params.topMargin = (int) (rectF.bottom + padding);
                params.leftMargin = (int) rectF.left;
        }
        return params;
    }
}
