package app.ui.download;

import app.api.WeatherApi;
import app.api.model.AppDownloadResponse;
import app.mvp.view.BasePresenterView;
import app.player.ui.BasePresenter;
import app.runtime.AppSchedulers;
import app.rx.RequestObserver;
import app.rx.error.ErrorInfo;

import e.a.p0.c_2;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * Holds the view only through a weak reference, so an active request does not keep the screen in
 * memory.
 */
public class DownloadPresenter extends BasePresenter implements DownloadContract.DownloadView {
    private WeakReference<DownloadContract.DownloadResultView> viewRef;

    @Inject
    public WeatherApi repository;

    /**
     * The view passed in must implement DownloadResultView, or this cast fails when the presenter
     * is built.
     */
    @Inject
    public DownloadPresenter(BasePresenterView view) {
        viewRef = new WeakReference<>((DownloadContract.DownloadResultView) view);
    }

    @Override
    public void startDownload(String str, String str2) {
        // Results come back on the main thread, since the callbacks touch the view.
        this.repository.requestDownload(str, str2).H3(AppSchedulers.mainThread()).b(new RequestObserver<AppDownloadResponse>() {
            @Override
            public void onResult(AppDownloadResponse appDownloadResponse) {
                ((DownloadContract.DownloadResultView) viewRef.get()).showResult(appDownloadResponse);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                // On failure the view gets a toast and then a null result, so it can leave its
                // loading state.
                super.onFailure(errorInfo);
                ((DownloadContract.DownloadResultView) viewRef.get()).showToast(errorInfo.getMessage());
                ((DownloadContract.DownloadResultView) viewRef.get()).showResult(null);
            }

            @Override
            public void onSubscribed(c_2 disposable) {
                // The subscription is attached to the base presenter so it can be disposed with
                // it.
                DownloadPresenter.this.attachDisposable(disposable);
            }
        });
    }

    @Override
    public void loadDownloadInfo(String str) {
        this.repository.requestDownloadInfo(str).H3(AppSchedulers.mainThread()).b(new RequestObserver<AppDownloadResponse>() {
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
            public void onSubscribed(c_2 disposable) {
                DownloadPresenter.this.attachDisposable(disposable);
            }
        });
    }
}
