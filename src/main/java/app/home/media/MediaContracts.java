/*
 * Declares the view and presenter pair for the recommendation page: the presenter loads the full
 * row list or one row's page, and the view receives each result.
 */
package app.home.media;

import app.api.model.RecommendListResponse;
import app.api.model.SubRecommendResponse;
import app.mvp.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;

public class MediaContracts {

    public interface MediaView extends BasePresenterView {

        void showRecommendations(SubRecommendResponse response);

        void showItem(RecommendListResponse data, int type);
    }

    public interface MediaPresenter extends BasePresenter {

        void loadRecommendations();

        /**
         * 获得首页 推荐指定某行内容
         */
        void loadItems(int index, int row, int type);
    }
}
