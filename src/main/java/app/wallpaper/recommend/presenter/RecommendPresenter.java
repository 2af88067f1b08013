/*
 * Runs two independent requests against the injected WeatherApi and reports each result to a
 * weakly held view. requestRecommendAppInfo wraps each AppInfo from loadCities in an AppInfoVm,
 * keeps the order, and passes the new list to onRequestAppInfo. requestWeatherInfo maps the
 * response through WeatherResponseMapper, which returns it unchanged, and passes it to
 * showWeatherInfo. Both register their subscriptions with attachDisposable and show the error
 * message as a toast on failure.
 */
package app.wallpaper.recommend.presenter;

import app.ad.data.AppInfo;
import app.api.WeatherApi;
import app.api.model.WeatherResponse;
import app.appinfo.AppInfoVm;
import app.player.ui.presenter.BasePresenter;
import app.dao.api.JumpRecordDao;
import app.dao.impl.JumpRecordDaoImpl;
import app.mvp.view.BasePresenterView;
import app.runtime.AppSchedulers;
import app.rx.RequestObserver;
import app.rx.error.ErrorInfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RecommendPresenter extends BasePresenter implements RecommendContract.Presenter {

    @Inject
    public WeatherApi repository;

    private WeakReference<RecommendContract.View> view;
    public JumpRecordDao dataCache;

    private long pageIndex;
    @Inject
    public RecommendPresenter(BasePresenterView view) {
        // The injected view must implement RecommendContract.View, or this cast throws
        // ClassCastException.
        this.view = new WeakReference<>((RecommendContract.View) view);
        dataCache = new JumpRecordDaoImpl();
    }

    @Override
    public void requestRecommendAppInfo() {

        // map sits before observeOn, so the AppInfo to AppInfoVm conversion runs on whatever
        // thread loadCities emits on; only the observer callbacks move to the AppSchedulers
        // scheduler.
        repository.loadCities()
                .map(new Function<List<AppInfo>, List<AppInfoVm>>() {
                    @Override
                    public List<AppInfoVm> apply(List<AppInfo> result) throws Exception {
                        // Builds a new list one-for-one with the input: three AppInfo items yield
                        // three AppInfoVm items in the same order, and an empty input yields an
                        // empty list.
                        List<AppInfoVm> targetList = new ArrayList<>();

                        // 遍历原始结果集合
                        for (int i = 0;result.size()>i;i++) {
                            result.get(i).toString();
                            final AppInfo brand = result.get(i);

                            targetList.add( new AppInfoVm(brand));

                        }
                        return targetList;
                    }
                })
                .observeOn(AppSchedulers.applySchedulers())
                .subscribe(new RequestObserver<List<AppInfoVm>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNext(List<AppInfoVm> data) {

                        data.size();
                        view.get().onRequestAppInfo(data);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);

                        // A failure only produces a toast with the error message; the view
                        // receives no list.
                        view.get().showToast(error.getMessage());
                    }
                });
    }

    @Override
    public void requestWeatherInfo() {
        // WeatherResponseMapper casts each item to WeatherResponse, so any other type here would
        // fail inside the map step and end the stream with an error.
        repository.requestWeatherInfo()
                .map(WeatherResponseMapper.INSTANCE)
                .observeOn(AppSchedulers.applySchedulers())
                .subscribe(new RequestObserver<WeatherResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNext(WeatherResponse data) {
                        StringBuilder locationBuilder = new StringBuilder();
                        locationBuilder.append(data.getData().getCityinfo().getLon());  // 加入经度
                        locationBuilder.append("  ");
                        locationBuilder.append(data.getData().getCityinfo().getLat());

                        String location = locationBuilder.toString();

                        view.get().showWeatherInfo(data);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                        error.getMessage();
                        view.get().showToast(error.getMessage());
                        repository.loadAlerts();
                    }
                });
    }

    /**
     * Returns its argument unchanged; WeatherResponseMapper calls it and then returns the same
     * response.
     */
    public static WeatherResponse passThrough(WeatherResponse it) throws Exception {
        return it;
    }
}
