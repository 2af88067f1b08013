/*
 * Zip combiner for loadWallpapers. It casts the three emitted values to lists and returns a
 * MergedWallpaperList of the second and third, leaving out the first. A null presenter makes apply
 * throw NullPointerException.
 */
package app.wallpaper.local.presenter;

import io.reactivex.functions.Function3;

import java.util.List;
import java.util.Objects;

public final class WallpaperMergeFunction implements Function3 {
    public final LocalWallpaperPresenter presenter;

    public WallpaperMergeFunction(LocalWallpaperPresenter localWallpaperPresenter) {
        this.presenter = localWallpaperPresenter;
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        LocalWallpaperPresenter localWallpaperPresenter = this.presenter;
        List list = (List) obj;
        List list2 = (List) obj2;
        List list3 = (List) obj3;
        Objects.requireNonNull(localWallpaperPresenter);
        return new MergedWallpaperList(localWallpaperPresenter, list2, list3);
    }
}
