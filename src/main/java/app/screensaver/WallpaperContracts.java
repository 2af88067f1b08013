/*
 * Pairs a wallpaper view that shows one GlobalWallpaper with a presenter whose loadWallpaper
 * fetches it.
 */
package app.screensaver;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;
import app.model.image.GlobalWallpaper;

public class WallpaperContracts {

    public interface View2 extends BasePresenterView {
        void showWallpaper(GlobalWallpaper wallpaper);
    }

    public interface Presenter extends BasePresenter {
        void loadWallpaper();
    }
}
