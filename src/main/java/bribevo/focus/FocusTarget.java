package bribevo.focus;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import b.b.k0;

/**
 * Draws the focus highlight, sets or animates its bounds between rectangles, and can be reset.
 */
public interface FocusTarget {
    void attachTo(@k0 View hostView);

    void animateBounds(Rect src, Rect dest, int duration);

    void layoutSize(View focusView, int width, int height);

    void animateRect(Rect lastRect, Rect sourceRect);

    void setBounds(Rect rect);

    void drawHighlight(Canvas canvas,boolean fillRect);

    void reset();
    void onDraw(Canvas canvas);
}
