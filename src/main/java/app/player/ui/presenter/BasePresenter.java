/*
 * Collects the presenter's Rx subscriptions in one CompositeDisposable and disposes them all in
 * onViewerDestroy. For a lifecycle-owning view, an observer set up in bind makes that call on
 * ON_DESTROY. The view itself is not stored.
 */
package app.player.ui.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.mvp.view.BasePresenterView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters: the requests they attach end with their view. A view with a lifecycle
 * (activity, fragment) ends them by itself once bound; others call onViewerDestroy.
 */
public abstract class BasePresenter implements app.mvp.presenter.BasePresenter {

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void bind(BasePresenterView view) {
        if (view instanceof LifecycleOwner) {
            ((LifecycleOwner) view).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // Removed before onViewerDestroy runs, so this observer fires once.
                        // Binding the same view twice still adds two observers, and the second
                        // dispose does nothing.
                        source.getLifecycle().removeObserver(this);
                        onViewerDestroy();
                    }
                }
            });
        }
    }

    /**
     * Disposed when the view dies; attached after that, it is disposed at once.
     */
    public void attachDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onViewerDestroy() {
        // This is dispose, not clear: the composite stays disposed, so a presenter cannot be
        // reused once its view has died.
        disposables.dispose();
    }
}
