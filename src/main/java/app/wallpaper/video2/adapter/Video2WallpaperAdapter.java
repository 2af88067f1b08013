/*
 * Item binder that creates a Video2WallpaperItemViewHolder for each new cell, passing the shared
 * FilteredListAdapter so every holder reads wallpaper items from the same list. The context is
 * only handed to the ItemBinder superclass.
 */
package app.wallpaper.video2.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.ad.data.GlobalWallpaperItem;
import app.player.ui.list.FilteredListAdapter;
import app.sectionlist.SectionViewHolder;
import app.ui.adapter.ItemBinder;

import com.jalmezo.aslauncher.ui.wallpaper.video2.adapter.Video2WallpaperItemViewHolder;

public class Video2WallpaperAdapter extends ItemBinder {
    public FilteredListAdapter<GlobalWallpaperItem> items;


    public Video2WallpaperAdapter(Context context, FilteredListAdapter<GlobalWallpaperItem> items) {
        super(context);
        this.items = items;
    }

    @Override
    public SectionViewHolder createViewHolder(ViewGroup parent) {
        return new Video2WallpaperItemViewHolder(parent, items);
    }
}
