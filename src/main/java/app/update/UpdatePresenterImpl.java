/*
 * Fetches self-update information and reports it to an UpdateView on the main thread. The view is
 * held through a weak reference, so the presenter does not keep it alive. At most one request is
 * kept: each new subscription disposes the previous one, and onViewerDestroy disposes the current
 * one. A response without data is reported as an error rather than a result.
 */
package app.update;

import app.api.WeatherApi;
import app.api.model.SelfUpdateResponse;
import app.repository.CloudRepository;

import app.rx.RequestObserver;
import app.rx.error.ErrorInfo;
import app.player.ui.presenter.BasePresenter;
import app.runtime.AppSchedulers;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class UpdatePresenterImpl extends BasePresenter implements UpdateContract.UpdatePresenter {
    private WeatherApi updateModel;
    /**
     * Weak so a destroyed fragment can be collected while a request is still pending.
     */
    private WeakReference<UpdateContract.UpdateView> viewRef;
    private Disposable disposable;

    public UpdatePresenterImpl(UpdateContract.UpdateView view) {
        this.updateModel = new CloudRepository();
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void checkUpdate() {
        // loadSettings is the request that returns a SelfUpdateResponse; results switch to the
        // main thread before the view is called.
        updateModel.loadSettings().observeOn(AppSchedulers.mainThread())
                .subscribe(new RequestObserver<SelfUpdateResponse>() {
                    @Override
                    public void onSuccess(SelfUpdateResponse response) {
                        // Missing data is reported as an error rather than passed on as a null
                        // result.
                        if (response.getData() == null) {
                            viewRef.get().onUpdateError();
                            return;
                        }
                        viewRef.get().onUpdateResult(response.getData());
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        // The base handler runs first, and then the view is told to hide its
                        // checking message.
                        super.onError(error);
                        viewRef.get().onUpdateError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Cancels the older request so a repeated checkUpdate cannot deliver two
                        // results.
                        if(disposable!=null && !disposable.isDisposed()){
                            disposable.dispose();
                        }
                        disposable=d;
                    }
                });
    }

    @Override
    public void onViewerDestroy() {
        super.onViewerDestroy();
        if(disposable!=null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }
}
