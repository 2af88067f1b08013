/*
 * Deprecated item-click callback with parent, view, position and id.
 */
package bribevo.layout;

import android.view.View;
import android.view.ViewGroup;

@Deprecated
public interface LegacyOnItemClickListener {
    void onItemClick(ViewGroup parent, View view, int position, long id);
}
