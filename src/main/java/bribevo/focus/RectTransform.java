package bribevo.focus;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Produces a view's focus rectangle in window coordinates and returns it offset by x and y, or
 * scaled by a ratio.
 */
public interface RectTransform {
    Rect getWindowRect(@NonNull View view);
    Rect scaleRectForView(@NonNull View view, @NonNull Rect focusRect, float ratio);
    Rect offsetRect(@NonNull Rect rect,int xOffset,int yOffset);
    Rect scaleRect(@NonNull Rect rect,float ratio);
}
