package bribevo.util;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrevex.bribevo.leanback.BaseGridView;

/**
 * Callbacks for child RecyclerView attach, detach, scroll and selection, plus scroll events of the
 * grid itself.
 */
public interface GridChildListener {
    void onRecyclerAttached(RecyclerView recyclerView);
    void onRecyclerDetached(RecyclerView recyclerView);
    void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy);
    void onRecyclerSelected(RecyclerView recyclerView, int position, int subposition);

    void onScrollFinished();

    void onGridScrolled(BaseGridView gridView, int dx, int dy);
}
