/*
 * Pairs the home screen's view callbacks with the presenter's load actions. In MainPresenter2 each
 * load method ends in one matching MainView callback, for example loadWallpapers in
 * onRequestWallpaper and loadMainLocalApps in requestMainLocalApp. saveCityData only stores data
 * and has no callback.
 */
package app.main;

import app.ad.data.AppInfo;
import app.ad.data.HomeUpdateInfo;
import app.api.model.ConfigResponse;
import app.appinfo.AppInfoVm;
import app.model.image.GlobalWallpaper;
import app.mvp.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;

import java.util.List;

public class MainContract {

    public interface MainView extends BasePresenterView {
        void onRequestWallpaper(GlobalWallpaper wallpaper);
        void onRequestAppInfo(List<AppInfoVm> apps);
        void onRequestSelfUpdate(HomeUpdateInfo updateInfo);
        void onRequestMyLocalApp(List<AppInfo> apps);
        void onRequestAppConfig(ConfigResponse config);
        void onRequestScreenSaver(GlobalWallpaper wallpaper);
        /**
         * Receives the result of loadMainLocalApps, even though its name lacks the on prefix the
         * other callbacks use.
         */
        void requestMainLocalApp(List<AppInfo> apps);
        void onRequestRecommendApp(List<AppInfo> apps);
    }

    public interface Presenter extends BasePresenter {
        void loadWallpapers();
        void loadAppInfo();
        void loadSelfUpdate();
        void loadMyLocalApps();
        void loadRecommendApps();
        void loadScreenSavers();
        void loadAppConfig();
        void saveCityData();
        void loadMainLocalApps();
    }

}
