/*
 * Contract between the weather config screen and its city-list presenter.
 */
package app.ui.settings.weather;

import app.api.model.CityListResponse;

public final class WeatherConfigContract {
	public interface View2 {
		void showCityData(CityListResponse value);
	}

	public interface Presenter {
		void loadCurrentCity();
	}
}
