/*
 * Pairs the view callbacks for an update check with the presenter that runs it.
 */
package app.update;

import app.ad.data.HomeUpdateInfo;

import app.mvp.presenter.BasePresenter;

public class UpdateContract {

    public interface UpdateView {
        void onUpdateResult(HomeUpdateInfo updateInfo);
        void onUpdateError();
    }

    public interface UpdatePresenter extends BasePresenter {
        void checkUpdate();
    }
}
