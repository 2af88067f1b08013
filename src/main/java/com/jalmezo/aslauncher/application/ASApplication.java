/*
 * Holds the process-wide application object plus launcher state that other code reads and writes
 * through getters, setters and public static fields: the app list, selected indices, the
 * wallpapers and the last weather response. onCreate publishes the instance first. Only in the
 * main process does it then run initCore, which sets up configuration, dependency injection,
 * networking, downloads and analytics. It then registers receivers, crash reporting, repeating
 * monitor tasks and activity tracking. The crash handler is registered in every process.
 * setupWithToken rebuilds the dependent component and reads appComponent, so appComponent must be
 * built before initBinding or any token change.
 */
package com.jalmezo.aslauncher.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDex;

import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection;
import app.di.application.AppComponent;
import app.di.application.AppModule;
import app.di.application.DaggerAppComponent;
import app.di.component.DaggerDependentComponent;
import app.di.component.DependentComponent;
import app.monitor.task.BootReportTask;
import app.monitor.task.ChargeCheckTask;
import app.monitor.task.PerformanceMonitorTask;
import app.monitor.task.SensorReportTask;
import app.report.BootInfo;
import app.report.ReportingTracker;
import app.runtime.ActivityTracker;
import app.runtime.CrashHandler;
import download.events.DownloadEventHandler;
import app.glide.GlideHelper;
import net.ellazo.NetConfig;
import net.torvalio.AssetDataReader;
import net.torvalio.GsonBodyConverter;
import net.fenroto.CommonHeaders;
import net.fenroto.LanguageHeader;
import net.fenroto.RequestSigner;
import net.landevex.LocalJsonFallback;
import net.landevex.ResponseObserver;
import net.landevex.RetryDecider;
import app.receiver.ReceiverRegistry;
import app.runtime.AppSchedulers;
import com.jalmezo.app.runtime.sdk.SdkInitializer;
import app.appinfo.AppInfoVm;
import app.download.DownloadConfig;
import com.jalmezo.app.util.AppStartup;
import app.util.CrashReporter;
import app.util.LocaleHelper;
import com.jalmezo.app.util.ProcessUtil;
import app.event.cache.AppDataCache;
import app.device.TvApp;
import app.device.event.EventRegistry;
import app.event.EventTracker;
import app.json.adapter.GsonProvider;
import app.model.image.GlobalWallpaper;
import app.config.url.ApiConfig;
import app.api.model.WeatherResponse;
import app.user.model.UserProfile;
import app.base.AppContext;
import c.n.d.rx.EventBus;
import app.config.AppConfig;
import c.n.d.f.DataManager;
import com.jalmezo.core.data.http.HttpClientProvider;
import app.rx.RequestObserver;
import com.jalmezo.core.startup.StartupTask;
import com.jalmezo.aslauncher.ui.main.MainActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ASApplication extends Application {

    /**
     * Set in onCreate before any other startup work; getContext and getInstance both return it and
     * give null before then.
     */
    public static ASApplication instance;
    public AppComponent appComponent;
    public DependentComponent dependentComponent;
    public WeatherResponse weatherResponse;
    public Context context;

    //APP应用信息列表
    private List<AppInfoVm> appInfos;
    private int currentIndex;
    private int lastIndex;
    //默认壁纸
    private GlobalWallpaper defaultWallpaper;
    private GlobalWallpaper currentWallpaper;

    /**
     * setWallpaper sets this back to zero whenever a non-null wallpaper whose type is not 4 is
     * stored.
     */
    public static int resetCount = 0;
    public static boolean flagReady;
    public static boolean flagInit;

    // The home activity while it exists; set in its onCreate.
    public static MainActivity mainActivity;
    public static boolean isForeground;
    public static boolean isScreenOff;
    public static boolean reportDisabled;
    // Index into the current wallpaper's image list.
    public static int wallpaperIndex;
    private int chargeStatus;
    private int batteryLevel;

    public static Context getContext() {
        return instance;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public static ASApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, so classes in secondary dex files can be loaded before
        // onCreate runs.
        MultiDex.install(this);
    }

    public List<AppInfoVm> getAppInfos() {
        // When no list has been set, each call returns a new empty list, so callers can iterate
        // without a null check. Items added to that list are not kept.
        return appInfos == null ? new ArrayList<AppInfoVm>() : appInfos;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public GlobalWallpaper getScreenSaver() {

        return defaultWallpaper;
    }

    public GlobalWallpaper getGlobalWallpaper() {

        return currentWallpaper;
    }

    public WeatherResponse getWeatherResponse() {

        return weatherResponse;
    }

    public void setAppInfos(List<AppInfoVm> infos) {
        this.appInfos = infos;
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    public void setLastIndex(int index) {
        this.lastIndex = index;
    }

    public void setScreenSaver(GlobalWallpaper defaultWallpaper) {
        this.defaultWallpaper = defaultWallpaper;
    }

    /**
     * A null wallpaper is stored without touching resetCount. For example, a wallpaper of type 2
     * resets the counter to 0, while type 4 leaves it unchanged.
     */
    public void setWallpaper(GlobalWallpaper currentWallpaper) {
        if (currentWallpaper != null) {
            int type = currentWallpaper.getType();
            if (type != 4) {
                resetCount = 0; //条件不满足恢复默认
            }
        }
        this.currentWallpaper = currentWallpaper;
    }

    public void setWeatherResponse(WeatherResponse weatherResponse) {
        this.weatherResponse = weatherResponse;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the locale configuration on the base context before the framework passes
        // newConfig on to registered callbacks.
        LocaleHelper.applyConfiguration(getBaseContext());
        super.onConfigurationChanged(newConfig);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that any code below that calls getInstance or getContext gets this
        // object rather than null.
        this.instance = this;
        this.context = this;
        AppStartup.setup();
        // Other processes of the app skip all of this setup and only get the crash handler
        // registered below.
        if (ProcessUtil.isMainProcess(this)) {
            initCore();
            // Runs after initCore, so the data cache is initialized once configuration, networking
            // and DI already exist.
            AppDataCache.getInstance().initialize(getApplicationContext(), new DownloadEventHandler(), false);

            CrashReporter.initCrashHandler(this);

            EventTracker.setHandler(new ReportingTracker());

            ReceiverRegistry.getInstance().register(this);
            // A boot id is created here only when none is stored yet; BootCompletedReceiver
            // creates a fresh one each time it fires.
            if (TextUtils.isEmpty(BootInfo.getInstance().getBootId())) {
                BootInfo.getInstance().createBootId();
            }
            // The monitor tasks repeat on the main looper for the life of the process.
            new BootReportTask().startRepeating();
            new ChargeCheckTask().startRepeating();
            new PerformanceMonitorTask().startRepeating();
            new SensorReportTask().startRepeating();
            registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
            SdkInitializer.init(this);
        }
        // Outside the main-process check, so crashes are handled in every process of the app.
        CrashHandler.getInstance().register();
    }

    /**
     * Order matters: appComponent is built before initBinding, which reads its binding. The
     * DataManager and NetConfig setup also comes before the download directory and the analytics
     * and download-engine setup.
     */
    private void initCore() {
        AppConfig.getInstance().setDisplayMetrics(getResources().getDisplayMetrics());
        ApiConfig.setTestMode(false);
        TvApp.getInstance().setup(new AppContext().setContext(this).setDebug(false));

        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();

        EventBus.setDebug(false);
        // constructed for its side effects
        new StartupTask();
        AppSchedulers.init();

        // Three request interceptors are added in this order, along with a retry decider, a local
        // JSON fallback and a response observer.
        DataManager.getInstance()
                .setContext(this)
                .addInterceptor(new CommonHeaders())
                .addInterceptor(new LanguageHeader())
                .addInterceptor(new RequestSigner())
                .setRetryDecider(new RetryDecider())
                .setLocalFallback(new LocalJsonFallback())
                .setResponseObserver(new ResponseObserver());

        NetConfig.getInstance()
                .setConverter(GsonBodyConverter.withGson(GsonProvider.getGson()))
                .setReader(new AssetDataReader())
                .setDebug(false);

        initBinding();

        // Downloaded files go under the app cache directory, in <cacheDir>/apks.
        DownloadConfig.getInstance().setContext(instance)
                .setDirectory(instance.getCacheDir().getAbsolutePath() + File.separator + "apks");

        initAnalytics();
        initImageLoader();
    }

    /**
     * Configures the OkDownload download engine, not an image loader: it builds a singleton whose
     * OkHttp3 connection factory uses the shared client configuration. Any exception from setting
     * the singleton is swallowed, so startup continues with whatever instance OkDownload already
     * holds.
     */
    private void initImageLoader() {
        OkDownload.Builder builder = new OkDownload.Builder(this);
        DownloadOkHttp3Connection.Factory loader = new DownloadOkHttp3Connection.Factory();
        loader.setBuilder(HttpClientProvider.getClientConfig());
        builder.connectionFactory(loader);
        try {
            OkDownload.setSingletonInstance(builder.build());
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Emits one item on the EventRegistry second-stream scheduler, so the analytics agent is built
     * there, inside onRespSuccess, rather than inline in onCreate.
     */
    private void initAnalytics() {
        // init flurry analytics
        Observable.just("initFlurry")
                .subscribeOn(EventRegistry.getSecondStream())
                .subscribe(new RequestObserver<String>() {
                    @Override
                    public void onSubscribed(Disposable disposable) {
                    }

                    @Override
                    public void onRespSuccess(String data) {
                        new com.flurry.android.FlurryAgent.Builder()
                                .withLogEnabled(false)
                                .build(ASApplication.this, "YOUR_FLURRY_API_KEY");
                    }
                });
    }

    /**
     * Reuses the token already held by the binding and passes no user profile.
     */
    public void initBinding() {
        setupWithToken(appComponent.provideBinding().getToken(), null);
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (!ProcessUtil.isMainProcess(this)) {
            return;
        }
        // Glide trimming is done only when this callback runs on the main looper thread; other
        // threads just get the base trimming.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            GlideHelper.getGlide(this).trimMemory(level);
        }
    }

    /**
     * Each call builds a new dependentComponent from appComponent, stores the token in the binding
     * and initializes the TvApp database for that token.
     */
    public void setupWithToken(String token, @Nullable UserProfile userInfo) {
        dependentComponent = DaggerDependentComponent.builder()
                .appComponent(appComponent)
                .build();

        appComponent.provideBinding().setToken(token);

        TvApp.getInstance().initDatabase(token);
    }

}
