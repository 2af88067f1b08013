/*
 * Loads the first wallpaper from the injected FileStore and shows it on the view, with a loading
 * dialog around the request. Dagger builds it with the view, and WallpaperPresenterMembersInjector
 * then fills repository. No subscribeOn is applied here, and results are observed on the
 * AppSchedulers result scheduler.
 */
package app.screensaver;

import app.api.FileStore;
import app.rx.RequestObserver;
import app.player.ui.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;
import app.model.image.GlobalWallpaper;
import app.runtime.AppSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class WallpaperPresenter extends BasePresenter implements WallpaperContracts.Presenter {

    private WeakReference<WallpaperContracts.View2> viewRef;
    @Inject
    public FileStore repository;

    @Inject
    public WallpaperPresenter(BasePresenterView view) {
        // The cast throws ClassCastException when the view does not implement
        // WallpaperContracts.View2.
        this.viewRef = new WeakReference<WallpaperContracts.View2>((WallpaperContracts.View2) view);
    }

    @Override
    public void loadWallpaper() {
        // Shown before the request; closed when a result or a failure arrives.
        viewRef.get().showLoadingDialog("");
        // Needs repository injected first, or this call throws NullPointerException after the
        // dialog is already shown.
        repository.getFirst()
                .observeOn(AppSchedulers.getResultScheduler())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        viewRef.get().cancelLoadingDialog();
                    }
                })
                .subscribe(new RequestObserver<GlobalWallpaper>() {

                    @Override
                    public void onRequestStart(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onResult(GlobalWallpaper wallpaper) {
                        viewRef.get().cancelLoadingDialog();
                        viewRef.get().showWallpaper(wallpaper);
                    }
                });
    }

}
