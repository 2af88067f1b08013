/*
 * Groups the video wallpaper view and presenter interfaces. The presenter's loadPage(page,
 * category) requests data, and the view receives the result through showWallpapers along with the
 * category list.
 */
package app.wallpaper.video2;

import app.ad.data.CategoryInfo;
import app.api.model.PagedResult;
import app.mvp.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;

import java.util.List;

public class WallpaperContract {

    public interface WallpaperView extends BasePresenterView {
        //分页数据返回
        void showWallpapers(int beforeTotal, PagedResult items, List<CategoryInfo> cates);

        void cancelLoading();
    }

    public interface WallpaperPresenter extends BasePresenter {
        void loadPage(int page, int category);
    }

}
