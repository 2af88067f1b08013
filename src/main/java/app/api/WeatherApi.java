/*
 * Declares the remote weather, city and recommendation calls, each returning an Observable. Most
 * take no arguments. The city calls updateCities and syncCities take and return List<AppInfo>.
 * loadLocation and loadCityByName share the AppDownloadResponse type.
 */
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
import io.reactivex.Observable;

import java.util.List;

public interface WeatherApi {
    Observable<CityListResponse> loadTodayInfo();

    Observable<SelfUpdateResponse> loadSettings();

    Observable<TimedListResponse> loadAirQuality();

    /**
     * Paging is keyed by an app id plus a page size rather than by a page index.
     */
    Observable<RecommendListResponse> loadPage(int lastAppId, int pageSize);

    Observable<SubRecommendResponse> loadIndexes();

    Observable<StringListResponse> loadCityDetail(String city);

    Observable<List<AppInfo>> updateCities(List<AppInfo> cities);

    Observable<List<AppInfo>> syncCities(List<AppInfo> location, boolean provider);

    Observable<AppRecommendResponse> loadAppRecommend();

    Observable<ConfigResponse> loadBackground();

    Observable<AppDownloadResponse> loadLocation(String param, String adParam);

    Observable<AppDownloadResponse> loadCityByName(String adParam);

    Observable<VersionUpdateResponse> loadForecast();

    Observable<List<AppInfo>> loadCities();

    Observable<WeatherResponse> loadAlerts();

    Observable<List<CountryInfo>> loadRecords(String filter);

    /**
     * An RxJava 2 Observable cannot emit null, so Observable<Void> can only signal completion or
     * an error.
     */
    Observable<Void> saveCities(List<AdInfoBean> cityEntities);

    Observable<WeatherResponse> requestWeatherInfo();
}
