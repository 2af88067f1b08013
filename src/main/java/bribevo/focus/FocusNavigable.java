/*
 * FocusControl2 plus a setter for a RecyclerFocusHandler navigation callback.
 */
package bribevo.focus;

import app.focus.RecyclerFocusHandler;

public interface FocusNavigable extends FocusControl2 {
    void setOnRecyclerViewPalaomenListener(RecyclerFocusHandler.NavigationCallback callback);
}
