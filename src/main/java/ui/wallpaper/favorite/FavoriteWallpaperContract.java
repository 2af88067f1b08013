/*
 * Defines both sides of the favorite wallpaper screen. The view receives a loaded page with its
 * category list, plus a notice after a deletion. The presenter loads by an int that the
 * implementation treats as a category id, and deletes one wallpaper.
 */
package ui.wallpaper.favorite;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;
import app.api.model.PagedResult;
import app.ad.data.CategoryInfo;
import app.model.image.GlobalWallpaper;

import java.util.List;

public class FavoriteWallpaperContract {
    public interface FavoriteWallpaperView extends BasePresenterView {
        public void showWallpapers(int curCatId, PagedResult pagedResult, List<CategoryInfo> categories);
        public void onDeleted();
    }

    public interface FavoriteWallpaperPresenterContract extends BasePresenter {
        public void loadWallpapers(int page);
        public void deleteWallpaper(GlobalWallpaper item);
    }

}
