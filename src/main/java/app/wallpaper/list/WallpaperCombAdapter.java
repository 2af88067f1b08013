/*
 * Supplies the list adapter for combined wallpaper entries. It creates one WallpaperCombViewHolder
 * per item and hands each the same select listener, which the holders call with their bound
 * position.
 */
package app.wallpaper.list;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.ad.data.GlobalWallpaperItem;
import app.player.ui.list.FilteredListAdapter;
import app.sectionlist.SectionViewHolder;

public class WallpaperCombAdapter extends FilteredListAdapter<GlobalWallpaperItem> {

    public interface OnWallpaperSelectListener{
        public void onWallpaperSelected(int position);
    }

    public OnWallpaperSelectListener listener;

    /**
     * The listener may be null, and the holders check for null before calling it.
     */
    public WallpaperCombAdapter(OnWallpaperSelectListener listener){
        this.listener=listener;
    }

    @Nullable
    @Override
    public SectionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new WallpaperCombViewHolder(parent, this,listener);
    }

}
