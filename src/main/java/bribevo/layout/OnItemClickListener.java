/*
 * Callback for a click on an item at a position, with its id.
 */
package bribevo.layout;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, View view, int position, long id);
}
