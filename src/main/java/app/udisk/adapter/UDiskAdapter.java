/*
 * Adapts wallpaper items from a USB disk into a selectable list and tracks which positions are
 * selected. Each row's holder toggles an item's own select flag on click, and then calls
 * setSelected so the adapter's position set mirrors it. The listener passed to the constructor
 * reaches every holder, which reports clicks and down-presses at the bottom row. clearSelection
 * resets both the per-item flags and the position set.
 */
package app.udisk.adapter;

import android.view.View;
import android.view.ViewGroup;

import app.player.ui.list.FilteredListAdapter;
import app.sectionlist.SectionViewHolder;
import app.wallpaper.model.WallpaperItem;

import androidx.annotation.Nullable;

import java.util.HashSet;

public class UDiskAdapter extends FilteredListAdapter<WallpaperItem> {
    /**
     * Holds list positions, not item identifiers, so an entry stays tied to its index even if the
     * list contents change.
     */
    public HashSet<Integer> selectedIds = new HashSet<>();
    public OnItemActionListener listener;

    // 构造函数中接收 listener
    public UDiskAdapter(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public SectionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every row gets this adapter and the shared listener so the holder can update selection
        // and report events.
        return new UDiskViewHolder(parent, this, listener);
    }

    public interface OnItemActionListener {
        void onItemClick(View view, int position);

        // 焦点已在最底部时继续按下方向键
        void onBottomReached(int position);
    }

    /**
     * A HashSet ignores duplicates, so selecting the same position twice leaves one entry, and
     * removing an absent position does nothing.
     */
    public void setSelected(int position, boolean isSelected) {
        if (isSelected) {
            selectedIds.add(position);
        } else {
            selectedIds.remove(position);
        }
    }

    /**
     * 清空选择状态
     */
    public void clearSelection() {
        // Item flags are reset and the list is refreshed first, so rebound rows draw the
        // unselected icon; the position set is then emptied so getSelectedCount returns 0.
        for (int i = 0; getItems().size() > i; i++)
            this.getItems().get(i).setSelect(false);
        onDataChanged();
        selectedIds.clear();
    }
    public int getSelectedCount() {
        return selectedIds.size();
    }
    /**
     * 判断是否有选中项
     */
    public boolean hasSelection() {
        return selectedIds != null && !selectedIds.isEmpty();
    }
}
