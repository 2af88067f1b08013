/*
 * Adapter for the left-hand category column that passes its select listener and the target
 * ZuiVerticalRecyclerView into every WallpaperLeftViewHolder it creates. It also keeps a selected
 * position that the holders write. A row sets it to its own position on DPAD right, and any row
 * gaining focus resets it to -1.
 */
package app.wallpaper.list;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.ad.data.CategoryInfo;
import app.player.ui.list.FilteredListAdapter;
import app.sectionlist.SectionViewHolder;

import com.jalmezo.aslauncher.control.view.ZuiVerticalRecyclerView;

@SuppressWarnings("unchecked")
public class WallpaperLeftAdapter extends FilteredListAdapter<CategoryInfo> {
    public WallpaperLeftViewHolder.OnLeftItemSelectListener listener;
    public ZuiVerticalRecyclerView recyclerView;

    public WallpaperLeftAdapter(WallpaperLeftViewHolder.OnLeftItemSelectListener listener, ZuiVerticalRecyclerView recyclerView) {
        super();
        this.listener = listener;
        this.recyclerView = recyclerView;
    }

    @Nullable
    @Override
    public SectionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new WallpaperLeftViewHolder(parent, this, listener, recyclerView);
    }

    /**
     * Starts at 0 as an int default until a holder writes it.
     */
    private int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
