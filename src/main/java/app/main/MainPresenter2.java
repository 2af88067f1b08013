/*
 * Loads home screen data from two injected sources and pushes each result to a view held only
 * weakly. Every load method subscribes to an Rx source, registers the Disposable it gets through
 * attachDisposable, and receives its result on the AppSchedulers observe scheduler. Both
 * installed-app loads run the raw list through reorderApps and a sort. loadAppInfo also applies
 * applyLabels and wraps each entry in an AppInfoVm. The two repository fields are set only after
 * construction, by MainPresenterMembersInjector, so no load may run before that injection.
 */
package app.main;

import app.ad.data.AppInfo;
import app.api.FileStore;
import app.api.WeatherApi;
import app.api.model.AppRecommendResponse;
import app.api.model.CityListResponse;
import app.api.model.ConfigResponse;
import app.api.model.SelfUpdateResponse;
import app.appinfo.AppInfoVm;
import app.player.ui.presenter.BasePresenter;
import app.device.event.EventRegistry;
import app.device2.DeviceUtils;
import app.json.adapter.GsonProvider;
import app.model.image.GlobalWallpaper;
import app.mvp.view.BasePresenterView;
import app.rx.RequestObserver;
import app.rx.error.ErrorInfo;
import app.prefs.AppPrefs;
import app.runtime.AppSchedulers;
import app.util.AppLauncher;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.application.ASApplication;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class MainPresenter2 extends BasePresenter implements MainContract.Presenter {

    /**
     * Source of the wallpaper (getLatest) and the screensaver (getNext).
     */
    @Inject
    public FileStore configRepository;
    /**
     * Backs every other load and saveCityData.
     */
    @Inject
    public WeatherApi appRepository;
    /**
     * Held weakly so the presenter does not keep the view alive; the constructor's cast needs the
     * injected view to implement MainView, or it throws ClassCastException.
     */
    private WeakReference<MainContract.MainView> viewRef;

    @Inject
    public MainPresenter2 (BasePresenterView view) {
        viewRef = new WeakReference<>((MainContract.MainView) view);
    }

    /**
     * Only this load and loadScreenSavers set subscribeOn, here to the EventRegistry second
     * stream. An error goes only to the base onError, with no toast.
     */
    @Override
    public void loadWallpapers() {
        configRepository.getLatest()
                .subscribeOn(EventRegistry.getSecondStream())
                .observeOn(AppSchedulers.observeScheduler())
                .subscribe(new RequestObserver<GlobalWallpaper>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onSuccess(GlobalWallpaper wallpaper) {
                        viewRef.get().onRequestWallpaper(wallpaper);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                    }
                });
    }

    /**
     * Hands the loadCities result to the view unchanged, with no reorder or sort, unlike
     * loadMyLocalApps. An error also shows its message as a toast.
     */
    @Override
    public void loadMainLocalApps() {
        appRepository.loadCities()
                .observeOn(AppSchedulers.observeScheduler())
                .subscribe(new RequestObserver<List<AppInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<AppInfo> appInfos) {
                        appInfos.toString();
                        viewRef.get().requestMainLocalApp(appInfos);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                        viewRef.get().showToast(error.getMessage());
                    }
                });
    }

    /**
     * Works like loadWallpapers but reads getNext and reports through onRequestScreenSaver.
     */
    @Override
    public void loadScreenSavers() {
        configRepository.getNext()
                .subscribeOn(EventRegistry.getSecondStream())
                .observeOn(AppSchedulers.observeScheduler())
                .subscribe(new RequestObserver<GlobalWallpaper>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onSuccess(GlobalWallpaper wallpaper) {
                        viewRef.get().onRequestScreenSaver(wallpaper);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                    }
                });
    }

    /**
     * Passes the ConfigResponse from loadBackground straight to onRequestAppConfig.
     */
    @Override
    public void loadAppConfig() {
        appRepository.loadBackground()
                .observeOn(AppSchedulers.observeScheduler())
                .subscribe(new RequestObserver<ConfigResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onSuccess(ConfigResponse wallpaper) {
                        viewRef.get().onRequestAppConfig(wallpaper);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                    }
                });
    }

    /**
     * The order matters. Labels come first, so that network entries already carry type 3.
     * reorderApps then sets update times, and the sort runs last, using AppInfo's natural
     * ordering. Sorting in doOnNext reorders the list in place, and the next map sees that same
     * list.
     */
    @Override
    public void loadAppInfo() {
        appRepository.updateCities(null)
                .map(LabelMapper.INSTANCE)
                .map(apps -> reorderApps(apps))
                .doOnNext(Collections::sort)
                .map(apps -> {
                    // Builds one AppInfoVm per app in the sorted order, so the view gets positions
                    // that match the sort; an empty list gives an empty result.
                    List<AppInfoVm> appInfoViews = new ArrayList<>();
                    for (int i = 0; apps.size() > i; i++) {
                        AppInfo app = apps.get(i);
                        appInfoViews.add(new AppInfoVm(app));
                    }
                    return appInfoViews;
                })
                .observeOn(AppSchedulers.observeScheduler())
                .subscribe(new RequestObserver<List<AppInfoVm>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<AppInfoVm> apps) {
                        viewRef.get().onRequestAppInfo(apps);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                        viewRef.get().showToast(error.getMessage());
                    }
                });
    }

    /**
     * Unwraps the response and passes only getData() to the view.
     */
    @Override
    public void loadSelfUpdate() {
        appRepository.loadSettings()
                .observeOn(AppSchedulers.observeScheduler())
                .subscribe(new RequestObserver<SelfUpdateResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        attachDisposable(d);
                    }
                    @Override
                    public void onSuccess(SelfUpdateResponse apps) {
                        viewRef.get().onRequestSelfUpdate(apps.getData());
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                    }
                });
    }

    /**
     * Has no observeOn and no onError override. A non-null response is turned into JSON with the
     * shared Gson and stored under the key "data_city"; a null one stores nothing.
     */
    @Override
    public void saveCityData() {
        appRepository.loadTodayInfo().subscribe(new RequestObserver<CityListResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                attachDisposable(d);
            }

            @Override
            public void onSuccess(CityListResponse cityListResponse) {
                if (cityListResponse != null){
                    System.currentTimeMillis();
                    AppPrefs.getInstance().putString("data_city", GsonProvider.getGson().toJson(cityListResponse));
                    System.currentTimeMillis();
                }
            }
        });
    }

    /**
     * Uses the same source and the same reorder and sort as loadAppInfo, but without labels or
     * view-model wrapping, so the view gets raw AppInfo entries.
     */
    @Override
    public void loadMyLocalApps() {
        appRepository.updateCities(null)
                .map(apps -> reorderApps(apps))
                .doOnNext(Collections::sort)
                .observeOn(AppSchedulers.observeScheduler())
                .subscribe(new RequestObserver<List<AppInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<AppInfo> appInfos) {
                        appInfos.toString();
                        viewRef.get().onRequestMyLocalApp(appInfos);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                        viewRef.get().showToast(error.getMessage());
                    }
                });
    }

    /**
     * Turns each recommended item into an AppInfo. A null data list still calls the view, with an
     * empty list.
     */
    @Override
    public void loadRecommendApps() {
        appRepository.loadAppRecommend()
                .observeOn(AppSchedulers.observeScheduler())
                .subscribe(new RequestObserver<AppRecommendResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onSuccess(AppRecommendResponse appInfos) {
                        List<AppInfo> apps = new ArrayList();
                        List<AppRecommendResponse.AppRecommendItem> rlist = appInfos.getData();
                        if (rlist == null) {
                            viewRef.get().onRequestRecommendApp(apps);
                            return;
                        } else {
                            // Skipping installed packages can leave the list empty, and the view
                            // is still told.
                            for (int i = 0; rlist.size() > i; i++) {
                                // Installed apps are not recommended again
                                if (AppLauncher.isPackageInstalled(ASApplication.instance, rlist.get(i).getPackageName())) {
                                    continue;
                                }
                                AppInfo app = new AppInfo();
                                // The numeric id is stored as a string by concatenation, for
                                // example 42 becomes "42".
                                app.setAppid("" + rlist.get(i).getAid());
                                // Marks the entry as coming from the network, so if it later
                                // passes through applyLabels its type is forced to 3.
                                app.setIsFromNet(true);
                                app.setBannerUrl(rlist.get(i).getHeaderImage());
                                app.setPackageName(rlist.get(i).getPackageName());
                                app.setAppname(rlist.get(i).getName());
                                apps.add(app);
                            }
                            viewRef.get().onRequestRecommendApp(apps);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                    }
                });
    }

    // Marks apps from the network and gives built-in entries their localized names
    public static List<AppInfo> applyLabels(List<AppInfo> apps) throws Exception {
        // Mutates each entry in place and returns the same list. Types 1, 2, 4, 5, 6, 7, 8 and 9
        // get a string resource as their name; any other type keeps its name. Network entries are
        // set to 3 first, so a network entry of type 8 becomes 3 and keeps its own name. An empty
        // list returns at once.
        for (int i = 0; apps.size() > i; i ++) {
            AppInfo appInfo = apps.get(i);
            if (apps.get(i).isFromNet()) {
                appInfo.setType(3);
            }
            if (appInfo.getType() == 8) {
                appInfo.setAppname(ASApplication.getInstance().getString(R.string.auto_keystone_correction));
            } else if (appInfo.getType() == 5) {
                appInfo.setAppname(ASApplication.getInstance().getString(R.string.keystone_correction));
            } else if (appInfo.getType() == 4) {
                appInfo.setAppname(ASApplication.getInstance().getString(R.string.focus_label));
            } else if (appInfo.getType() == 2) {
                appInfo.setAppname(ASApplication.getInstance().getString(R.string.activity_about_title_label));
            } else if (appInfo.getType() == 9) {
                appInfo.setAppname(ASApplication.getInstance().getString(R.string.activity_system_title_label));
            } else if (appInfo.getType() == 1) {
                appInfo.setAppname(ASApplication.getInstance().getString(R.string.wallpaper_screensaver));
            }  else if (appInfo.getType() == 6) {
                appInfo.setAppname(ASApplication.getInstance().getString(R.string.align_curtain_label));
            } else if (appInfo.getType() == 7) {
                appInfo.setAppname(ASApplication.getInstance().getString(R.string.avoid_label));
            }
        }
        return apps;
    }

    // New apps are saved with a descending update time, known ones get their stored update time back
    private List<AppInfo> reorderApps(List<AppInfo> apps) {
        // Index-based update times make earlier positions count higher. In a list of three new
        // apps, index 0 gets 2, index 1 gets 1 and index 2 gets 0.
        for (int i = 0; apps.size() > i; i ++) {
            // For an app that DeviceUtils.isExitApp reports false, the update time is set from its
            // position and then saved.
            if (!DeviceUtils.isExitApp(apps.get(i))) {
                apps.get(i).setUpdateTime(apps.size() - i -1);
                DeviceUtils.saveApp(apps.get(i));
            } else {
                // Looks up the stored entry by package name; if none is found, the update time
                // from the source is left as it was.
                AppInfo exitApp = DeviceUtils.queryAppById(apps.get(i).getPackageName());
                if (exitApp != null) {
                    apps.get(i).setUpdateTime(exitApp.getUpdateTime());
                } 
            }
        }
        return apps;
    }
}
