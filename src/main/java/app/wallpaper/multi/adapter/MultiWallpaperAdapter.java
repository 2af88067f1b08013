/*
 * Item binder whose view holders are MultiWallpaperItemViewHolder instances, each given the
 * FilteredListAdapter listener passed at construction.
 */
package app.wallpaper.multi.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.model.image.MultiWallpaper;
import app.player.ui.list.FilteredListAdapter;
import app.sectionlist.SectionViewHolder;
import app.ui.adapter.ItemBinder;

import com.jalmezo.aslauncher.ui.wallpaper.multi.adapter.MultiWallpaperItemViewHolder;

public class MultiWallpaperAdapter extends ItemBinder {
    public MultiWallpaperAdapter(Context c, FilteredListAdapter<MultiWallpaper> listener){
        super(c);
        this.listener = listener;
    }

    public FilteredListAdapter<MultiWallpaper> listener;

    @Override
    public SectionViewHolder createViewHolder(ViewGroup parent) {
        // The listener field is read at creation time, so reassigning the public field affects
        // only holders made afterwards.
        MultiWallpaperItemViewHolder holder = new MultiWallpaperItemViewHolder(parent, listener);
        return holder;
    }
}
