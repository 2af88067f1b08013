package app.weather;

import app.api.model.WeatherResponse;

import com.launcher.support.mvp.presenter.Presenter;
import com.launcher.support.mvp.view.BasePresenterView;

/**
 * Pairs the weather view and presenter interfaces.
 */
public class WeatherContract {

    public interface WeatherView extends BasePresenterView{

        void showWeatherInfo(WeatherResponse response);
    }

    public interface WeatherPresenter extends Presenter{

        /**
         * The result is delivered through WeatherView.showWeatherInfo.
         */
        void requestWeatherInfo();
    }
}
