/*
 * Supplies view holders for a favorite-wallpaper list. Each holder gets the same lookup, which
 * maps a bind position to its wallpaper.
 */
package app.wallpaper.favorite.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.player.ui.list.FilteredListAdapter;
import app.sectionlist.SectionViewHolder;
import app.ui.adapter.ItemBinder;
import app.model.image.GlobalWallpaper;

public class FavoriteWallpaperAdapter extends ItemBinder {

    public FilteredListAdapter<GlobalWallpaper> itemLookup;

    public FavoriteWallpaperAdapter(Context context, FilteredListAdapter<GlobalWallpaper> lookup) {
        super(context);
        itemLookup = lookup;
    }

    @Override
    public SectionViewHolder createViewHolder(ViewGroup parent) {
        // Each holder keeps the lookup it receives here, so assigning itemLookup later affects
        // only holders created afterwards.
        return new FavoriteWallpaperHolder(parent, itemLookup);
    }
}
