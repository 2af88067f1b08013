/*
 * Pairs a view that shows weather data and a list of recommended app entries with a presenter
 * offering one request for each; RecommendPresenter implements the presenter side.
 */
package app.wallpaper.recommend.presenter;

import app.api.model.WeatherResponse;
import app.appinfo.AppInfoVm;
import app.mvp.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;

import java.util.List;

public class RecommendContract {

    public interface View extends BasePresenterView {

        void showWeatherInfo(WeatherResponse model);

        /**应用推荐*/
        void onRequestAppInfo(List<AppInfoVm> model);
    }

    public interface Presenter extends BasePresenter {

        /**请求天气信息*/
        void requestWeatherInfo();

        void requestRecommendAppInfo();
    }
}
