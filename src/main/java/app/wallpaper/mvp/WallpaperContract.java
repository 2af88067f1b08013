package app.wallpaper.mvp;

import app.ad.data.CategoryItem;
import app.model.image.GlobalWallpaper;
import app.mvp.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;

import java.util.List;

/**
 * The view and presenter contracts for the wallpaper list screen.
 */
public class WallpaperContract {

    /**
     * The presenter casts its injected BasePresenterView to this type, so the view must implement
     * it.
     */
    public interface View2 extends BasePresenterView {
        /**
         * 展示壁纸
         *
         * @param data 数据
         */
        void showWallpapers(List<CategoryItem> data);

        /**
         * 展示设置结果
         *
         * @param globalWallpaper The global wallpaper.
         */
        void showSetResult(GlobalWallpaper globalWallpaper);

        /**
         * Executed after screen saver is requested.
         *
         * @param globalWallpaper The global wallpaper.
         */
        void onRequestScreenSaver(GlobalWallpaper globalWallpaper);

    }

    /**
     * Only the shown calls are named here; what each one returns to the view is defined by View2.
     */
    public interface Presenter extends BasePresenter {
        void loadWallpapers();
        /**
         * Set wallpaper.
         */
        void setWallpaper();

        /**
         * Request the screen saver wallpaper.
         */
        void requestScreenSaver();
    }
}
