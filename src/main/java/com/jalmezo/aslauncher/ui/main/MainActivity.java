/*
 * Runs the launcher's home screen. onCreate injects and binds the presenter, builds the pager,
 * then starts five loads whose answers come back through the MainView callbacks below. The app
 * list and the recommended apps are kept on the activity and the application, the wallpaper is
 * drawn behind the pager, and a newer version opens the update screen. It also listens on the
 * event bus for permission requests, and until the agreements are confirmed it opens the privacy
 * overview for a result. ASApplication holds a static reference to the live instance between
 * onCreate and onDestroy.
 */
package com.jalmezo.aslauncher.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import app.ad.data.AppInfo;
import app.ad.data.HomeUpdateInfo;
import app.api.model.ConfigResponse;
import app.appinfo.AppInfoVm;
import app.event2.RecommendAppEvent;
import app.main.MainContract;
import app.main.MainPresenter2;
import app.model.image.GlobalWallpaper;
import app.model.image.KeyValuePair;
import app.prefs.AppPrefs;
import app.prefs.PrefKeys;
import app.receiver.PermissionConfig;
import app.sysinfo.CollectionUtils;
import app.update.UpdateUtils;
import c.n.d.rx.EventBus;
import c.n.d.rx.SubscriptionManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import main.pager.MainPagerAdapter;

import com.bumptech.glide.Glide;
import com.jalmezo.aslauncher.application.ASApplication;
import com.jalmezo.aslauncher.application.configuration.receiver.PackageReceiver;
import com.jalmezo.aslauncher.control.view.ZuiViewPager;
import com.jalmezo.aslauncher.ui.base.BaseActivity;
import com.jalmezo.aslauncher.ui.privacy.PrivacyOverviewActivity;
import com.mobox.launcher.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The home activity: a two-page pager (home page, my apps) over the current wallpaper. It loads
 * the app list, the recommended apps, the wallpaper, the screensaver and the self-update state
 * through MainPresenter2.
 */
public class MainActivity extends BaseActivity implements MainContract.MainView {

    /**
     * Filled by injectMain in onCreate, so bind and every load must come after that call.
     */
    @Inject
    public MainPresenter2 presenter;

    /**
     * Recommended (not installed) apps; the my-apps page shows them after the installed ones.
     */
    public List<AppInfo> appInfoList;

    public ZuiViewPager viewPager;
    public MainPagerAdapter pagerAdapter;
    private ImageView backgroundView;
    private List<AppInfoVm> appList = new ArrayList<>();
    private static final int REQUEST_PRIVACY = 1;
    private static final int REQUEST_PERMISSIONS = 2;
    private SubscriptionManager<PermissionConfig> permissionSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published on the application before the layout is even set. onDestroy clears it only
        // while it still points at this instance, so a newer home activity keeps its reference.
        ASApplication.mainActivity = this;
        setContentView(R.layout.activity_main);
        getViewerComponent().injectMain(this);
        presenter.bind(this);
        PackageReceiver.register(this);

        backgroundView = findViewById(R.id.main_bg_iv);
        viewPager = findViewById(R.id.main_view_pager);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // The answers come back through the matching onRequest callbacks further down.
        presenter.loadAppInfo();
        presenter.loadRecommendApps();
        presenter.loadWallpapers();
        presenter.loadScreenSavers();
        presenter.loadSelfUpdate();

        // The update flow posts the permissions it lacks; the home activity asks for them (no
        // result is handled: "Update" again downloads once they are granted).
        permissionSubscription = EventBus.getInstance().register(PermissionConfig.class);
        // The permission request is made on the main thread, whatever thread posted the event.
        permissionSubscription.getSource().observeOn(AndroidSchedulers.mainThread())
                .subscribe(permissionSubscription.new ResponseSubscriber<PermissionConfig>() {
                    @Override
                    public void handleValue(PermissionConfig config) {
                        ActivityCompat.requestPermissions(MainActivity.this, config.getPermissions(), REQUEST_PERMISSIONS);
                    }
                });

        // Until the agreements are confirmed, each start opens the overview over the home page.
        if (!AppPrefs.getInstance().getBooleanOrDefault(PrefKeys.PRIVACY_AGREED, false)) {
            // Confirm is saved only in onActivityResult. Cancel or BACK leaves the flag false, so
            // the overview opens again on the next start.
            startActivityForResult(new Intent(this, PrivacyOverviewActivity.class), REQUEST_PRIVACY);
        }
    }

    /**
     * The overview answers RESULT_OK for confirm (remembered); cancel and BACK give RESULT_CANCELED.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PRIVACY && resultCode == RESULT_OK) {
            AppPrefs.getInstance().putBoolean(PrefKeys.PRIVACY_AGREED, true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // HOME pressed again brings the home page back.
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onBackPressed() {
        // The home activity never closes; back returns from the my-apps page.
        if (viewPager != null && viewPager.getCurrentItem() != 0) {
            // On page 0 nothing happens, because super is never called.
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription made in onCreate.
        EventBus.getInstance().unregister(PermissionConfig.class, permissionSubscription);
        if (ASApplication.mainActivity == this) {
            ASApplication.mainActivity = null;
        }
    }

    /**
     * Returns the list last delivered by onRequestAppInfo, the same object and not a copy. Before
     * the first delivery it is an empty list.
     */
    public List<AppInfoVm> getAppList() {
        return appList;
    }

    @Override
    public void onShowRetry(String msg) {
        // The message is ignored; a retry simply asks the presenter for the app list again.
        presenter.loadAppInfo();
    }

    @Override
    public void onRequestWallpaper(GlobalWallpaper wallpaper) {
        // The application keeps the wallpaper even when it is null or has no images, while the
        // background changes only when the check below passes.
        ASApplication.getInstance().setWallpaper(wallpaper);
        // ASApplication.wallpaperIndex picks the image. With three images, an index of 3 fails the
        // check and the old background stays.
        if (wallpaper != null && !CollectionUtils.isEmpty(wallpaper.getImageList())
                && ASApplication.wallpaperIndex < wallpaper.getImageList().size()) {
            KeyValuePair keyValuePair = wallpaper.getImageList().get(ASApplication.wallpaperIndex);
            // The pair's key is what Glide loads into the view behind the pager.
            Glide.with(this).load(keyValuePair.getKey()).into(backgroundView);
        }
    }

    @Override
    public void onRequestScreenSaver(GlobalWallpaper wallpaper) {
        ASApplication.getInstance().setScreenSaver(wallpaper);
    }

    @Override
    public void onRequestAppInfo(List<AppInfoVm> apps) {
        // The activity and the application then share this one list.
        appList = apps;
        ASApplication.getInstance().setAppInfos(apps);
    }

    @Override
    public void onRequestRecommendApp(List<AppInfo> apps) {
        // The field is replaced before the event is posted, so a page that reads it on the event
        // sees the new list.
        appInfoList = apps;
        // The my-apps page reloads from appInfoList on this event.
        EventBus.getInstance().post(new RecommendAppEvent(true));
    }

    /**
     * A newer version opens the update flow, with the status and the version it reads.
     */
    @Override
    public void onRequestSelfUpdate(HomeUpdateInfo updateInfo) {
        // Any other status leaves the home screen as it is.
        int status = UpdateUtils.getUpdateStatus(updateInfo);
        if (status == UpdateUtils.STATUS_FORCED_UPDATE || status == UpdateUtils.STATUS_OPTIONAL_UPDATE) {
            Intent intent = new Intent();
            // The update screen is addressed by class name; the status and the update info travel
            // as the "updateStatus" and "updateEntity" extras.
            intent.setClassName(this, "com.jalmezo.aslauncher.ui.update.UpdateActivity");
            intent.putExtra("updateStatus", status);
            intent.putExtra("updateEntity", updateInfo);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestMyLocalApp(List<AppInfo> apps) {
    }

    @Override
    public void onRequestAppConfig(ConfigResponse config) {
    }

    @Override
    public void requestMainLocalApp(List<AppInfo> apps) {
    }
}
