/*
 * Key callback for a view; FocusControl takes it as its key listener.
 */
package bribevo.focus;

import android.view.KeyEvent;
import android.view.View;

public interface FocusFinder {
    boolean onKey(View view, int keyCode, KeyEvent event);
}
