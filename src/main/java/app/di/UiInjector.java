/*
 * Dagger component for screen-scoped injection. It combines ContextModule's view and Context with
 * the bindings that DependentComponent exposes, and fills the injected members of the screens
 * passed to its methods. A caller builds it with a ContextModule that wraps the current view, then
 * calls the method that matches the screen's type.
 */
package app.di;

import app.di.component.DependentComponent;
import app.di.scope.ScreenScope;
import app.home.inject.AppListFragment;
import app.home.main.MainFragment;
import app.home.media.MediaFragment;
import app.launcher.appmenu.AllAppsDialog;

import com.jalmezo.aslauncher.ui.about.AboutActivity;
import com.jalmezo.aslauncher.ui.config.city.CityConfigActivity;
import com.jalmezo.aslauncher.ui.download.DownloadDialogShowActivity;
import com.jalmezo.aslauncher.ui.filefast.FileFastTransmissionActivity;
import com.jalmezo.aslauncher.ui.main.MainActivity;
import com.jalmezo.aslauncher.ui.main.weather.WeatherDetailActivity;
import com.jalmezo.aslauncher.ui.screensaver.ScreenSaverActivity;
import com.jalmezo.aslauncher.ui.screensaver.WpAndScreenSettingActivity;
import com.jalmezo.aslauncher.ui.udisk.UTransmissionSetActivity;
import com.jalmezo.aslauncher.ui.wallpaper.MyWallpaperActivity;
import com.jalmezo.aslauncher.ui.wallpaper.PreViewActivity;
import com.jalmezo.aslauncher.ui.wallpaper.PreViewVideoActivity;
import com.jalmezo.aslauncher.ui.wallpaper.favorite.FavoriteWallpaperActivity;
import com.jalmezo.aslauncher.ui.wallpaper.local.MyLocalSingleWallpaperActivity;
import com.jalmezo.aslauncher.ui.wallpaper.multi.MultiWallpaperActivity;
import com.jalmezo.aslauncher.ui.wallpaper.mywallpaper.view.SnapshotFragment;
import com.jalmezo.aslauncher.ui.wallpaper.net.NetSingleWallpaperActivity;
import com.jalmezo.aslauncher.ui.wallpaper.video2.Video2WallpaperActivity;

/**
 * ScreenScope bindings live as long as this component instance, so each screen that builds its own
 * injector gets its own scoped objects.
 */
@ScreenScope
@dagger.Component(
        dependencies = DependentComponent.class,
        modules = {
                ContextModule.class
        }
)
public interface UiInjector {

    // Each method injects only the members declared on its exact parameter type and that type's
    // supertypes; a subclass passed in would not get its own fields injected.
    void injectDownloadDialog(DownloadDialogShowActivity target);

    // Method names do not always match their targets. Here, and in injectLocalWallpaper,
    // injectScreenSaverView and injectWallpaperSettingFragment, the parameter type alone decides
    // which members are injected.
    void injectWallpaperPresenter(MediaFragment target);

    void injectNetSingleWallpaper(NetSingleWallpaperActivity target);

    void injectMain(MainActivity target);

    void injectSnapshot(SnapshotFragment target);

    void injectUTransmissionSet(UTransmissionSetActivity target);

    void injectWeatherDetail(WeatherDetailActivity target);

    void injectFavoriteWallpaper(FavoriteWallpaperActivity target);

    void injectLocalWallpaper(AppListFragment target);

    void injectCityConfig(CityConfigActivity target);

    void injectScreenSaverView(AllAppsDialog target);

    void injectPreViewVideo(PreViewVideoActivity target);

    void injectWpAndScreenSetting(WpAndScreenSettingActivity target);

    void injectPreView(PreViewActivity target);

    void injectVideo2Wallpaper(Video2WallpaperActivity target);

    void injectWallpaperSettingFragment(MainFragment target);

    void injectAbout(AboutActivity target);

    void injectMultiWallpaper(MultiWallpaperActivity target);

    void injectScreenSaver(ScreenSaverActivity target);

    void injectMyLocalSingleWallpaper(MyLocalSingleWallpaperActivity target);

    void injectMyWallpaper(MyWallpaperActivity target);

    void injectFileFastTransmission(FileFastTransmissionActivity target);
}
