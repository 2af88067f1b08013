/*
 * Pairs the weather screen roles: the presenter starts a weather request and the view displays the
 * response.
 */
package app.weather;

import app.api.model.WeatherResponse;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;

public class WeatherContract {

    public interface WeatherView extends BasePresenterView{

        void showWeatherInfo(WeatherResponse response);
    }

    public interface WeatherPresenter extends BasePresenter{

        void requestWeatherInfo();
    }
}
