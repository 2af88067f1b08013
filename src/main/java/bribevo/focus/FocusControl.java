package bribevo.focus;

import android.view.View;

/**
 * Per-view focus contract: a D-pad move in each direction (true when it moved focus), the initial
 * focus request, neighbours by id or by view in four directions, and focus and key listeners.
 */
public interface FocusControl extends FocusHighlightView {
    boolean requestFocusUp();

    boolean requestFocusDown();
    boolean requestFocusLeft();
    boolean requestFocusRight();

    void requestInitialFocus();

    void setFocusLeftId(int id);
    void setFocusDownId(int id);
    void setFocusRightId(int id);
    void setFocusUpId(int id);

    void setFocusLeftView(View view);
    void setFocusDownView(View view);
    void setFocusRightView(View view);
    void setFocusUpView(View view);

    void setOnBribevoFocusListener(FocusListener listener);
    void setOnBribevoKeyListener(FocusFinder keyListener);
}
