/*
 * Backs the wallpaper preview screens. It asks FileStore whether a wallpaper is saved, adds or
 * removes it as a favorite, and reports to a preview view held by a weak reference. Each request
 * attaches its Disposable to the base presenter, and every result is delivered on the default
 * scheduler.
 */
package app.wallpaper.mvp;

import app.api.FileStore;
import app.device.event.EventRegistry;
import app.model.image.GlobalWallpaper;
import app.mvp.view.BasePresenterView;
import app.player.ui.presenter.BasePresenter;
import app.runtime.AppSchedulers;
import app.rx.RequestObserver;
import app.rx.error.ErrorInfo;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class PreViewPresenter extends BasePresenter implements PreViewContract.Presenter {

    @Inject
    public FileStore repository;
    /**
     * Set from the injected view, which the constructor casts to PreViewContract.View2; a view of
     * another type fails there with a ClassCastException.
     */
    public WeakReference<PreViewContract.View2> viewRef;

    @Inject
    public PreViewPresenter(BasePresenterView view) {
        viewRef = new WeakReference<>((PreViewContract.View2) view);
    }

    @Override
    public void applyWallpaper(GlobalWallpaper wallpaper) {
        // subscribeOn affects the source wherever it sits in the chain, so both the check and its
        // result use the default scheduler.
        repository.isSaved(wallpaper)
                .observeOn(AppSchedulers.defaultScheduler())
                .subscribeOn(AppSchedulers.defaultScheduler())
                .subscribe(new RequestObserver<Boolean>() {

                    @Override
                    public void onSubscribed(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onRequestError(ErrorInfo errorInfo) {
                        super.onRequestError(errorInfo);
                        // A failed check is reported as not applied, so the view gets exactly one
                        // showApplyResult call either way.
                        viewRef.get().showApplyResult(false);
                    }

                    @Override
                    public void onResult(Boolean saved) {
                        viewRef.get().showApplyResult(saved);
                    }
                });
    }

    @Override
    public void uncollect(GlobalWallpaper wallpaper) {
        // Removal runs on the second event stream. Errors get only the base observer handling,
        // with no view callback.
        repository.removeItem(wallpaper)
                .observeOn(AppSchedulers.defaultScheduler())
                .subscribeOn(EventRegistry.getSecondStream())
                .subscribe(new RequestObserver<Boolean>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onResult(Boolean result) {
                        // Only true results reach the view; false is dropped without a callback.
                        if (result) {
                            viewRef.get().onUncollected();
                        }
                    }
                });
    }

    @Override
    public void collect(GlobalWallpaper wallpaper) {
        // Adding runs on the second event stream, with the result delivered on the default
        // scheduler.
        repository.addFavorite(wallpaper)
                .observeOn(AppSchedulers.defaultScheduler())
                .subscribeOn(EventRegistry.getSecondStream())
                .subscribe(new RequestObserver<Boolean>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onResult(Boolean isFavorite) {
                        // As with uncollect, false is dropped and only true triggers onCollected.
                        if (isFavorite) {
                            viewRef.get().onCollected();
                        }
                    }
                });
    }

    @Override
    public void uncollectQuietly(GlobalWallpaper wallpaper) {
        // Observes on the default scheduler rather than the second stream that uncollect uses.
        repository.removeItem(wallpaper).observeOn(AppSchedulers.defaultScheduler())
                .subscribeOn(AppSchedulers.defaultScheduler())
                .subscribe(new RequestObserver<Boolean>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onResult(Boolean collected) {
                        if (collected) {
                            viewRef.get().onUncollected();
                        }
                    }
                });
    }

}
