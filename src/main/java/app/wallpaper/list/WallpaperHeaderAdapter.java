/*
 * Adapter over CategoryItem entries that builds a WallpaperTypeHolder for each row, passing itself
 * so the holder can look up its item.
 */
package app.wallpaper.list;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.ad.data.CategoryItem;
import app.player.ui.list.FilteredListAdapter;
import app.sectionlist.SectionViewHolder;

@SuppressWarnings("unchecked")
public class WallpaperHeaderAdapter extends FilteredListAdapter<CategoryItem> {
    @Nullable
    @Override
    public SectionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new WallpaperTypeHolder(parent, this);
    }
}
