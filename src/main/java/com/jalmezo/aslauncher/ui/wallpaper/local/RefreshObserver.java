/*
 * When a mount-state change gets past the activity's debounce and filter, empties the current list
 * and then reloads the wallpapers. The list therefore stays empty until showWallpapers installs
 * new data.
 */
package com.jalmezo.aslauncher.ui.wallpaper.local;

import app.event2.MountEvent;
import c.n.d.rx.SubscriptionManager;

public class RefreshObserver extends SubscriptionManager<MountEvent>.ResponseSubscriber<MountEvent> {
    private final MyLocalSingleWallpaperActivity activity;

    public RefreshObserver(MyLocalSingleWallpaperActivity activity, SubscriptionManager subscriptionManager) {
        subscriptionManager.super();
        this.activity = activity;
    }

    @Override
    public void handleValue(MountEvent state) {
        this.activity.hideLoading();
        MyLocalSingleWallpaperActivity.reloadData(this.activity);
    }
}
