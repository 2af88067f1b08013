/*
 * Looks up CountryInfo records for a keyword through the injected WeatherApi and pushes the
 * results, or the error message as a toast, to the city view held by a weak reference. Each
 * subscription is handed to the base presenter through attachDisposable.
 */
package app.city.config;

import app.ad.data.CountryInfo;
import app.api.WeatherApi;
import app.mvp.view.BasePresenterView;
import app.rx.RequestObserver;
import app.rx.error.ErrorInfo;
import app.runtime.AppSchedulers;
import app.player.ui.presenter.BasePresenter;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

/**
 * 城市
 */
public class CityPresenter extends BasePresenter implements CityContract.Presenter {
    @Inject
    public WeatherApi repository;

    /**
     * 关联界面
     */
    private WeakReference<CityContract.View2> viewRef;

    /**
     * 注入  界面
     */
    @Inject
    public CityPresenter(BasePresenterView view) {
        // The view passed in must implement CityContract.View2, otherwise this cast throws
        // ClassCastException when the presenter is built.
        viewRef = new WeakReference<>((CityContract.View2) view);
    }

    /**
     * 加载城市
     */
    @Override
    public void fetchCities(String keyword) {
        // Results are observed on the main scheduler so the callbacks below can update the view.
        repository.loadRecords(keyword)
                .observeOn(AppSchedulers.main())
                .subscribe(new RequestObserver<List<CountryInfo>>() {
                    @Override
                    public void onSuccess(List<CountryInfo> value) {
                        viewRef.get().showCities(value);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // The base error handling runs before the message is shown as a toast.
                        super.onError(errorInfo);
                        viewRef.get().showToast(errorInfo.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        attachDisposable(d);
                    }
                });
    }
}
