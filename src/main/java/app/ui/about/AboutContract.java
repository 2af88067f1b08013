package app.ui.about;

import app.ad.data.HomeUpdateInfo;

import framework.mvp.presenter.BasePresenter;

import framework.mvp.view.BasePresenterView;

/**
 * Pairs the about screen's view and presenter interfaces.
 */
public class AboutContract {

    public interface View2 extends BasePresenterView {
        /**
         * Receives null when the update request fails.
         */
        void onRequestSelfUpdate(HomeUpdateInfo homeUpdateInfo);
    }

    public interface Presenter extends BasePresenter {
        void checkSelfUpdate();
    }
}
