/*
 * Pairs the user agreement view (play or skip a sound, show an error) with a presenter whose load
 * starts the request.
 */
package app.guide.useragreement;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;

public interface UserAgreementContract {

    public interface View2 extends BasePresenterView{
        void playSound(String url);
        void skipSound();
        void showError();
    }

    public interface Presenter extends BasePresenter{
        void load();
    }
}
