/*
 * A process-wide singleton that owns the dependency graphs and the per-model TvDevice. setup must
 * run first: it stores the AppContext, builds the prefs component, gives AppManager its data
 * source, registers the scheduler streams and then calls AppManager.init. initDatabase then builds
 * the database component on top of the prefs component. After that, getConfig and isInitialized
 * can read the cached user. getDevice chooses a TvDevice by Build.MODEL on first use and keeps it.
 */
package app.device;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;

import app.api.SettingsStore;
import app.repository.AppSettings;
import app.base.AppContext;
import app.config.flags.FeatureFlagsImpl;
import app.core.AppManager;
import app.device.event.EventRegistry;
import app.device.model.Dbc2Device;
import app.device.model.Dbx3Device;
import app.device.model.Dbz1ProDevice;
import app.device.model.DefaultDevice;
import app.device.model.H1Device;
import app.device.model.M1Device;
import app.device.model.ModelIds;
import app.device.model.TvDevice;
import app.di.module.prefs.PrefsModule;
import app.inject.graph.AppComponent;
import app.inject.graph.AppComponentImpl;
import app.inject.prefs.PrefsComponent;
import app.inject.prefs.PrefsComponentImpl;
import app.user.model.UserProfile;


public class TvApp {

    /**
     * Built in setup; initDatabase passes it to the database component builder, so setup must come
     * before initDatabase.
     */
    public PrefsComponent appComponent;
    /**
     * Null until initDatabase runs; getConfig and isInitialized both dereference it, so neither
     * may be called before that.
     */
    public AppComponent dbComponent;
    public TvDevice device;
    private AppContext env;

    private TvApp() {
    }

    /**
     * Holder idiom: the JVM creates the instance when this class is first loaded, which happens on
     * the first getInstance call.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static TvApp instance = new TvApp();

        public static TvApp getInstance() {
            return instance;
        }
    }

    public static TvApp getInstance() {
        return InstanceHolder.getInstance();
    }

    public Application getApplication() {
        return AppContext.getApplication();
    }

    public UserProfile getConfig() {
        return dbComponent.cache().getUser();
    }

    /**
     * Needs setup to have stored env. In a debug build "user42" becomes "user42debug"; otherwise
     * the name comes back unchanged.
     */
    public String resolveName(String name) {
        if (env.isDebug()) {
            return name + "debug";
        }
        return name;
    }

    /**
     * Each call builds a new AppSettings instance.
     */
    public SettingsStore getSettings() {
        return new AppSettings();
    }

    /**
     * Builds the model device on the first call and returns the cached instance on later calls.
     */
    public TvDevice getDevice() {
        return device == null ? createDevice() : device;
    }

    /**
     * Matches Build.MODEL exactly against ModelIds, so "DBZ1 Pro" gives a Dbz1ProDevice; any
     * unmatched model gets a DefaultDevice. The result is stored in device so that getDevice
     * reuses it.
     */
    private TvDevice createDevice() {
        switch (Build.MODEL) {
            case ModelIds.MODEL_DBX3:
                device = new Dbx3Device();
                break;
            case ModelIds.MODEL_DBZ1_PRO:
                device = new Dbz1ProDevice();
                break;
            case ModelIds.MODEL_DBC2:
                device = new Dbc2Device();
                break;
            case ModelIds.MODEL_H1:
                device = new H1Device();
                break;
            case ModelIds.MODEL_M1:
                device = new M1Device();
                break;
            default:
                device = new DefaultDevice();
                break;
        }
        return device;
    }

    @Deprecated
    public boolean isLegacyModel() {
        return ModelIds.MODEL_M1.equals(Build.MODEL) || ModelIds.MODEL_H1.equals(Build.MODEL);
    }

    public boolean isInitialized() {
        return dbComponent.cache().hasUser();
    }

    public void initDatabase(String userId) {
        FeatureFlagsImpl.getInstance().isEnabled(TvApp.getInstance().resolveName(userId) + ".db");

        // Each call builds a new database component and replaces the previous one.
        dbComponent = AppComponentImpl.builder().setPrefsComponent(appComponent).build();
    }

    /**
     * Init dependencies with application {@code env}.
     */
    public TvApp setup(AppContext env) {
        this.env = env;
        appComponent = PrefsComponentImpl.builder().setAppModule(new PrefsModule()).build();

        // AppManager gets its data source before init is called at the end of setup, and the
        // streams are registered before that call as well.
        AppManager.getInstance().setDataSource(env);

        EventRegistry.registerStreams();

        AppManager.getInstance().init();

        return this;
    }
}
