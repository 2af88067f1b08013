/*
 * Asks the injected FileStore for its next wallpaper and passes it to the view's
 * onRequestScreenSaver. Dagger calls the constructor with the view, and
 * ScreenSaverPresenterMembersInjector then fills repository, so loadScreenSaver works only after
 * injection. The request is subscribed on EventRegistry's second stream and observed on the
 * AppSchedulers result scheduler.
 */
package app.screensaver;

import app.api.FileStore;
import app.device.event.EventRegistry;
import app.rx.RequestObserver;
import app.rx.error.ErrorInfo;
import app.player.ui.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;
import app.model.image.GlobalWallpaper;
import app.runtime.AppSchedulers;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class ScreenSaverPresenter extends BasePresenter implements ScreenSaverContracts.Presenter {

    private WeakReference<ScreenSaverContracts.View2> viewRef;
    @Inject
    public FileStore repository;

    @Inject
    public ScreenSaverPresenter(BasePresenterView view) {
        // The cast throws ClassCastException when the view does not implement
        // ScreenSaverContracts.View2.
        this.viewRef = new WeakReference<ScreenSaverContracts.View2>((ScreenSaverContracts.View2) view);
    }

    @Override
    public void loadScreenSaver() {
        repository.getNext()
                .subscribeOn(EventRegistry.getSecondStream())
                .observeOn(AppSchedulers.getResultScheduler())
                .subscribe(new RequestObserver<GlobalWallpaper>() {
                    @Override
                    public void onFailure(ErrorInfo error) {
                        // Only defers to RequestObserver's own failure handling; this code tells
                        // the view nothing.
                        super.onFailure(error);
                    }

                    @Override
                    public void onRequestStart(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onResult(GlobalWallpaper screenSaver) {
                        viewRef.get().onRequestScreenSaver(screenSaver);
                    }
                });
    }

}
