/*
 * Section adapter whose items are lists of GlobalWallpaperItem. Position 0 always gets view type 0
 * and a WallpaperSettingsViewHolder header. Every later position gets type 1 and a
 * WallpaperRowViewHolder that binds one list as a row. The section listener is only stored and
 * returned here.
 */
package app.wallpaper.list;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.List;

import app.ad.data.GlobalWallpaperItem;
import app.player.ui.list.FilteredListAdapter;
import app.sectionlist.SectionViewHolder;

public class WallpaperSectionAdapter extends FilteredListAdapter<List<GlobalWallpaperItem>> {

    public OnSectionSelectListener listener;

    @Override
    public int getViewTypeDefault(int position) {
        if (position == 0) return 0;
        return 1;
    }

    @Nullable
    @Override
    public SectionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new WallpaperSettingsViewHolder(parent, this);
        } else {
            return new WallpaperRowViewHolder(parent, this);
        }
    }

    public interface OnSectionSelectListener {
        void onSectionSelected(int position);
    }

    public OnSectionSelectListener getListener() {
        return listener;
    }

    public void setListener(OnSectionSelectListener listener) {
        this.listener = listener;
    }

}
