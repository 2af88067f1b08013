/*
 * Pairs a view that displays a PagedResult with a presenter that loads one page for a category id;
 * MultiWallpaperPresenter implements the presenter.
 */
package app.wallpaper.multi;

import app.api.model.PagedResult;
import app.mvp.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;

public class MultiWallpaperContract {
    public interface View extends BasePresenterView {
        void showData(PagedResult model);
    }

    public interface Presenter extends BasePresenter {
        void loadData(long pageIndex, int categoryId);
    }
}
