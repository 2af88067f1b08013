package app.home.main;

import app.event2.WallpaperEvent;
import app.sysinfo.CollectionUtils;
import c.n.d.rx.SubscriptionManager;

import com.jalmezo.aslauncher.application.ASApplication;

/**
 * Stores the wallpaper entity and shows it as the home background only when it has a non-null
 * first wallpaper, then rebinds the app row if an adapter exists.
 */
public class AppListObserver extends SubscriptionManager<WallpaperEvent>.ResponseSubscriber<WallpaperEvent> {
    private final MainFragment mainFragment;

    public AppListObserver(MainFragment proxy, SubscriptionManager manager) {
        manager.super();
        mainFragment = proxy;
    }


    @Override
    public void handleValue(WallpaperEvent response) {
        if (response != null && null != response.getWallpaperEntity() && !CollectionUtils.isEmpty(response.getWallpaperEntity().getImageList()) && null != response.getWallpaperEntity().getImageList().get(0)) {
            ASApplication.mainActivity.onRequestWallpaper(response.getWallpaperEntity());
            if (null != mainFragment.appAdapter) {
                mainFragment.appAdapter.onDataChanged();
            }
        }
    }
}
