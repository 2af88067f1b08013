package bribevo.focus;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Draws the focus highlight, sets or animates its bounds between rectangles, and can be hidden.
 */
public interface FocusTarget {
    void focusView(@Nullable View hostView);

    void animateTo(Rect src, Rect dest, int duration);

    void onViewScrolled(View focusView, int dx, int dy);

    void moveFocus(Rect lastRect, Rect sourceRect);

    void moveFocusTo(Rect rect);

    void drawFocus(Canvas canvas, boolean fillRect);

    void hideFocus();

    void onDraw(Canvas canvas);
}
