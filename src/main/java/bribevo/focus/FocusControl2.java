/*
 * Per-view focus contract matching FocusControl without the key-listener setter: directional D-pad
 * moves, initial focus, neighbours by id or by view, and a focus listener.
 */
package bribevo.focus;

import android.view.View;

public interface FocusControl2 extends FocusHighlightView {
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

}
