/*
 * Fetches three things for the home page through the injected mainInteractor and reports them to a
 * view held weakly. Each request maps its data upstream, switches to
 * AppSchedulers.observeScheduler and hands its Disposable to attachDisposable. It then looks the
 * view up again before each callback and drops the result if the view is gone. The ad request also
 * writes every ad into the JumpRecordDao inside its map step, before any observer sees the
 * response.
 */
package com.jalmezo.aslauncher.ui.main.fragment.mainfragment;

import app.ad.data.AdInfoBean;
import app.ad.data.AppInfo;
import app.api.WeatherApi;
import app.api.model.TimedListResponse;
import app.api.model.WeatherResponse;
import app.appinfo.AppInfoVm;
import app.dao.api.JumpRecordDao;
import app.dao.impl.JumpRecordDaoImpl;
import app.home.main.MainContract;
import app.home.main.MainPresenterInitFunction;
import app.mvp.view.BasePresenterView;
import app.player.ui.presenter.BasePresenter;
import app.runtime.AppSchedulers;
import app.rx.RequestObserver;
import app.rx.error.ErrorInfo;
import app.util.ReadStatusManager;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Home page presenter: frequent apps, weather and the ad card, answered to a weakly held view.
 */
public class MainPresenter extends BasePresenter implements MainContract.RequestPresenter {

    /**
     * Public and field-injected, so it is null until injection has run; every request method needs
     * it.
     */
    @Inject
    public WeatherApi mainInteractor;

    /**
     * Weak, so a pending request does not keep the home view alive.
     */
    private WeakReference<MainContract.MainView> view;
    public JumpRecordDao dataCache;

    @Inject
    public MainPresenter(BasePresenterView view) {
        // The view passed in must implement MainContract.MainView, or this cast throws
        // ClassCastException.
        this.view = new WeakReference<>((MainContract.MainView) view);
        // Built here rather than injected, one instance per presenter.
        dataCache = new JumpRecordDaoImpl();
    }

    @Override
    public void requestRecommendAppInfo() {
        mainInteractor.loadCities()
                .map(result -> {
                    // Wraps each AppInfo in an AppInfoVm, keeping the server's order; an empty
                    // result gives an empty list.
                    List<AppInfoVm> targetList = new ArrayList<>();
                    for (AppInfo app : result) {
                        targetList.add(new AppInfoVm(app));
                    }
                    return targetList;
                })
                .observeOn(AppSchedulers.observeScheduler())
                .subscribe(new RequestObserver<List<AppInfoVm>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handed to the base presenter through attachDisposable.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNext(List<AppInfoVm> data) {
                        MainContract.MainView v = view.get();
                        if (v != null) {
                            v.onRequestAppInfo(data);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        // The base observer handles the error first; the view then shows its
                        // message as a toast.
                        super.onError(error);
                        MainContract.MainView v = view.get();
                        if (v != null) {
                            v.showToast(error.getMessage());
                        }
                    }
                });
    }

    @Override
    public void requestWeatherInfo() {
        mainInteractor.requestWeatherInfo()
                .map(MainPresenterInitFunction.instance)
                .observeOn(AppSchedulers.observeScheduler())
                .subscribe(new RequestObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNext(Object data) {
                        MainContract.MainView v = view.get();
                        // MainPresenterInitFunction maps to Object, so the value is cast back
                        // here. A response without data never reaches the view.
                        WeatherResponse response = (WeatherResponse) data;
                        if (v != null && response != null && response.getData() != null) {
                            v.showWeather(response);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        // A weather error only reaches the base handler; the view is not told.
                        super.onError(error);
                    }
                });
    }

    /**
     * Stores the ads the server gives (a new id is inserted, a known one keeps its read state and
     * gets the new jump), then posts the list that is not hidden to the ad card.
     */
    @Override
    public void requestAdList() {
        mainInteractor.loadAirQuality()
                .map(response -> {
                    // The writes happen in map, before observeOn, so they run on whatever thread
                    // the source emits on. A response with no data or no list stores nothing but
                    // still flows on.
                    TimedListResponse.TimedData data = response.getData();
                    if (data != null && data.getList() != null) {
                        for (AdInfoBean ad : data.getList()) {
                            // exists decides only the insert. saveJumpConfig then runs for new and
                            // known ads alike, so the stored jump always follows the latest
                            // response.
                            if (!dataCache.exists(ad)) {
                                dataCache.insert(ad);
                            }
                            dataCache.saveJumpConfig(ad);
                        }
                    }
                    return response;
                })
                .observeOn(AppSchedulers.observeScheduler())
                .subscribe(new RequestObserver<TimedListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNext(TimedListResponse data) {
                        // The response itself is not used here; ReadStatusManager just reloads its
                        // unread list.
                        ReadStatusManager.getInstance().loadUnreadList();
                    }

                });
    }

    /**
     * Returns its argument unchanged; MainPresenterInitFunction hands each weather response here.
     */
    public static WeatherResponse identity(WeatherResponse it) {
        return it;
    }
}
