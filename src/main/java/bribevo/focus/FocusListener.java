/*
 * Called when a view gains or loses focus.
 */
package bribevo.focus;

import android.view.View;

public interface FocusListener {
    void onFocusChanged(View view, boolean hasFocus);
}
