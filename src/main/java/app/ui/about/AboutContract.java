/*
 * Pairs the about screen's view, which receives the self-update info or null, with a presenter
 * that starts the check.
 */
package app.ui.about;

import app.ad.data.HomeUpdateInfo;

import app.mvp.presenter.BasePresenter;

import app.mvp.view.BasePresenterView;

public class AboutContract {

    public interface View2 extends BasePresenterView {
        void onRequestSelfUpdate(HomeUpdateInfo homeUpdateInfo);
    }

    public interface Presenter extends BasePresenter {
        void checkSelfUpdate();
    }
}
