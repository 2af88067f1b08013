/*
 * Adapter for a grid of WallpaperItem entries that creates a WallpaperItemViewHolder for each
 * cell, and that holder reads its item back from this adapter by position. The adapter also
 * carries a visibility flag, starting true, that only its getter and setter touch here.
 */
package app.wallpaper.list;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.player.ui.list.FilteredListAdapter;
import app.sectionlist.SectionViewHolder;
import app.wallpaper.model.WallpaperItem;

@SuppressWarnings("unchecked")
public class WallpaperGridAdapter extends FilteredListAdapter<WallpaperItem> {

    private boolean visible = true;

    public WallpaperGridAdapter() {
        super();
    }

    @Nullable
    @Override
    public SectionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new WallpaperItemViewHolder(parent, this);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
