/*
 * Pairs a screen saver view that receives one GlobalWallpaper with a presenter whose
 * loadScreenSaver requests it.
 */
package app.screensaver;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;
import app.model.image.GlobalWallpaper;

public class ScreenSaverContracts {

    public interface View2 extends BasePresenterView {
        void onRequestScreenSaver(GlobalWallpaper screenSaver);
    }

    public interface Presenter extends BasePresenter {
        void loadScreenSaver();
    }
}
