/*
 * Binds one row of the wallpaper section list into the fixed child views of the row layout; the
 * row's item is a list of GlobalWallpaperItem. Every child is hidden first, then one child is
 * shown and bound per item.
 */
package app.wallpaper.list;

import android.view.View;
import android.view.ViewGroup;

import launcher.support.common.helper.Logger;

import java.util.List;

import app.ad.data.GlobalWallpaperItem;
import app.sectionlist.BaseViewHolder;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.ui.wallpaper.net.view.LocalWallpaperItemView;

public class WallpaperRowViewHolder extends BaseViewHolder {
    public WallpaperSectionAdapter adapter;
    public ZuiRelativeLayout row;
    public int position;

    public WallpaperRowViewHolder(ViewGroup parent, WallpaperSectionAdapter adapter) {
        super(Logger.inflate(parent, R.layout.view_wallpager_row, parent, false));
        this.adapter = adapter;
        this.row = (ZuiRelativeLayout) itemView;
    }

    @Override
    public void onInstantBindViewHolder(SectionViewHolder holder, BindInfo info) {
        position = info.getPosition();
        List<GlobalWallpaperItem> items = (List<GlobalWallpaperItem>) adapter.getItemAt(info.getPosition());

        boolean marginBottom = position == adapter.getItems().size()-1 ? true: false;
        // Hiding every child first clears cells left over from a longer row this recycled view
        // showed before.
        for (int i = 0 ; row.getChildCount() > i; i++) {
            row.getChildAt(i).setVisibility(View.GONE);
        }
        // Binds the smaller of the item and child counts. For example, 3 items in 4 children leave
        // child 3 hidden, and 6 items bind only the first 4. Each child must be a
        // LocalWallpaperItemView.
        for (int i = 0 ; items.size() > i&& i+1<=row.getChildCount(); i++) {//防止掉队
            row.getChildAt(i).setVisibility(View.VISIBLE);
            // Only the adapter's last position gets a bottom margin of 100. Other rows reset it to
            // 0 so a recycled last-row view drops the margin.
            if(marginBottom){
                ((LocalWallpaperItemView)row.getChildAt(i)).setGonMarginBottom(100);
            }else{
                ((LocalWallpaperItemView)row.getChildAt(i)).setGonMarginBottom(0);
            }
            ((LocalWallpaperItemView)row.getChildAt(i)).bindWallpaper(items.get(i));
        }
    }

    @Override
    public void onLazyBindViewHolder(SectionViewHolder holder, BindInfo info) {

    }

    public static final float FOCUS_SCALE_LARGE = 1.1875f;
}
