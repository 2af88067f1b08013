/*
 * Contract for a key-driven overlay over a target view. Callers bound the position with
 * setRangeAndOffset, place the window with showAt, point it at another view with updateTarget and
 * close it with dismiss; moves arrive through the registered listener.
 */
package core.common.app.ui.window.position;

import android.view.View;
import android.view.ViewGroup;

/**
 * A window over a target view that moves the target's position with the left and right keys,
 * within a range, and reports the moves to an OnPositionChangeListener.
 */
public interface PositionWindow {
    void setRangeAndOffset(int min, int max, int offsetX, int offsetY);

    void moveHorizontally(boolean forward, int distance);

    void moveVertically(boolean forward, int distance);

    /**
     * Shows the window inside parent, over target.
     */
    void showAt(ViewGroup parent, View target, int position, int step, int pageStep);

    void updateTarget(View view, int position, int step, int pageStep);

    void setOnPositionWindowListener(OnPositionChangeListener listener);

    void dismiss();
}
