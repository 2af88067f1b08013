/*
 * Callback that receives a leanback grid view and its scroll deltas dx and dy.
 */
package bribevo.animation;

import androidx.leanback.widget.BaseGridView;

public interface GridScrollListener {
    void onGridScrolled(BaseGridView gridView, int dx, int dy);
}
