/*
 * Loads, labels, orders and filters the app list for the app-list view, and reports installed
 * versions to a remote service. refreshAppInfos runs the list through syncCities, title labels, a
 * sort, stored sort positions, a hidden-app and system filter and a second sort. It then appends
 * three fixed entries and hands the models to the view. uploadAppList sends package and version
 * pairs and passes the package names it gets back to markUpdatedApps. The view is held weakly, and
 * each subscription is registered through attachDisposable.
 */
package app.home.inject;

import app.runtime.AppSchedulers;
import app.player.ui.presenter.BasePresenter;
import app.appinfo.AppInfoVm;
import app.ad.data.AppInfo;
import app.api.model.StringListResponse;
import app.device.TvApp;
import app.device2.DeviceUtils;
import app.api.WeatherApi;
import app.rx.RequestObserver;
import app.rx.error.ErrorInfo;
import app.mvp.view.BasePresenterView;
import app.sysinfo.CollectionUtils;
import app.sysinfo.StringUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.application.ASApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class AppListPresenter extends BasePresenter implements AppListContracts.AppListPresenterView {

    public @Inject
    WeatherApi appInfoRepository;

    /**
     * Weak, so the presenter does not keep the fragment reachable.
     */
    private WeakReference<AppListContracts.AppListFragmentView> viewRef;

    @Inject
    public AppListPresenter(BasePresenterView viewRef) {
        // The injected view is cast to the fragment view type; a view of any other type fails here
        // with ClassCastException.
        this.viewRef = new WeakReference<>((AppListContracts.AppListFragmentView) viewRef);
    }

    /**
     * Changes each AppInfo in place and returns the same list. Network entries are first forced to
     * type 3, which no branch below handles, so they keep their own name; types 1, 2 and 4 to 9
     * get a fixed localized title.
     */
    public static List applyTitleLabels(List list) throws Exception {
        for (int i = 0; list.size() > i; i++) {
            AppInfo appInfo = ((AppInfo) list.get(i));
            if (((AppInfo) list.get(i)).isFromNet()) {
                appInfo.setType(3);
            }
            if (appInfo.getType() == 5) {
                appInfo.setAppname(ASApplication.getContext().getString(R.string.keystone_correction));
            } else if (appInfo.getType() == 8) {
                appInfo.setAppname(ASApplication.getContext().getString(R.string.auto_keystone_correction));
            } else if (appInfo.getType() == 4) {
                appInfo.setAppname(ASApplication.getContext().getString(R.string.focus_label));
            } else if (appInfo.getType() == 2) {
                appInfo.setAppname(ASApplication.getContext().getString(R.string.activity_about_title_label));
            } else if (appInfo.getType() == 9) {
                appInfo.setAppname(ASApplication.getContext().getString(R.string.activity_system_title_label));
            } else if (appInfo.getType() == 1) {
                appInfo.setAppname(ASApplication.getContext().getString(R.string.wallpaper_screensaver));
            } else if (appInfo.getType() == 6) {
                appInfo.setAppname(ASApplication.getContext().getString(R.string.align_curtain_label));
            } else if (appInfo.getType() == 7) {
                appInfo.setAppname(ASApplication.getContext().getString(R.string.avoid_label));
            }
        }
        return list;
    }

    /**
     * Apps that are not yet stored get descending positions in list order and are saved; stored
     * apps take their saved updateTime. For a list of four new apps, indices 0 to 3 get 3, 2, 1
     * and 0.
     */
    public static List applySortOrder(List<AppInfo> list) throws Exception {
        for (int i = 0; list.size() > i; i++) {
            if (!DeviceUtils.isExitApp(list.get(i))) {
                list.get(i).setUpdateTime(list.size() - i - 1);
                DeviceUtils.saveApp(list.get(i));
            } else {
                AppInfo info = DeviceUtils.queryAppById(list.get(i).getPackageName());
                if (info != null) {
                    list.get(i).setUpdateTime(info.getUpdateTime());
                }
            }
        }
        return list;
    }

    @Override
    public void showAppInfos(List<AppInfo> appInfoList) {
        // The plain entry point always filters out system apps.
        refreshAppInfos(appInfoList, true);
    }

    @Override
    public void uploadAppList(List<AppInfoVm> model) {
        // Builds comma-joined package|versionCode|package entries and skips items without a model.
        // For example, a at version 3 and b at version 7 give a|3|a,b|7|b.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; model.size() > i; i++) {
            if (model.get(i).getModel() != null) {
                buffer.append(model.get(i).getModel().getPackageName());
                buffer.append("|");
                buffer.append(model.get(i).getModel().getVersionCode());
                buffer.append("|");
                buffer.append(model.get(i).getModel().getPackageName());
                buffer.append(",");
            }
        }
        if (buffer.length() > 0) {
            // Drops the trailing comma; an empty list sends an empty string.
            buffer.deleteCharAt(buffer.length() - 1);
        }
        appInfoRepository.loadCityDetail(buffer.toString().trim()).observeOn(AppSchedulers.io()).subscribe(new RequestObserver<StringListResponse>() {
            @Override
            public void onError(ErrorInfo error) {
                super.onError(error);
                // On failure an empty list is passed on, which markUpdatedApps ignores.
                viewRef.get().markUpdatedApps(new ArrayList<>());
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                attachDisposable(disposable);
            }

            @Override
            public void onSuccess(StringListResponse response) {
                viewRef.get().markUpdatedApps(response.getData().getItems());
            }
        });
    }

    @Override
    public void refreshAppInfos(List<AppInfo> appInfoList, boolean filterSystem) {
        // The first sort runs before positions are assigned, so new apps are numbered in AppInfo's
        // own compareTo order.
        appInfoRepository.syncCities(appInfoList, true).map((Function<List<AppInfo>, List<AppInfo>>) ApplyLabelsFunction.INSTANCE).doOnNext((Consumer<List>) Collections::sort).map((Function<List<AppInfo>, List<AppInfo>>) ApplyPositionsFunction.INSTANCE).map((List<AppInfo> apps) -> {
            // keep apps that are not on the hidden list, and drop system entries when filtering
            List<AppInfoVm> models = new ArrayList<>();
            for (int i = 0; apps.size() > i; i++) {
                AppInfo appInfo = apps.get(i);
                // An app is kept when its package name is empty, the hidden list is empty, or the
                // name is not on that list; with filterSystem set, it must also be a non-system
                // app.
                if ((StringUtils.isEmpty(appInfo.getPackageName()) || CollectionUtils.isEmpty(TvApp.getInstance().getSettings().getHiddenApps())
                        || !TvApp.getInstance().getSettings().getHiddenApps().contains(appInfo.getPackageName())) && (!filterSystem || !appInfo.isSystem())) {
                    models.add(new AppInfoVm(appInfo));
                }
            }
            return models;
        }).doOnNext((Consumer<List>) Collections::sort).observeOn(AppSchedulers.io()).subscribe(new RequestObserver<List<AppInfoVm>>() {
            @Override
            public void onError(ErrorInfo error) {
                super.onError(error);
                // Any load failure shows its message as a toast.
                viewRef.get().showToast(error.getMessage());
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                attachDisposable(disposable);
            }

            @Override
            public void onSuccess(List<AppInfoVm> models) {
                // Fixed entries of types 1, 9 and 2 are appended after both sorts, so they always
                // end the list. PackageEventSubscriber removes and re-adds these last three when
                // an app is installed.
                models.add(new AppInfoVm(new AppInfo().setType(1)));
                models.add(new AppInfoVm(new AppInfo().setType(9)));
                models.add(new AppInfoVm(new AppInfo().setType(2)));
                viewRef.get().onRequestAppInfo(models);
            }
        });
    }
}
