package app.screensaver;

import app.base.presenter.BasePresenter;
import app.base.view.BasePresenterView;
import app.model.image.GlobalWallpaper;

/**
 * Contract between the wallpaper view and its presenter.
 */
public class WallpaperContracts {

    public interface View2 extends BasePresenterView {
        void showWallpaper(GlobalWallpaper wallpaper);
    }

    public interface Presenter extends BasePresenter {
        void loadWallpaper();
    }
}
