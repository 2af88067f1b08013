package app.weather;

import com.launcher.app.core.rx.AppSchedulers;
import com.launcher.app.ui.base.presenter.BasePresenter;
import app.api.WeatherApi;
import app.api.model.WeatherResponse;
import com.launcher.support.net.RequestObserver;
import com.launcher.support.net.error.ErrorInfo;
import com.launcher.support.mvp.view.BasePresenterView;

import e.a.p0.c_2;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class WeatherDetailPresenter extends BasePresenter implements WeatherContract.WeatherPresenter {

    @Inject
    public WeatherApi model;
    /**
     * Weak reference, so the presenter does not keep the view alive.
     */
    private WeakReference<WeatherContract.WeatherView> viewRef;

    @Inject
    public WeatherDetailPresenter(BasePresenterView view) {
        // The view passed in must implement WeatherView, or this cast throws.
        viewRef = new WeakReference<>((WeatherContract.WeatherView) view);
    }

    @Override
    public void requestWeatherInfo() {
        // The response is mapped through WeatherInfoMapper, then observed on the main thread so
        // the view callbacks run on the UI thread.
        this.model.requestWeatherInfo().j3(WeatherInfoMapper.INSTANCE).H3(AppSchedulers.main()).b(new RequestObserver<WeatherResponse>(){
            @Override
            public void onError(ErrorInfo e) {
                super.onError(e);
                ((WeatherContract.WeatherView)viewRef.get()).showToast(e.getMessage());
                // After an error toast, alerts are still loaded.
                model.loadAlerts();
            }

            @Override
            public void onSubscribe(c_2 d) {
                // Registers the subscription so the base presenter can dispose of it.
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
