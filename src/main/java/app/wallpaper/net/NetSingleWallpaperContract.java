/*
 * Pairs a view that can show a page of wallpapers together with its route id and category list, or
 * clear them, with a presenter that loads one page for a category id.
 */
package app.wallpaper.net;

import app.ad.data.CategoryInfo;
import app.api.model.PagedResult;
import app.mvp.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;

import java.util.List;

public class NetSingleWallpaperContract {
    public interface View extends BasePresenterView {
        void showWallpapers(int routeId, PagedResult pagedResult, List<CategoryInfo> categoryInfos);

        void clearWallpapers();
    }

    public interface Presenter extends BasePresenter{
        void loadData(int page, int categoryId);
    }
}
