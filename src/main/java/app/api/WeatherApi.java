package app.api;

import app.api.model.AppDownloadResponse;
import app.api.model.AppRecommendResponse;
import app.api.model.CityListResponse;
import app.api.model.ConfigResponse;
import app.api.model.RecommendListResponse;
import app.api.model.SelfUpdateResponse;
import app.api.model.StringListResponse;
import app.api.model.SubRecommendResponse;
import app.api.model.TimedListResponse;
import app.api.model.VersionUpdateResponse;
import app.api.model.WeatherResponse;
import app.ad.data.AdInfoBean;
import app.ad.data.AppInfo;
import app.ad.data.CountryInfo;
import e.a.y;

import java.util.List;

public interface WeatherApi {
    y<CityListResponse> loadFavorites();

    y<SelfUpdateResponse> loadSettings();

    y<TimedListResponse> loadAirQuality();

    /**
     * Keyed by the last seen app id rather than a page number.
     */
    y<RecommendListResponse> loadPage(int lastAppId, int pageSize);

    y<SubRecommendResponse> loadIndexes();

    y<StringListResponse> loadCityDetail(String city);

    y<List<AppInfo>> updateCities(List<AppInfo> cities);

    /**
     * The flag is passed on to the implementation together with the list.
     */
    y<List<AppInfo>> syncCities(List<AppInfo> location, boolean provider);

    y<AppRecommendResponse> loadAppRecommend();

    y<ConfigResponse> loadBackground();

    y<AppDownloadResponse> loadLocation(String param, String adParam);

    y<AppDownloadResponse> loadCityByName(String adParam);

    y<VersionUpdateResponse> loadForecast();

    y<List<AppInfo>> loadCities();

    y<WeatherResponse> loadAlerts();

    y<List<CountryInfo>> loadRecords(String filter);

    y<Void> saveCities(List<AdInfoBean> cityEntities);

    y<WeatherResponse> requestWeatherInfo();
}
