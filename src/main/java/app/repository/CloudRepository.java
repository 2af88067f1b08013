/*
 * Supplies launcher data from two sources. Each remote call builds a request on the injected
 * ResponseDecoder, decodes the reply into a response class, subscribes on EventRegistry's first
 * stream and applies singleTransformer. Local work runs on the second stream: scanning installed
 * packages with PackageManager, merging the saved app list with the device channels, and reading
 * the weather JSON cached in AppPrefs under "data_weather". requestWeatherInfo writes that cache
 * and loadAlerts reads it back. The instance initializer injects localDb and apiService, and every
 * remote method dereferences apiService.
 */
package app.repository;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.ad.data.AdInfoBean;
import app.ad.data.AppInfo;
import app.ad.data.CountryInfo;
import app.ad.data.CountryListResponse;
import app.api.WeatherApi;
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
import app.api2.ResponseDecoder;
import app.config.url.ApiConfig;
import app.config6.ConfigHolder;
import app.device.TvApp;
import app.device.event.EventRegistry;
import app.device.model.TvDevice;
import app.device2.DeviceUtils;
import app.json.adapter.GsonProvider;
import app.prefs.AppPrefs;
import app.rx.transform.RxTransformers;
import app.sysinfo.CollectionUtils;
import app.sysinfo.StringUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Installed app lists, local weather cache and remote API requests.
 */
public class CloudRepository extends RxTransformers implements WeatherApi {
  @Inject public ConfigHolder localDb;
  @Inject public ResponseDecoder apiService;
  /**
   * Serves both as the list size below which loadCities appends an end marker and as that marker's
   * type value.
   */
  public static final int MAX_APP_COUNT = 100;

  {
    // Runs before the constructor body and asks the store from getAppStore to fill the injected
    // fields; the remote methods dereference apiService and depend on this injection.
    getAppStore().injectLog(this);
  }

  /**
   * Ignores its argument and returns whatever readLocalWeather yields.
   */
  private WeatherResponse readWeatherInfo(String str) throws Exception {
    return readLocalWeather();
  }

  /**
   * Performs the same unwrapping as AreaListMapper, as a static method.
   */
  public static List getAreas(CountryListResponse countryListResponse) throws Exception {
    return countryListResponse.data.areas;
  }

  private WeatherResponse saveAndReturnWeather(WeatherResponse weatherResponse) throws Exception {
    return cacheWeather(weatherResponse);
  }

  /**
   * An empty cache entry or a parse failure falls through to the placeholder below instead of
   * raising an error.
   */
  private WeatherResponse readLocalWeather() {
    try {
      String stringOrDefault = AppPrefs.getInstance().getStringOrDefault("data_weather", "");
      if (!StringUtils.isEmpty(stringOrDefault)) {
        return GsonProvider.getGson().fromJson(stringOrDefault, WeatherResponse.class);
      }
    } catch (Exception e) {
    }
    WeatherResponse weatherResponse = new WeatherResponse();
    // Code -1 marks a response that did not come from the cache.
    weatherResponse.setCode(-1);
    return weatherResponse;
  }

  /**
   * Serialization or storage errors are swallowed and the response is returned unchanged, so a
   * failed cache write does not fail the weather stream in requestWeatherInfo.
   */
  private WeatherResponse cacheWeather(WeatherResponse weatherResponse) {
    try {
      AppPrefs.getInstance().putString("data_weather", GsonProvider.getGson().toJson(weatherResponse));
    } catch (Exception e) {
    }
    return weatherResponse;
  }

  /**
   * Read weather from local cache
   */
  @Override public Observable<WeatherResponse> loadAlerts() {
    // The emitted string only triggers the map, which ignores it; the prefs read and the JSON
    // parse happen on the second stream.
    return Observable.just("readLocalWeatherInfo")
        .subscribeOn(EventRegistry.getSecondStream())
        .map(str -> readLocalWeather())
        .compose(RxTransformers.singleTransformer());
  }

  /**
   * Check for app version update
   */
  @Override public Observable<VersionUpdateResponse> loadForecast() {
    return apiService.decode(ApiConfig.buildApiUrl("/v1/app/checkupdate/"))
        .setPostMethod()
        .toObservableByClass(VersionUpdateResponse.class)
        .subscribeOn(EventRegistry.getFirstStream())
        .compose(RxTransformers.singleTransformer());
  }

  /**
   * request download info for an app id
   */
  @Override public Observable<AppDownloadResponse> loadLocation(String name, String appId) {
    return apiService.decode(ApiConfig.buildApiUrl("/v1/core/downappid"))
        .addParameter("appid", appId)
        .setGetMethod()
        .toObservableByClass(AppDownloadResponse.class)
        .subscribeOn(EventRegistry.getFirstStream())
        .compose(RxTransformers.singleTransformer());
  }

  /**
   * load home recommendations
   */
  @Override public Observable<SubRecommendResponse> loadIndexes() {
    return apiService.decode(ApiConfig.buildApiUrl("/v1/home/recommend/"))
        .setGetMethod()
        .toObservableByClass(SubRecommendResponse.class)
        .subscribeOn(EventRegistry.getFirstStream())
        .compose(RxTransformers.singleTransformer());
  }

  @Override public Observable<TimedListResponse> loadAirQuality() {
    return apiService.decode(ApiConfig.buildApiUrl("/v1/home/getcartad/"))
        .setPostMethod()
        .toObservableByClass(TimedListResponse.class)
        .subscribeOn(EventRegistry.getFirstStream())
        .compose(RxTransformers.singleTransformer());
  }

  /**
   * Load app recommendations.
   */
  @Override public Observable<AppRecommendResponse> loadAppRecommend() {
    return apiService.decode(ApiConfig.buildApiUrl("/v1/apprcmd/rlist/"))
        .addParameter("type", "2")
        .setPostMethod()
        .toObservableByClass(AppRecommendResponse.class)
        .subscribeOn(EventRegistry.getFirstStream())
        .compose(RxTransformers.singleTransformer());
  }

  /**
   * compare result with apps in device & filter none-leanback apps.
   */
  @Override public Observable<List<AppInfo>> updateCities(List<AppInfo> applist) {
    // Passes false, so system apps are kept, and applist is appended after the device-derived
    // entries.
    return syncCities(applist, false);
  }

  @Override public Observable<Void> saveCities(List<AdInfoBean> infos) {
    return null;
  }

  /**
   * launchable installed apps not among the device channels, then the device channels, then res.
   */
  @Override public Observable<List<AppInfo>> syncCities(List<AppInfo> res, boolean skipSystemApps) {
    // Builds a fresh list on each subscription. In the first pass an installed package is kept
    // only if it is not this app, is not a device channel, is not a system app when skipSystemApps
    // is set, and has a Leanback or ordinary launch intent. Example: an installed user app with a
    // launcher entry and no channel entry is added, while a channel package is skipped here and
    // handled in the second pass.
    return Observable.just("").map((String str) -> {
      TvDevice device = TvApp.getInstance().getDevice();
      List<AppInfo> retAppInfoList = new ArrayList<>();
      PackageManager pm = TvApp.getInstance().getApplication().getPackageManager();
      List<PackageInfo> infoList = pm.getInstalledPackages(0);
      List<AppInfo> channels = device.getChannels();
      for (PackageInfo info : infoList) {
        boolean find = false;
        if (!CollectionUtils.isEmpty(channels)) {
          for (AppInfo item : channels) {
            // Matches by package name with a linear scan, costing installed packages × channels
            // comparisons.
            if (item.getPackageName().equals(info.packageName)) {
              find = true;
              break;
            }
          }
        }
        // filter
        if (TvApp.getInstance().getApplication().getPackageName().equals(info.packageName)) { // self
          continue;
        }
        if (find) {
          continue;
        }
        // FLAG_SYSTEM is one bit in ApplicationInfo.flags, so it is tested with a mask.
        if (skipSystemApps && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
          continue; // 过滤掉非用户应用
        }
        // check if a leanback category
        Intent intent =
            pm.getLeanbackLaunchIntentForPackage(info.packageName);
        if (intent == null) {
          intent = pm.getLaunchIntentForPackage(info.packageName);
        }
        if (intent == null) { // 不在启动列表中，非 Leanback channel
          continue;
        }
        AppInfo appInfo = DeviceUtils.fillAppInfo(pm, info, null);
        retAppInfoList.add(appInfo);
      }  // end of for
      // In the second pass, type 0 channels are added only if their package is installed, filled
      // from its PackageInfo; other channel types are added as they are. Both kinds are flagged as
      // system, and for non-app entries the flag is set on the objects getChannels returned.
      if (!CollectionUtils.isEmpty(channels)) {
        for (AppInfo appInfo : channels) {
          if (appInfo.getType() == 0) {
            PackageInfo pkg = DeviceUtils.getPackageInfo2(appInfo.getPackageName());
            if (pkg != null) {
              AppInfo di = DeviceUtils.fillAppInfo(pm, pkg, appInfo);
              di.setIsSystem(true);
              retAppInfoList.add(di);
            }
            continue;
          }
          // 非app数据，直接加入
          appInfo.setIsSystem(true);
          retAppInfoList.add(appInfo);
        } // end of for
      }
      // res goes last, so caller-supplied entries follow the device-derived ones; null is allowed.
      if (res != null) {
        retAppInfoList.addAll(res);
      }
      return retAppInfoList;
    }).subscribeOn(EventRegistry.getSecondStream());
  }

  /**
   * check updates for the given packages
   */
  @Override public Observable<StringListResponse> loadCityDetail(String packs) {
    return apiService.decode(ApiConfig.buildApiUrl("/v1/app/checkupdate/"))
        .addParameter("packs", packs)
        .setGetMethod()
        .toObservableByClass(StringListResponse.class)
        .subscribeOn(EventRegistry.getFirstStream())
        .compose(RxTransformers.singleTransformer());
  }

  /**
   * check for launcher self update
   */
  @Override public Observable<SelfUpdateResponse> loadSettings() {
    return apiService.decode(ApiConfig.buildApiUrl("/v1/launch/selfupdate/"))
        .setPostMethod()
        .toObservableByClass(SelfUpdateResponse.class)
        .subscribeOn(EventRegistry.getFirstStream())
        .compose(RxTransformers.singleTransformer());
  }

  /**
   * load remote config
   */
  @Override public Observable<ConfigResponse> loadBackground() {
    return apiService.decode(ApiConfig.buildApiUrl("/v1/core/config/"))
        .setGetMethod()
        .toObservableByClass(ConfigResponse.class)
        .subscribeOn(EventRegistry.getFirstStream())
        .compose(RxTransformers.singleTransformer());
  }

  /**
   * load page by page.
   */
  @Override public Observable<RecommendListResponse> loadPage(int count, int nav_id) {
    // page is sent as a decimal string built from count.
    return apiService.decode(ApiConfig.buildApiUrl("/v1/home/recommendlist/"))
        .addParameter("page", "" + count)
        .addParameter("nav_id", "" + nav_id)
        .setGetMethod()
        .toObservableByClass(RecommendListResponse.class)
        .subscribeOn(EventRegistry.getFirstStream())
        .compose(RxTransformers.singleTransformer());
  }

  /**
   * request download info for a package
   */
  @Override public Observable<AppDownloadResponse> loadCityByName(String pkg) {
    return apiService.decode(ApiConfig.buildApiUrl("/v1/core/downapp/"))
        .addParameter("package", pkg)
        .setGetMethod()
        .toObservableByClass(AppDownloadResponse.class)
        .subscribeOn(EventRegistry.getFirstStream())
        .compose(RxTransformers.singleTransformer());
  }

  /**
   * saved apps, plus the device channels on first start, padded with an end marker.
   */
  @Override public Observable<List<AppInfo>> loadCities() {
    // delay(long, TimeUnit) emits on RxJava's computation scheduler by default, so the mapping
    // runs there rather than on the subscribeOn stream. Each saved app from listAllApps is
    // refreshed from its installed package when one exists and is kept as stored otherwise.
    return Observable.just("").delay(10L, TimeUnit.MICROSECONDS).map((String str) -> {
      List<AppInfo> applist = DeviceUtils.listAllApps();
      List<AppInfo> retAppList = new ArrayList<>();
      PackageManager pm = TvApp.getInstance().getApplication().getPackageManager();
      for (AppInfo item : applist) {
        PackageInfo pkg = DeviceUtils.getPackageInfo2(item.getPackageName());
        AppInfo di = item;
        if (pkg != null) {
          di = DeviceUtils.fillAppInfo(pm, pkg, item);
        }
        retAppList.add(di);
      }
      // init.
      AppPrefs pref = AppPrefs.getInstance();
      // The flag defaults to true and is cleared before the channels are processed, so channels
      // are seeded at most once, even if seeding later throws.
      boolean first = pref.getBooleanOrDefault("isFirstInit", true);
      if (first) {
        pref.putBoolean("isFirstInit", false);
        TvDevice device = TvApp.getInstance().getDevice();
        int index = 0; // position.
        List<AppInfo> array = device.getChannels();
        if (!CollectionUtils.isEmpty(array)) {
          for (AppInfo item : array) {
            AppInfo info = DeviceUtils.queryAppById(item.getPackageName());
            if (info == null) {
              info = item;
            }
            // index advances for every channel, even a type 0 one whose package is missing, so
            // positions can have gaps: for channels A, B, C with B uninstalled, A and C keep
            // positions 0 and 2.
            info.setPosition(index);
            index++;
            // The type check uses the channel item, while the object saved may be the stored copy
            // returned by queryAppById.
            if (item.getType() == 0) {
              PackageInfo pkgInfo = DeviceUtils.getPackageInfo2(info.getPackageName());
              if (pkgInfo != null) {
                info = DeviceUtils.fillAppInfo(pm, pkgInfo, info);
                info.setIsRecommend(true);
                DeviceUtils.saveApp(info);
                // add.
                retAppList.add(info);
              }
            } else {
              info.setIsSystem(true); // 设置为系统应用
              info.setIsRecommend(true);
              DeviceUtils.saveApp(info);
              // add.
              retAppList.add(info);
            }
          }
        }
      }
      // last one.
      if (retAppList.size() < MAX_APP_COUNT) {
        AppInfo info = new AppInfo().setType(MAX_APP_COUNT); // last one
        retAppList.add(info);
      }
      retAppList.toString();
      return retAppList;
    }).subscribeOn(EventRegistry.getSecondStream());
  }

  /**
   * Get the weather city
   */
  @Override public Observable<CityListResponse> loadTodayInfo() {
    return apiService.decode(ApiConfig.buildApiUrl("/v2/weather/getcity/"))
        .setGetMethod()
        .toObservableByClass(CityListResponse.class)
        .subscribeOn(EventRegistry.getFirstStream())
        .compose(RxTransformers.singleTransformer());
  }

  /**
   * Query a specific location
   */
  @Override public Observable<List<CountryInfo>> loadRecords(String location) {
    return apiService.decode(ApiConfig.buildApiUrl("/v2/city/search"))
        .addParameter("q", location)
        .setGetMethod()
        .toObservableByClass(CountryListResponse.class)
        .subscribeOn(EventRegistry.getFirstStream())
        .compose(RxTransformers.singleTransformer())
        .map(AreaListMapper.INSTANCE);
  }

  /**
   * Request for Weather
   */
  @Override public Observable<WeatherResponse> requestWeatherInfo() {
    String cityIds = "";
    // The flag defaults to 1; only a stored value other than 1 sends the saved city_id, otherwise
    // cityIds keeps its initial value.
    int localAuto = AppPrefs.getInstance().getIntOrDefault("config_weather_local_auto", 1);
    boolean isAuto = localAuto == 1;
    if (!isAuto) {
      cityIds = AppPrefs.getInstance().getStringOrDefault("city_id", "");
    }
    return apiService.decode(ApiConfig.buildApiUrl("/v2/weather/info/"))
        .addParameter("type", 0)
        .addParameter("cityIds", cityIds)
        .setPostMethod()
        .toObservableByClass(WeatherResponse.class)
        .subscribeOn(EventRegistry.getFirstStream())
        .compose(RxTransformers.singleTransformer())
        .map((WeatherResponse weatherResponse) -> cacheWeather(weatherResponse));
  }
}
