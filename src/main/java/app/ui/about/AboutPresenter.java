/*
 * Presenter for the about screen that asks the injected API for settings and passes the update
 * info on to the view. The view is held weakly. The subscription is registered with the base
 * presenter through attachDisposable, and results are observed on the scheduler that AppSchedulers
 * supplies.
 */
package app.ui.about;

import app.api.WeatherApi;

import app.api.model.SelfUpdateResponse;

import app.runtime.AppSchedulers;

import app.player.ui.presenter.BasePresenter;

import app.rx.RequestObserver;

import app.rx.error.ErrorInfo;

import app.mvp.view.BasePresenterView;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class AboutPresenter extends BasePresenter implements AboutContract.Presenter {

    @Inject
    public WeatherApi dataManager;

    /**
     * A weak reference, so the presenter does not keep the view alive. The constructor's cast
     * requires the injected view to implement View2.
     */
    private WeakReference<AboutContract.View2> viewRef;

    @Inject
    public AboutPresenter(BasePresenterView baseView) {
        super();
        viewRef = new WeakReference<>((AboutContract.View2) baseView);
    }

    @Override
    public void checkSelfUpdate() {
        dataManager.loadSettings()
                .observeOn(AppSchedulers.applySchedulers())
                .subscribe(new RequestObserver<SelfUpdateResponse>() {

                    @Override
                    public void onError(ErrorInfo info) {
                        super.onError(info);
                        // A failed request still reports back to the view, passing null update
                        // info.
                        viewRef.get().onRequestSelfUpdate(null);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNext(SelfUpdateResponse response) {
                        // A null response produces no callback.
                        if (response != null) {
                            viewRef.get().onRequestSelfUpdate(response.getData());
                        }
                    }
                });
    }
}
