/*
 * Fetches recommendation data for the media view and hands the results back to it.
 * loadRecommendations fetches the full row list, stores each success in preferences as JSON, and
 * on error reuses that stored JSON if there is any. loadItems fetches one page for a row and calls
 * showItem with the caller's type on success and on error, passing null on error, so the row for
 * that type still gets a callback. Each subscription's disposable goes to the base presenter
 * through attachDisposable.
 */
package app.home.media;

import android.text.TextUtils;

import app.api.WeatherApi;
import app.api.model.RecommendListResponse;
import app.api.model.SubRecommendResponse;
import app.mvp.view.BasePresenterView;
import app.rx.RequestObserver;
import app.rx.error.ErrorInfo;
import app.home.media.MediaContracts.MediaPresenter;
import app.home.media.MediaContracts.MediaView;
import app.json.adapter.GsonProvider;
import app.player.ui.presenter.BasePresenter;
import app.prefs.AppPrefs;
import app.runtime.AppSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class MediaPresenterImpl extends BasePresenter implements MediaPresenter {

    /**
     * Held weakly so the presenter does not keep the view alive; every callback reads it through
     * get().
     */
    private WeakReference<MediaView> viewRef;
    @Inject
    public WeatherApi apiService;

    @Inject
    public MediaPresenterImpl(BasePresenterView activity) {
        // The cast requires the injected view to implement MediaView, otherwise construction
        // throws ClassCastException.
        this.viewRef = new WeakReference<>((MediaView) activity);
    }

    @Override
    public void loadRecommendations() {
        apiService.loadIndexes()
                .observeOn(AppSchedulers.applySchedulers())
                .subscribe(new RequestObserver<SubRecommendResponse>() {

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                        // Fall back to the last cached response
                        AppPrefs appPrefs = AppPrefs.getInstance();
                        String oldResponse = appPrefs.getString("RecommendResponse");
                        // A missing or empty cache leaves the view untouched, so a failure before
                        // any success shows nothing.
                        if(!TextUtils.isEmpty(oldResponse)){
                            SubRecommendResponse response = GsonProvider.getGson().fromJson(oldResponse, SubRecommendResponse.class);
                            viewRef.get().showRecommendations( response);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onSuccess(SubRecommendResponse response) {
                        AppPrefs appPrefs = AppPrefs.getInstance();
                        // The cache is overwritten on every success, so the fallback reflects the
                        // latest good response.
                        appPrefs.putString("RecommendResponse", GsonProvider.getGson().toJson(response));
                        viewRef.get().showRecommendations(response);
                    }
                });
    }

    @Override
    public void loadItems(int index, int row, int type) {
        apiService.loadPage( index, row )
                .observeOn(AppSchedulers.applySchedulers())
                .subscribe(new RequestObserver<RecommendListResponse>() {
                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                        viewRef.get().showItem(null, type);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onSuccess(RecommendListResponse response) {
                        viewRef.get().showItem(response, type);
                    }
                });
    }

}
