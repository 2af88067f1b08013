/*
 * Presenter that fetches weather through the injected WeatherApi, passes each response through
 * unchanged and delivers it to the view on the main scheduler. On failure it shows the error
 * message and calls loadAlerts on the API.
 */
package app.weather;

import app.runtime.AppSchedulers;
import app.player.ui.presenter.BasePresenter;
import app.api.WeatherApi;
import app.api.model.WeatherResponse;
import app.rx.RequestObserver;
import app.rx.error.ErrorInfo;
import app.mvp.view.BasePresenterView;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class WeatherDetailPresenter extends BasePresenter implements WeatherContract.WeatherPresenter {

    /**
     * Set by member injection after the constructor runs, so requestWeatherInfo must not be called
     * before injection.
     */
    @Inject
    public WeatherApi model;
    private WeakReference<WeatherContract.WeatherView> viewRef;

    @Inject
    public WeatherDetailPresenter(BasePresenterView view) {
        viewRef = new WeakReference<>((WeatherContract.WeatherView) view);
    }

    @Override
    public void requestWeatherInfo() {
        // Observation moves to AppSchedulers.main(), so the view callbacks below run there; the
        // subscription is registered with the base presenter through attachDisposable.
        this.model.requestWeatherInfo().map(WeatherInfoMapper.INSTANCE).observeOn(AppSchedulers.main()).subscribe(new RequestObserver<WeatherResponse>(){
            @Override
            public void onError(ErrorInfo e) {
                super.onError(e);
                ((WeatherContract.WeatherView)viewRef.get()).showToast(e.getMessage());
                model.loadAlerts();
            }

            @Override
            public void onSubscribe(Disposable d) {
                attachDisposable(d);
            }

            @Override
            public void onSuccess(WeatherResponse res) {
                ((WeatherContract.WeatherView)viewRef.get()).showWeatherInfo(res);
            }
        });
    }

    public static WeatherResponse passThrough(WeatherResponse model) throws Exception {
        return model;
    }
}
