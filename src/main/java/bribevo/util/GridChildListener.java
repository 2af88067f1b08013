package bribevo.util;

import androidx.leanback.widget.BaseGridView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Events of a grid from com.dalrevex.bribevo.leanback: its layout passes, children added and
 * removed (with the grid's scroll offsets), the grid being emptied, and its scrolling.
 */
public interface GridChildListener {
    void onLayoutStarted(RecyclerView recyclerView);
    void onLayoutFinished(RecyclerView recyclerView);
    void onChildrenAdded(RecyclerView recyclerView, int left, int top);
    void onChildrenRemoved(RecyclerView recyclerView, int left, int top);

    void onLayoutCleared();

    void onGridScrolled(BaseGridView gridView, int dx, int dy);
}
