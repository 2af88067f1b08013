/*
 * Pairs the service agreement view (play or skip a sound, show an error) with a presenter that
 * starts loading.
 */
package app.guide.service;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;

public interface BootServiceContract {

    public interface View2 extends BasePresenterView{
        void playSound(String url);
        void skipSound();
        void showError();
    }

    public interface Presenter extends BasePresenter{
        void load();
    }
}
