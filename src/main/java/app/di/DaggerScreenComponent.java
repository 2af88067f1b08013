/*
 * Builds the per-screen object graph from two inputs, a ContextModule and a DependentComponent.
 * The three small Provider classes at the bottom pull FileStore, WeatherApi and MessageStore out
 * of the DependentComponent. initialize then chains them, per screen, into a presenter members
 * injector, a presenter Provider and a members injector for the activity or fragment. initialize
 * runs once, from the private constructor, before any inject call can happen. Each inject method
 * only hands its argument to the matching stored injector. The component adds no caching of its
 * own, so every store read goes back to the dependency's provide methods.
 */
package app.di;

import app.di.component.DependentComponent;
import app.ui.about.AboutActivityMembersInjector;
import app.ui.about.AboutPresenter;
import app.ui.about.AboutPresenterFactory;
import app.ui.about.AboutPresenterMembersInjector;
import app.city.config.CityConfigActivity_MembersInjector;
import app.city.config.CityPresenter;
import app.city.config.CityPresenter_Factory;
import app.city.config.CityPresenter_MembersInjector;
import app.ui.download.DownloadDialogMembersInjector;
import app.ui.download.DownloadPresenter;
import app.ui.download.DownloadPresenterFactory;
import app.ui.download.DownloadPresenterMembersInjector;
import app.ui.filefast.FileFastActivityMembersInjector;
import app.ui.filefast.FileFastPresenter;
import app.ui.filefast.FileFastPresenterFactory;
import app.ui.filefast.FileFastPresenterMembersInjector;
import app.main.MainActivityMembersInjector;
import app.main.MainPresenter2;
import app.home.inject.AppListFragment;
import app.home.inject.AppListFragmentInjector;
import app.home.inject.AppListPresenter;
import app.home.inject.HomeMembersInjector;
import app.home.inject.InjectedHomeFactory;
import app.home.main.MainFragment;
import app.home.main.PresenterMembersInjector;
import app.home.main.MainPresenterFactory;
import app.home.main.MainPresenterMembersInjector;
import app.launcher.appmenu.AllAppsDialog;
import app.home.media.MediaFragment;
import app.home.media.MediaFragment_MembersInjector;
import app.home.media.MediaPresenterImpl;
import app.home.media.MediaPresenterImpl_MembersInjector;
import app.home.media.MediaPresenter_Factory;
import app.weather.WeatherDetailActivityMembersInjector;
import app.weather.WeatherDetailPresenter;
import app.weather.WeatherDetailPresenterFactory;
import app.weather.WeatherDetailPresenterMembersInjector;
import app.screensaver.ScreenSaverActivityMembersInjector;
import app.screensaver.ScreenSaverPresenter;
import app.screensaver.ScreenSaverPresenterFactory;
import app.screensaver.ScreenSaverPresenterMembersInjector;
import app.screensaver.WallpaperPresenter;
import app.screensaver.WallpaperPresenterFactory;
import app.screensaver.WallpaperPresenterMembersInjector;
import app.screensaver.WpAndScreenSettingActivityMembersInjector;
import app.ui.udisk.transmission.TransmissionSetActivityMembersInjector;
import app.ui.udisk.transmission.TransmissionSetPresenterImpl;
import app.ui.udisk.transmission.TransmissionSetPresenterFactory;
import app.ui.udisk.transmission.TransmissionSetPresenterMembersInjector;
import app.wallpaper.mvp.MyWallpaperActivityMembersInjector;
import app.wallpaper.mvp.MyWallpaperPresenter;
import app.wallpaper.mvp.MyWallpaperPresenter_Factory;
import app.wallpaper.mvp.MyWallpaperPresenter_MembersInjector;
import app.wallpaper.mvp.PreViewActivityMembersInjector;
import app.wallpaper.mvp.PreViewPresenter;
import app.wallpaper.mvp.PreViewPresenter_Factory;
import app.wallpaper.mvp.PreViewPresenter_MembersInjector;
import app.wallpaper.mvp.PreViewVideoActivityMembersInjector;
import ui.wallpaper.favorite.FavoriteWallpaperActivityMembersInjector;
import ui.wallpaper.favorite.FavoriteWallpaperPresenter;
import ui.wallpaper.favorite.FavoriteWallpaperPresenterFactory;
import ui.wallpaper.favorite.FavoriteWallpaperPresenterMembersInjector;
import app.wallpaper.local.presenter.LocalWallpaperActivityMembersInjector;
import app.wallpaper.local.presenter.LocalWallpaperPresenter;
import app.wallpaper.local.presenter.LocalWallpaperPresenterFactory;
import app.wallpaper.local.presenter.LocalWallpaperPresenterMembersInjector;
import app.wallpaper.multi.MultiWallpaperActivityInjector;
import app.wallpaper.multi.MultiWallpaperPresenter;
import app.wallpaper.multi.MultiWallpaperPresenter_Factory;
import app.wallpaper.multi.MultiWallpaperPresenter_MembersInjector;
import app.wallpaper.recommend.presenter.SnapshotFragmentInjector;
import app.wallpaper.recommend.presenter.RecommendPresenter;
import app.wallpaper.recommend.presenter.RecommendPresenter_Factory;
import app.wallpaper.recommend.presenter.RecommendPresenter_MembersInjector;
import app.wallpaper.net.NetSingleWallpaperActivityInjector;
import app.wallpaper.net.NetSingleWallpaperPresenter;
import app.wallpaper.net.NetSingleWallpaperPresenter_Factory;
import app.wallpaper.net.NetSingleWallpaperPresenter_MembersInjector;
import app.wallpaper.video2.Video2WallpaperActivityInjector;
import app.wallpaper.video2.Video2WallpaperPresenter;
import app.wallpaper.video2.Video2WallpaperPresenterFactory;
import app.wallpaper.video2.Video2WallpaperPresenterInjector;

import com.jalmezo.aslauncher.ui.about.AboutActivity;
import com.jalmezo.aslauncher.ui.config.city.CityConfigActivity;
import com.jalmezo.aslauncher.ui.download.DownloadDialogShowActivity;
import com.jalmezo.aslauncher.ui.filefast.FileFastTransmissionActivity;
import com.jalmezo.aslauncher.ui.main.MainActivity;
import com.jalmezo.aslauncher.ui.main.fragment.mainfragment.MainPresenter;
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

import app.api.FileStore;
import app.api.MessageStore;
import app.api.WeatherApi;

import app.mvp.view.BasePresenterView;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The only way to get an instance is builder().build(), because the constructor is private and
 * build() checks both inputs first.
 */
@SuppressWarnings("all")
public final class DaggerScreenComponent implements UiInjector {
  /**
   * Calls the dependency's provideFirst() on each get(). Most presenters read FileStore through
   * it: the wallpaper, screen saver and transmission-settings presenters, and MainPresenter2.
   */
  private Provider<FileStore> provideFirstProvider;

  /**
   * Calls the dependency's provideThird() on each get(). It feeds the city, weather-detail, about,
   * download, media, app-list and recommend presenters, and both main presenters.
   */
  private Provider<WeatherApi> provideThirdProvider;

  /**
   * Calls the dependency's provideFourth() on each get(). Only the file-fast and local-wallpaper
   * presenter injectors use it.
   */
  private Provider<MessageStore> provideFourthProvider;

  /**
   * Built from the ContextModule. Every presenter factory below receives it as its second
   * argument, next to that presenter's members injector.
   */
  private Provider<BasePresenterView> contextSourceProvider;

  /**
   * From here on the fields come in threes per screen. The first fills the presenter's injected
   * store fields. The second is a Provider that produces the presenter from that injector and
   * contextSourceProvider. The third fills the screen's own fields, taking its presenter from that
   * Provider.
   */
  private MembersInjector<ScreenSaverPresenter> screenSaverPresenterMembersInjector;

  private Provider<ScreenSaverPresenter> screenSaverPresenterProvider;

  private MembersInjector<ScreenSaverActivity> screenSaverActivityMembersInjector;

  private MembersInjector<WallpaperPresenter> wallpaperPresenterMembersInjector;

  private Provider<WallpaperPresenter> wallpaperPresenterProvider;

  private MembersInjector<WpAndScreenSettingActivity> wpAndScreenSettingActivityMembersInjector;

  private MembersInjector<CityPresenter> cityPresenterMembersInjector;

  private Provider<CityPresenter> cityPresenterProvider;

  private MembersInjector<CityConfigActivity> cityConfigActivityMembersInjector;

  private MembersInjector<MyWallpaperPresenter> myWallpaperPresenterMembersInjector;

  private Provider<MyWallpaperPresenter> myWallpaperPresenterProvider;

  private MembersInjector<MyWallpaperActivity> myWallpaperActivityMembersInjector;

  /**
   * Its injector takes two stores, WeatherApi first and FileStore second.
   */
  private MembersInjector<MainPresenter2> mainPresenter2MembersInjector;

  private Provider<MainPresenter2> mainPresenter2Provider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * A different presenter type from MainPresenter2; its chain ends in the MainFragment injector
   * rather than an activity injector.
   */
  private MembersInjector<MainPresenter> mainPresenterMembersInjector;

  private Provider<MainPresenter> mainPresenterProvider;

  /**
   * Injects a MainFragment, which takes its presenter from mainPresenterProvider.
   */
  private MembersInjector<MainFragment> wallpaperSettingFragmentMembersInjector;

  /**
   * Chain for the app list: AppListPresenter injector, its Provider, then the AppListFragment
   * injector.
   */
  private MembersInjector<AppListPresenter> homePresenterImplMembersInjector;

  private Provider<AppListPresenter> homePresenterImplProvider;

  private MembersInjector<AppListFragment> homeFragmentMembersInjector;

  /**
   * Chain for the media screen: MediaPresenterImpl injector, its Provider, then the MediaFragment
   * injector.
   */
  private MembersInjector<MediaPresenterImpl> mediaPresenterImplMembersInjector;

  private Provider<MediaPresenterImpl> mediaPresenterImplProvider;

  private MembersInjector<MediaFragment> mediaFragmentMembersInjector;

  private MembersInjector<DownloadPresenter> downloadPresenterMembersInjector;

  private Provider<DownloadPresenter> downloadPresenterProvider;

  private MembersInjector<DownloadDialogShowActivity> downloadDialogMembersInjector;

  private MembersInjector<NetSingleWallpaperPresenter> netSingleWallpaperPresenterMembersInjector;

  private Provider<NetSingleWallpaperPresenter> netSingleWallpaperPresenterProvider;

  private MembersInjector<NetSingleWallpaperActivity> netSingleWallpaperActivityMembersInjector;

  private MembersInjector<FileFastPresenter> fileFastPresenterMembersInjector;

  private Provider<FileFastPresenter> fileFastPresenterProvider;

  private MembersInjector<FileFastTransmissionActivity>
      fileFastTransmissionActivityMembersInjector;

  private MembersInjector<TransmissionSetPresenterImpl>
      transmissionSetPresenterImplMembersInjector;

  private Provider<TransmissionSetPresenterImpl> transmissionSetPresenterImplProvider;

  private MembersInjector<UTransmissionSetActivity> uTransmissionSetActivityMembersInjector;

  private MembersInjector<WeatherDetailPresenter> weatherDetailPresenterMembersInjector;

  private Provider<WeatherDetailPresenter> weatherDetailPresenterProvider;

  private MembersInjector<WeatherDetailActivity> weatherDetailActivityMembersInjector;

  private MembersInjector<AboutPresenter> aboutPresenterMembersInjector;

  private Provider<AboutPresenter> aboutPresenterProvider;

  private MembersInjector<AboutActivity> aboutActivityMembersInjector;

  /**
   * Its injector takes FileStore first and MessageStore second.
   */
  private MembersInjector<LocalWallpaperPresenter>
      localWallpaperPresenterMembersInjector;

  private Provider<LocalWallpaperPresenter> localWallpaperPresenterProvider;

  /**
   * Injects MyLocalSingleWallpaperActivity from localWallpaperPresenterProvider.
   */
  private MembersInjector<MyLocalSingleWallpaperActivity>
      myLocalSingleWallpaperActivityMembersInjector;

  private MembersInjector<MultiWallpaperPresenter> multiWallpaperPresenterMembersInjector;

  private Provider<MultiWallpaperPresenter> multiWallpaperPresenterProvider;

  private MembersInjector<MultiWallpaperActivity> multiWallpaperActivityMembersInjector;

  /**
   * The snapshot-named fields carry the RecommendPresenter chain that ends in SnapshotFragment.
   */
  private MembersInjector<RecommendPresenter> snapshotPresenterMembersInjector;

  private Provider<RecommendPresenter> snapshotPresenterProvider;

  private MembersInjector<SnapshotFragment> snapshotFragmentMembersInjector;

  private MembersInjector<Video2WallpaperPresenter> video2WallpaperPresenterMembersInjector;

  private Provider<Video2WallpaperPresenter> video2WallpaperPresenterProvider;

  private MembersInjector<Video2WallpaperActivity> video2WallpaperActivityMembersInjector;

  private MembersInjector<PreViewPresenter> preViewPresenterMembersInjector;

  /**
   * Shared by two screens: both PreViewActivity and PreViewVideoActivity take their presenter from
   * this Provider.
   */
  private Provider<PreViewPresenter> preViewPresenterProvider;

  private MembersInjector<PreViewActivity> preViewActivityMembersInjector;

  private MembersInjector<FavoriteWallpaperPresenter>
      favoriteWallpaperPresenterMembersInjector;

  private Provider<FavoriteWallpaperPresenter> favoriteWallpaperPresenterProvider;

  private MembersInjector<FavoriteWallpaperActivity> favoriteWallpaperActivityMembersInjector;

  /**
   * Has no presenter triple of its own; it is built on preViewPresenterProvider.
   */
  private MembersInjector<PreViewVideoActivity> preViewVideoActivityMembersInjector;

  /**
   * All wiring happens in initialize. The constructor is private so that build() validates both
   * modules before any field is filled.
   */
  private DaggerScreenComponent(DaggerScreenComponent.Builder builder) {
    initialize(builder);
  }

  /**
   * Set both modules on the returned Builder, then call build(); an unset module makes build()
   * throw.
   */
  public static DaggerScreenComponent.Builder builder() {
    return new DaggerScreenComponent.Builder();
  }

  /**
   * Creates every provider and injector in dependency order: a store Provider, then the presenter
   * injector that reads it, then the presenter factory, then the screen injector. Each create call
   * receives the field's value at that moment. Moving an assignment below its first use would hand
   * null to that create call.
   */
  private void initialize(final DaggerScreenComponent.Builder builder) {
    // FileStoreProvider only keeps a reference to the dependency; provideFirst() is not called
    // until a presenter injector calls get().
    this.provideFirstProvider = new FileStoreProvider(builder.dependentComponent);

    this.screenSaverPresenterMembersInjector =
        ScreenSaverPresenterMembersInjector.create(provideFirstProvider);

    // Every presenter factory below needs this Provider, so it is assigned before the first
    // factory, which comes in the next statement.
    this.contextSourceProvider = ContextSourceFactory.create(builder.contextModule);

    // The factory is given both the presenter's members injector and the context source. The
    // screen saver activity injector created next reads presenters from this Provider.
    this.screenSaverPresenterProvider =
        ScreenSaverPresenterFactory.create(
            screenSaverPresenterMembersInjector, contextSourceProvider);

    this.screenSaverActivityMembersInjector =
        ScreenSaverActivityMembersInjector.create(screenSaverPresenterProvider);

    this.wallpaperPresenterMembersInjector =
        WallpaperPresenterMembersInjector.create(provideFirstProvider);

    this.wallpaperPresenterProvider =
        WallpaperPresenterFactory.create(wallpaperPresenterMembersInjector, contextSourceProvider);

    // The screen-settings activity takes the wallpaper presenter, not a presenter of its own.
    this.wpAndScreenSettingActivityMembersInjector =
        WpAndScreenSettingActivityMembersInjector.create(wallpaperPresenterProvider);

    // Assigned here, just before the city presenter, which is the first injector that needs
    // WeatherApi.
    this.provideThirdProvider = new WeatherApiProvider(builder.dependentComponent);

    this.cityPresenterMembersInjector =
        CityPresenter_MembersInjector.create(provideThirdProvider);

    this.cityPresenterProvider =
        CityPresenter_Factory.create(cityPresenterMembersInjector, contextSourceProvider);

    this.cityConfigActivityMembersInjector =
        CityConfigActivity_MembersInjector.create(cityPresenterProvider);

    this.myWallpaperPresenterMembersInjector =
        MyWallpaperPresenter_MembersInjector.create(provideFirstProvider);

    this.myWallpaperPresenterProvider =
        MyWallpaperPresenter_Factory.create(
            myWallpaperPresenterMembersInjector, contextSourceProvider);

    this.myWallpaperActivityMembersInjector =
        MyWallpaperActivityMembersInjector.create(myWallpaperPresenterProvider);

    // Fully qualified because the simple names MainPresenterMembersInjector and
    // MainPresenterFactory are imported from app.home.main and used below for MainPresenter.
    // Arguments go WeatherApi first, FileStore second.
    this.mainPresenter2MembersInjector =
        app.main.MainPresenterMembersInjector.create(
            provideThirdProvider, provideFirstProvider);

    // The app.main factory builds MainPresenter2, which the MainActivity injector on the next
    // statement consumes.
    this.mainPresenter2Provider =
        app.main.MainPresenterFactory.create(mainPresenter2MembersInjector, contextSourceProvider);

    this.mainActivityMembersInjector =
        MainActivityMembersInjector.create(mainPresenter2Provider);

    // This simple name resolves to the app.home.main import, so it builds the MainPresenter
    // injector, not the MainPresenter2 one.
    this.mainPresenterMembersInjector =
        MainPresenterMembersInjector.create(provideThirdProvider);

    this.mainPresenterProvider =
        MainPresenterFactory.create(mainPresenterMembersInjector, contextSourceProvider);

    // Despite the field name, this produces the MainFragment injector, fed by
    // mainPresenterProvider.
    this.wallpaperSettingFragmentMembersInjector =
        PresenterMembersInjector.create(mainPresenterProvider);

    this.homePresenterImplMembersInjector =
        HomeMembersInjector.create(provideThirdProvider);

    this.homePresenterImplProvider =
        InjectedHomeFactory.create(homePresenterImplMembersInjector, contextSourceProvider);

    this.homeFragmentMembersInjector =
        AppListFragmentInjector.create(homePresenterImplProvider);

    this.mediaPresenterImplMembersInjector =
        MediaPresenterImpl_MembersInjector.create(provideThirdProvider);

    this.mediaPresenterImplProvider =
        MediaPresenter_Factory.create(mediaPresenterImplMembersInjector, contextSourceProvider);

    this.mediaFragmentMembersInjector =
        MediaFragment_MembersInjector.create(mediaPresenterImplProvider);

    this.downloadPresenterMembersInjector =
        DownloadPresenterMembersInjector.create(provideThirdProvider);

    this.downloadPresenterProvider =
        DownloadPresenterFactory.create(downloadPresenterMembersInjector, contextSourceProvider);

    this.downloadDialogMembersInjector =
        DownloadDialogMembersInjector.create(downloadPresenterProvider);

    this.netSingleWallpaperPresenterMembersInjector =
        NetSingleWallpaperPresenter_MembersInjector.create(provideFirstProvider);

    this.netSingleWallpaperPresenterProvider =
        NetSingleWallpaperPresenter_Factory.create(
            netSingleWallpaperPresenterMembersInjector, contextSourceProvider);

    this.netSingleWallpaperActivityMembersInjector =
        NetSingleWallpaperActivityInjector.create(netSingleWallpaperPresenterProvider);

    // MessageStore is first needed by the file-fast presenter, so its Provider is created just
    // before it and stays available for the local-wallpaper injector later.
    this.provideFourthProvider = new MessageStoreProvider(builder.dependentComponent);

    this.fileFastPresenterMembersInjector =
        FileFastPresenterMembersInjector.create(provideFourthProvider);

    this.fileFastPresenterProvider =
        FileFastPresenterFactory.create(fileFastPresenterMembersInjector, contextSourceProvider);

    this.fileFastTransmissionActivityMembersInjector =
        FileFastActivityMembersInjector.create(fileFastPresenterProvider);

    this.transmissionSetPresenterImplMembersInjector =
        TransmissionSetPresenterMembersInjector.create(provideFirstProvider);

    this.transmissionSetPresenterImplProvider =
        TransmissionSetPresenterFactory.create(
            transmissionSetPresenterImplMembersInjector, contextSourceProvider);

    // The U-disk transmission settings activity takes its presenter from the transmission-settings
    // Provider.
    this.uTransmissionSetActivityMembersInjector =
        TransmissionSetActivityMembersInjector.create(
            transmissionSetPresenterImplProvider);

    this.weatherDetailPresenterMembersInjector =
        WeatherDetailPresenterMembersInjector.create(provideThirdProvider);

    this.weatherDetailPresenterProvider =
        WeatherDetailPresenterFactory.create(
            weatherDetailPresenterMembersInjector, contextSourceProvider);

    this.weatherDetailActivityMembersInjector =
        WeatherDetailActivityMembersInjector.create(weatherDetailPresenterProvider);

    this.aboutPresenterMembersInjector =
        AboutPresenterMembersInjector.create(provideThirdProvider);

    this.aboutPresenterProvider =
        AboutPresenterFactory.create(aboutPresenterMembersInjector, contextSourceProvider);

    this.aboutActivityMembersInjector =
        AboutActivityMembersInjector.create(aboutPresenterProvider);

    // Both store Providers are already assigned by this point, so neither argument is null.
    this.localWallpaperPresenterMembersInjector =
        LocalWallpaperPresenterMembersInjector.create(
            provideFirstProvider,
            provideFourthProvider);

    this.localWallpaperPresenterProvider =
        LocalWallpaperPresenterFactory.create(
            localWallpaperPresenterMembersInjector, contextSourceProvider);

    this.myLocalSingleWallpaperActivityMembersInjector =
        LocalWallpaperActivityMembersInjector.create(localWallpaperPresenterProvider);

    this.multiWallpaperPresenterMembersInjector =
        MultiWallpaperPresenter_MembersInjector.create(provideFirstProvider);

    this.multiWallpaperPresenterProvider =
        MultiWallpaperPresenter_Factory.create(
            multiWallpaperPresenterMembersInjector, contextSourceProvider);

    this.multiWallpaperActivityMembersInjector =
        MultiWallpaperActivityInjector.create(multiWallpaperPresenterProvider);

    // The recommend presenter's injector reads WeatherApi rather than FileStore.
    this.snapshotPresenterMembersInjector =
        RecommendPresenter_MembersInjector.create(provideThirdProvider);

    this.snapshotPresenterProvider =
        RecommendPresenter_Factory.create(snapshotPresenterMembersInjector, contextSourceProvider);

    this.snapshotFragmentMembersInjector =
        SnapshotFragmentInjector.create(snapshotPresenterProvider);

    this.video2WallpaperPresenterMembersInjector =
        Video2WallpaperPresenterInjector.create(provideFirstProvider);

    this.video2WallpaperPresenterProvider =
        Video2WallpaperPresenterFactory.create(
            video2WallpaperPresenterMembersInjector, contextSourceProvider);

    this.video2WallpaperActivityMembersInjector =
        Video2WallpaperActivityInjector.create(video2WallpaperPresenterProvider);

    // The preview presenter Provider is created once and used twice: for PreViewActivity and, at
    // the end of this method, for PreViewVideoActivity.
    this.preViewPresenterMembersInjector =
        PreViewPresenter_MembersInjector.create(provideFirstProvider);

    this.preViewPresenterProvider =
        PreViewPresenter_Factory.create(preViewPresenterMembersInjector, contextSourceProvider);

    this.preViewActivityMembersInjector =
        PreViewActivityMembersInjector.create(preViewPresenterProvider);

    this.favoriteWallpaperPresenterMembersInjector =
        FavoriteWallpaperPresenterMembersInjector.create(provideFirstProvider);

    this.favoriteWallpaperPresenterProvider =
        FavoriteWallpaperPresenterFactory.create(
            favoriteWallpaperPresenterMembersInjector, contextSourceProvider);

    this.favoriteWallpaperActivityMembersInjector =
        FavoriteWallpaperActivityMembersInjector.create(favoriteWallpaperPresenterProvider);

    // Placed last because it only needs preViewPresenterProvider, which is assigned above.
    this.preViewVideoActivityMembersInjector =
        PreViewVideoActivityMembersInjector.create(preViewPresenterProvider);
  }

  /**
   * Each inject method below forwards its argument to the injector built in initialize. That
   * injector fills the target's injected fields, such as its presenter from the matching Provider.
   */
  @Override
  public void injectVideo2Wallpaper(Video2WallpaperActivity video) {
    video2WallpaperActivityMembersInjector.injectMembers(video);
  }

  /**
   * Takes a MainFragment and fills it through the injector whose presenter comes from
   * mainPresenterProvider.
   */
  @Override
  public void injectWallpaperSettingFragment(MainFragment wallpaper) {
    wallpaperSettingFragmentMembersInjector.injectMembers(wallpaper);
  }

  @Override
  public void injectSnapshot(SnapshotFragment snapshot) {
    snapshotFragmentMembersInjector.injectMembers(snapshot);
  }

  @Override
  public void injectDownloadDialog(DownloadDialogShowActivity dialog) {
    downloadDialogMembersInjector.injectMembers(dialog);
  }

  @Override
  public void injectMain(MainActivity main) {
    mainActivityMembersInjector.injectMembers(main);
  }

  /**
   * Takes a MediaFragment, which receives a MediaPresenterImpl through mediaPresenterImplProvider.
   */
  @Override
  public void injectWallpaperPresenter(MediaFragment media) {
    mediaFragmentMembersInjector.injectMembers(media);
  }

  /**
   * Takes an AppListFragment, which receives an AppListPresenter through
   * homePresenterImplProvider.
   */
  @Override
  public void injectLocalWallpaper(AppListFragment home) {
    homeFragmentMembersInjector.injectMembers(home);
  }

  /**
   * Uses the same preview presenter chain as injectPreView.
   */
  @Override
  public void injectPreViewVideo(PreViewVideoActivity preview) {
    preViewVideoActivityMembersInjector.injectMembers(preview);
  }

  /**
   * Fills the U-disk transmission settings activity from the transmission-settings presenter
   * chain.
   */
  @Override
  public void injectUTransmissionSet(UTransmissionSetActivity set) {
    uTransmissionSetActivityMembersInjector.injectMembers(set);
  }

  @Override
  public void injectFileFastTransmission(FileFastTransmissionActivity fileFastTransmissionActivity) {
    // The file-fast presenter is the one whose injector reads MessageStore alone.
    fileFastTransmissionActivityMembersInjector.injectMembers(fileFastTransmissionActivity);
  }

  @Override
  public void injectFavoriteWallpaper(FavoriteWallpaperActivity favoriteWallpaperActivity) {
    favoriteWallpaperActivityMembersInjector.injectMembers(favoriteWallpaperActivity);
  }

  /**
   * Takes an AllAppsDialog and applies a no-op injector, so the dialog is left unchanged and no
   * presenter or store is touched.
   */
  @Override
  public void injectScreenSaverView(AllAppsDialog allDialog) {
    MembersInjectors.<AllAppsDialog>noOp().injectMembers(allDialog);
  }

  @Override
  public void injectMultiWallpaper(MultiWallpaperActivity multiWallpaperActivity) {
    multiWallpaperActivityMembersInjector.injectMembers(multiWallpaperActivity);
  }

  @Override
  public void injectMyLocalSingleWallpaper(MyLocalSingleWallpaperActivity myLocalSingleWallpaperActivity) {
    // Its presenter is injected with both FileStore and MessageStore.
    myLocalSingleWallpaperActivityMembersInjector.injectMembers(myLocalSingleWallpaperActivity);
  }

  @Override
  public void injectNetSingleWallpaper(NetSingleWallpaperActivity netSingleWallpaperActivity) {
    netSingleWallpaperActivityMembersInjector.injectMembers(netSingleWallpaperActivity);
  }

  @Override
  public void injectCityConfig(CityConfigActivity cityConfigActivity) {
    // The city configuration screen gets a CityPresenter whose injector reads WeatherApi.
    cityConfigActivityMembersInjector.injectMembers(cityConfigActivity);
  }

  @Override
  public void injectAbout(AboutActivity aboutActivity) {
    aboutActivityMembersInjector.injectMembers(aboutActivity);
  }

  @Override
  public void injectWeatherDetail(WeatherDetailActivity weatherDetailActivity) {
    weatherDetailActivityMembersInjector.injectMembers(weatherDetailActivity);
  }

  @Override
  public void injectScreenSaver(ScreenSaverActivity screenSaverActivity) {
    screenSaverActivityMembersInjector.injectMembers(screenSaverActivity);
  }

  @Override
  public void injectWpAndScreenSetting(WpAndScreenSettingActivity wpAndScreenSettingActivity) {
    // Receives the wallpaper presenter, the same presenter type the wallpaper chain builds.
    wpAndScreenSettingActivityMembersInjector.injectMembers(wpAndScreenSettingActivity);
  }

  @Override
  public void injectMyWallpaper(MyWallpaperActivity myWallpaperActivity) {
    myWallpaperActivityMembersInjector.injectMembers(myWallpaperActivity);
  }

  @Override
  public void injectPreView(PreViewActivity previewActivity) {
    preViewActivityMembersInjector.injectMembers(previewActivity);
  }

  /**
   * Collects the two required inputs. Both setters reject null at once, and build() rejects any
   * input that was never set.
   */
  public static final class Builder {
    /**
     * Source for contextSourceProvider.
     */
    private ContextModule contextModule;

    /**
     * Source of all three stores, read lazily through the Provider classes at the bottom of this
     * file.
     */
    private DependentComponent dependentComponent;

    private Builder() {
    }

    /**
     * Returns the component typed as UiInjector. For example, calling build() after only
     * contextModule(...) throws an IllegalStateException naming DependentComponent, and no
     * component is created.
     */
    public UiInjector build() {
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      if (dependentComponent == null) {
        throw new IllegalStateException(
            DependentComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerScreenComponent(this);
    }

    /**
     * A null argument throws NullPointerException here, not at build time. Calling the setter
     * twice keeps the last value.
     */
    public DaggerScreenComponent.Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Same rule as contextModule: null is rejected immediately, and a repeated call overwrites the
     * earlier value.
     */
    public DaggerScreenComponent.Builder dependentComponent(
        DependentComponent dependentComponent) {
      this.dependentComponent = Preconditions.checkNotNull(dependentComponent);
      return this;
    }
  }

  /**
   * Adapts DependentComponent.provideFourth() to Provider<MessageStore>. Nothing is cached in this
   * class, so each get() asks the dependency again.
   */
  public static class MessageStoreProvider implements Provider<MessageStore> {
    private final DependentComponent dependentComponent;

    public MessageStoreProvider(DependentComponent dependentComponent) {
      this.dependentComponent = dependentComponent;
    }

    /**
     * A null from the dependency becomes a NullPointerException with the message below, instead of
     * reaching a presenter.
     */
    @Override
    public MessageStore get() {
      return Preconditions.checkNotNull(
          dependentComponent.provideFourth(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts provideThird(), which in DependentComponent is the WeatherApi accessor, to
   * Provider<WeatherApi>.
   */
  public static class WeatherApiProvider implements Provider<WeatherApi> {
    private final DependentComponent dependentComponent;

    public WeatherApiProvider(DependentComponent dependentComponent) {
      this.dependentComponent = dependentComponent;
    }

    @Override
    public WeatherApi get() {
      return Preconditions.checkNotNull(
          dependentComponent.provideThird(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts provideFirst(), the FileStore accessor of DependentComponent, to Provider<FileStore>. A
   * null result fails the same way as in the other two adapters.
   */
  public static class FileStoreProvider implements Provider<FileStore> {
    private final DependentComponent dependentComponent;

    public FileStoreProvider(DependentComponent dependentComponent) {
      this.dependentComponent = dependentComponent;
    }

    @Override
    public FileStore get() {
      return Preconditions.checkNotNull(
          dependentComponent.provideFirst(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
