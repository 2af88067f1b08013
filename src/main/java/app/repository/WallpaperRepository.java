/*
 * Supplies wallpaper category lists, wallpaper, video and combined pages, favorites, and the
 * current wallpaper and screensaver selections. Network methods build a GET through the injected
 * ResponseDecoder and map the reply through a cache mapper. The mapper saves a code 0 response as
 * JSON in AppPrefs under a key built from category, page and sometimes language. On a non-zero
 * code, the same key is read back as a fallback. Favorite methods call the HistoryItemDao when
 * subscribed, and the wallpaper and screensaver methods read or clear JSON strings in AppPrefs,
 * emitting a built-in placeholder when nothing usable is stored.
 */
package app.repository;

import android.text.TextUtils;

import app.ad.data.WallpaperBean;
import app.api2.ResponseDecoder;
import app.api.model.ListResponse;
import app.api.model.PagedListResponse;
import app.api.model.TopicCategoryResponse;
import app.config.url.ApiConfig;
import app.dao.api.HistoryItemDao;
import app.device.TvApp;
import app.device.event.EventRegistry;
import app.device2.DeviceInfo;
import app.model.image.GlobalWallpaper;
import app.model.image.KeyValuePair;
import app.prefs.AppPrefs;
import app.rx.transform.RxTransformers;
import app.json.adapter.GsonProvider;
import app.storage.FileStore;
import app.storage.FilePathConfig;
import app.sysinfo.StringUtils;
import app.util.DeviceInfo2;
import launcher.support.common.helper.Logger;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WallpaperRepository extends RxTransformers implements app.api.FileStore {

    @Inject public HistoryItemDao wallpaperStore; //本地数据对象
    /**
     * Resolves the two directories returned by getDownloadDir and getCacheDir.
     */
    @Inject public FileStore configStore;
    /**
     * Starting point of every network request here: decode takes the full URL and returns the
     * request builder that the methods below configure.
     */
    @Inject public ResponseDecoder cacheStore;

    /**
     * The injected fields are null until assigned and the methods below dereference them, so they
     * depend on injection having filled them by the time any of them runs.
     */
    public WallpaperRepository() {
        getAppStore().injectSink(this);
    }

    @Override
    public Observable<ListResponse> getSummary() {
        // The string is only a seed; map ignores it and reads the cached category list at
        // subscription time. With nothing valid cached, it gives a code -1 response with an empty
        // list and the message "default".
        return Observable.just("readLocalWallpaperCategory")
                .map(url -> loadCategoryCache());
    }

    private ListResponse loadDefaultCategory(final String it) {
        return loadCategoryCache();
    }

    @Override
    public Observable<ListResponse> getStatus() {
        // Only a fetched category list with code 0 is written to the cache, replacing what was
        // stored before.
        return cacheStore.decode(ApiConfig.buildApiUrl("/v2/wall/init/"))
                .setGetMethod()
                .toObservableByClass(ListResponse.class)
                .subscribeOn(EventRegistry.getFirstStream())
                .compose(RxTransformers.singleTransformer())
                .map(this::saveCategory);
    }


    /**
     * Returns its argument unchanged, so this map stage adds only the cache write as a side
     * effect.
     */
    private ListResponse saveCategory(final ListResponse it) {
        return saveCategoryCache(it);
    }

    @Override
    public Observable<TopicCategoryResponse> loadSection(final int pageSize, final int category) {
        // pageSize is sent as the page parameter and category as catid, while the mapper takes
        // category first, so loadSection(2, 3) requests and caches cateid=3 with page=2.
        return cacheStore.decode(ApiConfig.buildApiUrl("/v1/wall/wallcate/"))
                .setGetMethod()
                .addParameter("catid", category)
                .addParameter("page", pageSize)
                .setEnableCache(true)
                .setCacheTime(720)
                .toObservableByClass(TopicCategoryResponse.class)
                .subscribeOn(EventRegistry.getFirstStream())
                .compose(RxTransformers.singleTransformer())
                .map(new SingleCacheMapper(category,pageSize))
                .map(it -> {
                    // On a failed response fall back to the cached page
                    TopicCategoryResponse realData = it;
                    // A non-zero code swaps in the last successful page saved under the same
                    // category, page and language key. With no cached string, or if reading or
                    // parsing throws, the failed response itself is emitted.
                    if (it != null && it.getCode() != 0) {
                        try {
                            // For category 3 and pageSize 2, the key is
                            // data_wallpaper_single_server?cateid=3&page=2&lang= followed by the
                            // device language, built exactly as in cacheWallpaperSingle; changing
                            // only one side breaks the fallback.
                            String currentListCache = AppPrefs.getInstance().getString("data_wallpaper_single_server?cateid=" + category + "&page=" + pageSize + "&lang=" + DeviceInfo.getShared().getLanguage(TvApp.getInstance().getApplication().getApplicationContext()));
                            if (!StringUtils.isEmpty(currentListCache)) {
                                realData = GsonProvider.getGson().fromJson(currentListCache, TopicCategoryResponse.class);
                            }
                        } catch (Exception e) {
                        }
                    }
                    return realData;
                });
    }

    @Override
    public Observable<TopicCategoryResponse> loadRange(final int pageSize, final int category) {
        // Mirrors loadSection against the video endpoint: VideoSingleCacheMapper writes and this
        // lambda reads the data_video_wallpaper_single_server key, so video and wallpaper pages
        // never share cache entries.
        return cacheStore.decode(ApiConfig.buildApiUrl("/v1/wall/video"))
                .setGetMethod()
                .addParameter("catid", category)
                .addParameter("page", pageSize)
                .setEnableCache(true)
                .setCacheTime(720)
                .toObservableByClass(TopicCategoryResponse.class)
                .subscribeOn(EventRegistry.getFirstStream())
                .compose(RxTransformers.singleTransformer())
                .map(new VideoSingleCacheMapper(category, pageSize))
                .map(it -> {
                    // On a failed response fall back to the cached page
                    TopicCategoryResponse realData = it;
                    if (it != null && it.getCode() != 0) {
                        try {
                            String currentListCache = AppPrefs.getInstance().getString("data_video_wallpaper_single_server?cateid=" + category + "&page=" + pageSize + "&lang=" + DeviceInfo.getShared().getLanguage(TvApp.getInstance().getApplication().getApplicationContext()));
                            if (!StringUtils.isEmpty(currentListCache)) {
                                realData = GsonProvider.getGson().fromJson(currentListCache, TopicCategoryResponse.class);
                            }
                        } catch (Exception e) {
                        }
                    }
                    return realData;
                });
    }

    @Override
    public Observable<PagedListResponse> loadPageSince(final long page, final int category) {
        // page is a long here and the cache key carries no language, so combined pages are shared
        // across device languages; for category 4 and page 1 the key is
        // data_multi_wallpaper?cateid=4&page=1.
        return cacheStore.decode(ApiConfig.buildApiUrl("/v1/wall/combination/"))
                .setGetMethod()
                .addParameter("catid", category)
                .addParameter("page", page)
                .setEnableCache(true)
                .setCacheTime(720)
                .toObservableByClass(PagedListResponse.class)
                .subscribeOn(EventRegistry.getFirstStream())
                .compose(RxTransformers.singleTransformer())
                .map(new MultiCacheMapper(category, page))
                .map(it -> {
                    Logger.builder("ddddd code = ").append(it.getCode()).toString();
                    // The lambda parameter itself is reassigned, so a failed reply is replaced by
                    // the cached page when one parses, and is otherwise emitted as received.
                    if (it.getCode() != 0) {
                        try {
                            String currentListCache = AppPrefs.getInstance().getString("data_multi_wallpaper?cateid=" + category + "&page=" + page);
                            if (!StringUtils.isEmpty(currentListCache)) {
                                it = GsonProvider.getGson().fromJson(currentListCache, PagedListResponse.class);
                            }

                        } catch (Exception e) {
                        }
                    }
                    return it;
                });
    }

    @Override
    public Observable<List<GlobalWallpaper>> getListPage(int pageSize) {
        // findByType receives pageSize and runs on each subscription, on the subscribing thread,
        // since no subscribeOn is applied.
        return Observable.just("unFavoriteWallpaper")
                .map(it -> wallpaperStore.findByType(pageSize));
    }

    @Override
    public Observable<Boolean> addFavorite(GlobalWallpaper media) {
        // The seed string is ignored; the DAO write happens at subscription, and an exception it
        // throws reaches the subscriber as onError.
        return Observable.just("favoriteWallpaper")
                .map(it -> favoriteWallpaperDirect(media, it));
    }

    @Override
    public Observable<Boolean> removeItem(GlobalWallpaper wallpaperBean) {
        return Observable.just("unFavoriteWallpaper")
                .map(it -> unfavoriteWallpaperDirect(wallpaperBean, it));
    }

    @Override
    public Observable<Boolean> isSaved(GlobalWallpaper wallpaperBean) {
        return Observable.just("favoriteWallpaper")
                .map(it -> isSavedDirect(wallpaperBean, it));
    }

    @Override
    public Observable<GlobalWallpaper> getFirst() {
        // Each subscription clears both stored selections and sets current_start_up_time to 600
        // before emitting the placeholder, so getLatest and getNext then emit the placeholder too
        // until new data is stored.
        return Observable.create(emitter -> {
            AppPrefs.getInstance().putString("wallpaper_data", "");
            AppPrefs.getInstance().putString("screensaver_data", "");
            AppPrefs.getInstance().putInt("current_start_up_time", 600);
            emitter.onNext(defaultWallpaperData());
            emitter.onComplete();
        });
    }

    private Boolean isSavedDirect(GlobalWallpaper it, String ignoredIt) throws Exception {
        return wallpaperStore.exists(it);
    }

    private List findByTypeDirect(int it,String ignoredIt) throws Exception {
        return wallpaperStore.findByType(it);
    }


    private Boolean unfavoriteWallpaperDirect(GlobalWallpaper it, String ignoredIt) throws Exception {
        return wallpaperStore.removeItem(it);
    }


    @Override
    public void replaceAll(List<WallpaperBean> it) {

    }

    private Boolean favoriteWallpaperDirect(GlobalWallpaper it, String ignoredIt) throws Exception {
        return wallpaperStore.saveWithTimestamp(it);
    }


    @Override
    public Observable<GlobalWallpaper> getCurrentItem() {
        // Clears only the screensaver selection, leaving wallpaper_data for getLatest.
        return Observable.create(emitter -> {
            AppPrefs.getInstance().putString("screensaver_data", "");
            emitter.onNext(defaultWallpaperData());
            emitter.onComplete();
        });
    }

    @Override
    public Observable<GlobalWallpaper> getLatest() {
        return Observable.create(emitter -> {
            // The placeholder is emitted in three cases: nothing is stored, the JSON parses to
            // null, or parsing throws. Only a parsed object is emitted as stored, and exactly one
            // item precedes completion.
            String wallpaperData = AppPrefs.getInstance().getString("wallpaper_data");
            if (TextUtils.isEmpty(wallpaperData)) {
                emitter.onNext(defaultWallpaperData());
            } else {
                try {
                    GlobalWallpaper globalWallpaper = GsonProvider.getGson().fromJson(wallpaperData, GlobalWallpaper.class);
                    if (globalWallpaper != null) {
                        emitter.onNext(globalWallpaper);
                    }else{
                        emitter.onNext(defaultWallpaperData());
                    }
                } catch (Exception e) {
                    emitter.onNext(defaultWallpaperData());
                }
            }
            emitter.onComplete();
        });
    }

    @Override
    public Observable<GlobalWallpaper> getNext() {
        return Observable.create(emitter -> {
            // Same decision as getLatest, applied to the screensaver_data key that getFirst and
            // getCurrentItem clear.
            String screensaverData = AppPrefs.getInstance().getString("screensaver_data");
            if (TextUtils.isEmpty(screensaverData)) {
                emitter.onNext(defaultWallpaperData());
            } else {
                try {
                    GlobalWallpaper globalWallpaper = GsonProvider.getGson().fromJson(screensaverData, GlobalWallpaper.class);
                    if (globalWallpaper != null) {
                        emitter.onNext(globalWallpaper);
                    }else{
                        emitter.onNext(defaultWallpaperData());
                    }
                } catch (Exception e) {
                    emitter.onNext(defaultWallpaperData());
                }
            }
            emitter.onComplete();
        });
    }

    @Override
    public Observable<GlobalWallpaper> getLast() {
        return Observable.create(emitter -> {
            // Clears only the wallpaper selection; screensaver_data is kept.
            AppPrefs.getInstance().putString("wallpaper_data", "");
            emitter.onNext(defaultWallpaperData());
            emitter.onComplete();
        });
    }

    @Override
    public File getDownloadDir() {
        // Both directory getters delegate to configStore and differ only in the FilePathConfig
        // constant they pass.
        return configStore.getCacheFile(FilePathConfig.PICTURE_USB_DRIVE_WALLPAPER);
    }

    @Override
    public File getCacheDir() {
        return configStore.getCacheFile(FilePathConfig.PICTURE_FILE_DRIVE_WALLPAPER);
    }

    public static PagedListResponse cacheMultiWallpaper(int category, long page, PagedListResponse it) throws Exception {
        // Writes only a non-null response with code 0 and non-null data, then returns the argument
        // unchanged so it can sit in a map stage. A serialization or storage failure is swallowed
        // and the response still flows on.
        if (it != null && it.getCode() == 0) {
            if (it.getData() != null) {
                try {
                    AppPrefs.getInstance().putString("data_multi_wallpaper?cateid=" + category + "&page=" + page, GsonProvider.getGson().toJson(it));
                } catch (Exception e) {
                }
            }
        }
        return it;
    }

    private PagedListResponse loadMultiWallpaper(long page, int category) {
        try {
            String CACHE_KEY = "data_multi_wallpaper?cateid=" + category + "&page=" + page;
            String stringOrDefault = AppPrefs.getInstance().getStringOrDefault(CACHE_KEY, "");
            if (!StringUtils.isEmpty(stringOrDefault)) {
                return GsonProvider.getGson().fromJson(stringOrDefault, PagedListResponse.class);
            }
        } catch (Exception e) {
        }
        PagedListResponse defaultRespData = new PagedListResponse();
        defaultRespData.setData(new PagedListResponse.PagedListData());
        defaultRespData.setMessage("default");
        defaultRespData.setCode(-1);
        return defaultRespData;
    }


    public static TopicCategoryResponse cacheWallpaperSingle(int category, int page, TopicCategoryResponse it) throws Exception {
        // Same rule as cacheMultiWallpaper, but the key adds the device language, so pages saved
        // under one language are not read back under another.
        if (it != null && it.getCode() == 0 && it.getData() != null) {
            try {
                AppPrefs.getInstance().putString("data_wallpaper_single_server?cateid=" + category + "&page=" + page + "&lang=" + DeviceInfo.getShared().getLanguage(TvApp.getInstance().getApplication().getApplicationContext()), GsonProvider.getGson().toJson(it));
            } catch (Exception e) {
            }
        }
        return it;
    }
    public static TopicCategoryResponse cacheVideoSingle(int category, int page, TopicCategoryResponse it) throws Exception {
        // Identical to cacheWallpaperSingle except for the data_video_wallpaper_single_server
        // prefix, which loadRange reads back.
        if (it != null && it.getCode() == 0 && it.getData() != null) {
            try {
                AppPrefs.getInstance().putString("data_video_wallpaper_single_server?cateid=" + category + "&page=" + page + "&lang=" + DeviceInfo.getShared().getLanguage(TvApp.getInstance().getApplication().getApplicationContext()), GsonProvider.getGson().toJson(it));
            } catch (Exception e) {
            }
        }
        return it;
    }

    private ListResponse loadCategoryCache() {
        try {
            // The key includes the device language, so each language keeps its own category list;
            // saveCategoryCache builds the same key.
            String CACHE_KEY = "data_wallpaper_category?lang=" + DeviceInfo.getShared().getLanguage(TvApp.getInstance().getApplication());
            String stringOrDefault = AppPrefs.getInstance().getStringOrDefault(CACHE_KEY, "");
            if (!StringUtils.isEmpty(stringOrDefault)) {
                return GsonProvider.getGson().fromJson(stringOrDefault, ListResponse.class);
            }
        } catch (Exception e) {
        }
        // Fallback when nothing is stored or reading fails. Code -1 differs from the 0 that
        // saveCategoryCache requires, and the data list is empty but not null.
        ListResponse defaultRespData = new ListResponse();
        defaultRespData.setData(new ArrayList<>());
        defaultRespData.setMessage("default");
        defaultRespData.setCode(-1);
        return defaultRespData;
    }

    /**
     * Stores only non-null code 0 responses, so a failed fetch keeps the cached list.
     */
    private ListResponse saveCategoryCache(ListResponse it) {
        try {
            // A failure while building the key also skips the write, and the response is still
            // returned.
            String CACHE_KEY = "data_wallpaper_category?lang=" + DeviceInfo.getShared().getLanguage(TvApp.getInstance().getApplication());
            if (it != null && it.getCode() == 0) {
                AppPrefs.getInstance().putString(CACHE_KEY, GsonProvider.getGson().toJson(it));
            }
        } catch (Exception e) {
        }
        return it;
    }

    private GlobalWallpaper defaultWallpaperData() {
        // Builds a new placeholder on each call: type 5, id "-1", an empty thumbnail URL and a
        // one-entry image list whose pair reports the CPU ABI as key and null as value.
        GlobalWallpaper wallpaperBean = new GlobalWallpaper();
        wallpaperBean.setType(5);
        KeyValuePair keyValuePair =
                new KeyValuePair() {
                    @Override
                    public Object getValue() {
                        return null;
                    }

                    @Override
                    public Object getKey() {
                        return DeviceInfo2.getCpuAbi();
                    }
                };
        List<KeyValuePair> KeyValuePairList = new ArrayList<>();
        KeyValuePairList.add(keyValuePair);
        wallpaperBean.setImageList((List) KeyValuePairList);
        wallpaperBean.setThumbnailUrl("");
        wallpaperBean.setId("-1");
        // wallpaperListJson holds the Gson form of the same one-entry list, so the placeholder
        // carries it both as objects and as JSON.
        String archJson = GsonProvider.getGson().toJson(KeyValuePairList);
        wallpaperBean.setWallpaperListJson(archJson);
        return wallpaperBean;
    }

}
