package bribevo.focus;

import android.view.View;

/**
 * Per-view focus contract: neighbours by id or by view in four directions, lock and search state,
 * and focus and key listeners.
 */
public interface FocusControl extends FocusHighlightView {
    boolean isSearchable();

    boolean isFocusLocked();
    boolean isFocusSearchable();
    boolean hasFocusBounds();

    void clearFocusState();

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
