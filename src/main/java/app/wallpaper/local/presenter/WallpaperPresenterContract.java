/*
 * Pairs the two sides of the local wallpaper screen. ManageView holds the operations a presenter
 * performs, and WallpaperView holds the callbacks that bring results back to the screen, with
 * showWallpapers receiving rows of items.
 */
package app.wallpaper.local.presenter;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;
import app.wallpaper.model.WallpaperItem;
import app.ad.data.GlobalWallpaperItem;

import java.util.List;

public class WallpaperPresenterContract {

    public interface ManageView extends BasePresenter {
        void loadWallpapers();
        void deleteWallpaper(GlobalWallpaperItem wallpaperItem);
        void importImage(String filePath);
    }

    public interface WallpaperView extends BasePresenterView {
        void onDeleteFinished();

        void onImageImported(WallpaperItem item);

        void showWallpapers(List<List<GlobalWallpaperItem>> wallpaperBeans);

        void hideLoading();
    }
}
