/*
 * Binds one favorite-wallpaper cell in two steps. The instant bind clears the cell's thumbnail,
 * and the lazy bind fills the cell with the wallpaper found at the bind position.
 */
package app.wallpaper.favorite.adapter;

import android.view.View;

import app.player.ui.list.FilteredListAdapter;
import app.sectionlist.BaseViewHolder;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;
import app.model.image.GlobalWallpaper;

import com.jalmezo.aslauncher.ui.wallpaper.favorite.view.FavoriteWallpaperItemView;

public class FavoriteWallpaperHolder extends BaseViewHolder{

    public FilteredListAdapter<GlobalWallpaper> lookup;

    public FavoriteWallpaperHolder(View itemView, FilteredListAdapter<GlobalWallpaper> lookup) {
        // Only the context of the passed view is used. The holder's own view is a new
        // FavoriteWallpaperItemView, and both bind methods cast itemView to that type.
        super(new FavoriteWallpaperItemView(itemView.getContext()));
        this.lookup = lookup;
    }

    @Override
    public void onInstantBindViewHolder(SectionViewHolder holder, BindInfo bindInfo) {
        // A position with no wallpaper leaves the cell unchanged in both steps.
        GlobalWallpaper wallpaper = lookup.getItemAt(bindInfo.getPosition());
        if (wallpaper != null) {
            ((FavoriteWallpaperItemView)itemView).clearThumbnail();
        }
    }

    @Override
    public void onLazyBindViewHolder(SectionViewHolder holder, BindInfo bindInfo) {
        GlobalWallpaper wallpaper = lookup.getItemAt(bindInfo.getPosition());
        if (wallpaper != null) {
            ((FavoriteWallpaperItemView)itemView).bindEntity(wallpaper);
        }
    }
}
