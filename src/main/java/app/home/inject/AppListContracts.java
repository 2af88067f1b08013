/*
 * Declares the two sides of the app-list screen: the view receives row models and the package
 * names that have updates, and the presenter loads, filters and uploads the app list.
 */
package app.home.inject;

import app.appinfo.AppInfoVm;
import app.ad.data.AppInfo;
import app.mvp.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;

import java.util.List;

public class AppListContracts {

    public interface AppListFragmentView extends BasePresenterView {
        void markUpdatedApps(List<String> apps);
        void onRequestAppInfo(List<AppInfoVm> model);
    }

    public interface AppListPresenterView extends BasePresenter {
        void uploadAppList(List<AppInfoVm> model);
        void showAppInfos(List<AppInfo> appInfos);
        void refreshAppInfos(List<AppInfo> appInfos, boolean filterSystem);
    }
}
