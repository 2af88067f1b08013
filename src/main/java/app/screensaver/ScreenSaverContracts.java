package app.screensaver;

import app.base.presenter.BasePresenter;
import app.base.view.BasePresenterView;
import app.model.image.GlobalWallpaper;

/**
 * Contract between the screen saver view and its presenter.
 */
public class ScreenSaverContracts {

    public interface View2 extends BasePresenterView {
        void onRequestScreenSaver(GlobalWallpaper screenSaver);
    }

    public interface Presenter extends BasePresenter {
        void loadScreenSaver();
    }
}
