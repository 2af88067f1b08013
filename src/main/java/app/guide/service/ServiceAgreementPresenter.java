/*
 * Fetches the boot guide protocol through ProtocolRepository.loadSecondaryItems and has the view
 * play its privacy text, or skip when that text is empty. load starts the request, and the
 * subscription goes to attachDisposable in the base presenter. Results are delivered on the
 * AppSchedulers result scheduler, and handleResult then reads them.
 */
package app.guide.service;

import android.text.TextUtils;

import app.api.ProfileApi;
import app.api.model.BootGuideProtocol;
import app.device.event.EventRegistry;
import app.rx.RequestObserver;
import app.player.ui.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;
import app.repository.ProtocolRepository;
import app.runtime.AppSchedulers;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class ServiceAgreementPresenter extends BasePresenter implements BootServiceContract.Presenter{

    /**
     * Weak, so the presenter does not keep a closed view alive; handleResult checks get() for null
     * before any call.
     */
    private WeakReference<BootServiceContract.View2> viewRef;
    public ProfileApi appRepository = new ProtocolRepository();

    public ServiceAgreementPresenter(BasePresenterView view) {
        // The cast throws ClassCastException if the given view does not implement
        // BootServiceContract.View2.
        this.viewRef = new WeakReference<BootServiceContract.View2>((BootServiceContract.View2) view);
    }

    @Override
    public void load() {
        loadAgreement();
    }

    private void loadAgreement() {
        appRepository.loadSecondaryItems()
                .subscribeOn(EventRegistry.getDefaultStream())
                .observeOn(AppSchedulers.getResultScheduler())
                .subscribe(new RequestObserver<BootGuideProtocol>() {
                    @Override
                    public void onRequestStart(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onResult(BootGuideProtocol result) {
                        handleResult(result);
                    }
                });
    }

    public void handleResult(BootGuideProtocol result) {
        // A null result is dropped without touching the view, so neither skipSound nor showError
        // runs.
        if (result == null) return;

        BootServiceContract.View2 view = viewRef.get();
        if (view != null) {
            // TextUtils.isEmpty is true for null and zero-length text, and both cases lead to
            // skipSound.
            if (TextUtils.isEmpty(result.getPrivacyproHtml()))
                view.skipSound();
            else
                view.playSound(result.getPrivacyproHtml());
        }
    }

}
