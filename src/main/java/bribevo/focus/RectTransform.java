package bribevo.focus;

import android.graphics.Rect;
import android.view.View;

import b.b.j0;

/**
 * Produces a view's focus rectangle and returns it offset by x and y, or scaled by a ratio.
 */
public interface RectTransform {
    Rect getFocusRect(@j0 View view);
    Rect getScaledFocusRect(@j0 View view, @j0 Rect focusRect, float ratio);
    Rect offsetRect(@j0 Rect rect,int xOffset,int yOffset);
    Rect scaleRect(@j0 Rect rect,float ratio);
}
