package app.wallpaper.mvp;

import app.model.image.GlobalWallpaper;
import app.mvp.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;

/**
 * The view and presenter contracts for the wallpaper preview screen.
 */
public class PreViewContract {

    /**
     * PreViewPresenter casts its injected view to this type.
     */
    public interface View2 extends BasePresenterView {

        /**
         * 展示应用结果
         *
         * @param isSuccess 是否成功
         */
        void showApplyResult(boolean isSuccess);

        void onUncollected();

        void onCollected();
    }

    public interface Presenter extends BasePresenter {

        /**
         * 应用
         *
         * @param wallpaper 壁纸
         */
        void applyWallpaper(GlobalWallpaper wallpaper);

        void uncollect(GlobalWallpaper wallpaper);

        void collect(GlobalWallpaper wallpaper);


        /**
         * Like uncollect, but PreViewPresenter observes this one on the default scheduler rather
         * than the second stream.
         */
        void uncollectQuietly(GlobalWallpaper wallpaper);
    }
}
