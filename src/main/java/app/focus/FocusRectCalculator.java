/*
 * Builds window-coordinate rectangles from a view's position and layout size and grows them about
 * their center for scaled focus highlights; each method except getWindowRect changes and returns
 * the Rect it is given.
 */
package app.focus;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;

import bribevo.focus.RectTransform;

public class FocusRectCalculator implements RectTransform {
    @Override
    @Deprecated
    public Rect scaleRect(@NonNull Rect r, float ratio) {
        int width = r.right - r.left;
        int newRight = (int) (width * ratio);
        int height = r.bottom - r.top;
        int newBottom = (int) (height * ratio);
        r.right = r.left + newRight;
        r.bottom = r.top + newBottom;
        // Recenters after resizing. Example: width 100, ratio 1.1: new width 110, shift -(int)(10
        // / 2 + 0.5) = -5.
        r.offset((int) -((newRight - width) / 2.0F + 0.5F), (int) -((newBottom - height) / 2.0F + 0.5F));
        return r;
    }

    @Override
    public Rect getWindowRect(@NonNull View view) {
        Rect frame = new Rect();
        int[] positionInWindow = new int[2];
        view.getLocationInWindow(positionInWindow);
        frame.left = positionInWindow[0];
        // Uses the layout width and height, not any scaled size.
        frame.right = frame.left + view.getWidth();
        frame.top = positionInWindow[1];
        frame.bottom = frame.top + view.getHeight();
        return frame;
    }

    @Override
    public Rect scaleRectForView(@NonNull View view, @NonNull Rect r, float ratio) {
        // Grows from the view's current scale to ratio. Example: width 200, scaleX 1.0, ratio 1.1
        // moves left out by 10; right is then rebuilt from the new left at the full target width.
        r.left -= (ratio - view.getScaleX()) * view.getWidth() / 2;
        r.top -= (ratio - view.getScaleY()) * view.getHeight() / 2;
        r.right = (int) (r.left + view.getWidth() * ratio);
        r.bottom = (int) (r.top + view.getHeight() * ratio);
        return r;
    }

    @Override
    public Rect offsetRect(@NonNull Rect r, int dx, int dy) {
        r.offset(dx, dy);
        return r;
    }
}
