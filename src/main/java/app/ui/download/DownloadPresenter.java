/*
 * Presenter for the download screen: each request subscribes to a repository call that yields an
 * AppDownloadResponse, moves delivery to the main thread and reports to the view. Success calls
 * showResult with the response. Failure shows the error message as a toast and then calls
 * showResult(null), so the view must treat null as failure. Every subscription's Disposable goes
 * to attachDisposable in the base presenter.
 */
package app.ui.download;

import app.api.WeatherApi;
import app.api.model.AppDownloadResponse;
import app.mvp.view.BasePresenterView;
import app.player.ui.presenter.BasePresenter;
import app.runtime.AppSchedulers;
import app.rx.RequestObserver;
import app.rx.error.ErrorInfo;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class DownloadPresenter extends BasePresenter implements DownloadContract.DownloadView {
    /**
     * Weak so the presenter does not keep the view alive; get() returns null once the view has
     * been collected.
     */
    private WeakReference<DownloadContract.DownloadResultView> viewRef;

    @Inject
    public WeatherApi repository;

    @Inject
    public DownloadPresenter(BasePresenterView view) {
        // The cast runs here, so a view that is not a DownloadResultView fails with
        // ClassCastException at construction.
        viewRef = new WeakReference<>((DownloadContract.DownloadResultView) view);
    }

    @Override
    public void startDownload(String str, String str2) {
        this.repository.loadLocation(str, str2).observeOn(AppSchedulers.mainThread()).subscribe(new RequestObserver<AppDownloadResponse>() {
            @Override
            public void onResult(AppDownloadResponse appDownloadResponse) {
                ((DownloadContract.DownloadResultView) viewRef.get()).showResult(appDownloadResponse);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                super.onFailure(errorInfo);
                ((DownloadContract.DownloadResultView) viewRef.get()).showToast(errorInfo.getMessage());
                ((DownloadContract.DownloadResultView) viewRef.get()).showResult(null);
            }

            @Override
            public void onSubscribed(Disposable disposable) {
                DownloadPresenter.this.attachDisposable(disposable);
            }
        });
    }

    @Override
    public void loadDownloadInfo(String str) {
        // Same flow as startDownload, but its one argument goes to loadCityByName instead.
        this.repository.loadCityByName(str).observeOn(AppSchedulers.mainThread()).subscribe(new RequestObserver<AppDownloadResponse>() {
            @Override
            public void onResult(AppDownloadResponse appDownloadResponse) {
                ((DownloadContract.DownloadResultView) viewRef.get()).showResult(appDownloadResponse);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                super.onFailure(errorInfo);
                ((DownloadContract.DownloadResultView) viewRef.get()).showToast(errorInfo.getMessage());
                ((DownloadContract.DownloadResultView) viewRef.get()).showResult(null);
            }

            @Override
            public void onSubscribed(Disposable disposable) {
                DownloadPresenter.this.attachDisposable(disposable);
            }
        });
    }
}
