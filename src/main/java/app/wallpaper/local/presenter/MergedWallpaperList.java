/*
 * Builds a list holding the second list's items followed by the third's, copied once at
 * construction, so later changes to those lists do not show here. The presenter and both source
 * lists are also kept as fields.
 */
package app.wallpaper.local.presenter;

import app.ad.data.GlobalWallpaperItem;

import java.util.ArrayList;
import java.util.List;

public class MergedWallpaperList extends ArrayList<GlobalWallpaperItem> {
    public final LocalWallpaperPresenter presenter;
    public final List wallpaperBeans2;
    public final List wallpaperBeans3;

    public MergedWallpaperList(LocalWallpaperPresenter presenter, List wallpaperBeans2, List wallpaperBeans3) {
        this.presenter = presenter;
        this.wallpaperBeans2 = wallpaperBeans2;
        this.wallpaperBeans3 = wallpaperBeans3;
        addAll(wallpaperBeans2);
        addAll(wallpaperBeans3);
    }
}
