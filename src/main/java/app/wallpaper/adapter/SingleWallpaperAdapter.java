/*
 * Binds GlobalWallpaperItem entries by creating a NetSingleWallpaperItemViewHolder for each new
 * row and handing it the list adapter given at construction.
 */
package app.wallpaper.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.ad.data.GlobalWallpaperItem;
import app.player.ui.list.FilteredListAdapter;
import app.sectionlist.SectionViewHolder;
import app.ui.adapter.ItemBinder;

import com.jalmezo.aslauncher.ui.wallpaper.net.adapter.NetSingleWallpaperItemViewHolder;

public class SingleWallpaperAdapter extends ItemBinder<GlobalWallpaperItem> {
    /**
     * Passed unchanged to every view holder this binder creates.
     */
    public FilteredListAdapter<GlobalWallpaperItem> listener;

    public SingleWallpaperAdapter(Context context, FilteredListAdapter<GlobalWallpaperItem> listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public SectionViewHolder createViewHolder(ViewGroup parent) {
        return new NetSingleWallpaperItemViewHolder(parent, this.listener);
    }
}
