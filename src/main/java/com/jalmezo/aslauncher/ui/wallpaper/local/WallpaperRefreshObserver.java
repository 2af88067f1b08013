/*
 * On any PathTypeEvent, empties the current wallpaper list and then asks the activity to reload
 * it, without reading the event. It takes the same two steps as RefreshObserver, but with no
 * debounce or mount-state filter in front.
 */
package com.jalmezo.aslauncher.ui.wallpaper.local;

import app.event2.PathTypeEvent;
import c.n.d.rx.SubscriptionManager;

public class WallpaperRefreshObserver extends SubscriptionManager<PathTypeEvent>.ResponseSubscriber<PathTypeEvent> {
    private final MyLocalSingleWallpaperActivity activity;

    public WallpaperRefreshObserver(MyLocalSingleWallpaperActivity activity, SubscriptionManager subscriptionManager) {
        subscriptionManager.super();
        this.activity = activity;
    }

    @Override
    public void handleValue(PathTypeEvent paramState) {
        this.activity.hideLoading();
        MyLocalSingleWallpaperActivity.reloadData(this.activity);
    }
}
