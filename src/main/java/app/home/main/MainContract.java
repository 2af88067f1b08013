/*
 * MVP contract for the main screen: the presenter exposes three requests, and the view has three
 * callbacks that receive a weather response, a list of ad beans and a list of app infos.
 */
package app.home.main;

import app.ad.data.AdInfoBean;

import app.api.model.WeatherResponse;

import app.appinfo.AppInfoVm;

import app.mvp.presenter.BasePresenter;

import app.mvp.view.BasePresenterView;

import java.util.List;

public class MainContract {
    public interface MainView extends BasePresenterView {
        void showWeather(WeatherResponse response);

        void showRecommendations(List<AdInfoBean> datas);

        void onRequestAppInfo(List<AppInfoVm> infoList);
    }

    public interface RequestPresenter extends BasePresenter {
        void requestWeatherInfo();

        void requestRecommendAppInfo();

        void requestAdList();
    }
}
