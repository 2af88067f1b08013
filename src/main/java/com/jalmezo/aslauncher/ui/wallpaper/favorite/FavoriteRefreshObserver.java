/*
 * Reloads the favorites screen from page 1 whenever a WallpaperFavoriteEvent reaches it from the
 * event bus.
 */
package com.jalmezo.aslauncher.ui.wallpaper.favorite;

import app.event2.WallpaperFavoriteEvent;
import c.n.d.rx.SubscriptionManager;

public class FavoriteRefreshObserver extends SubscriptionManager<WallpaperFavoriteEvent>.ResponseSubscriber<WallpaperFavoriteEvent> {
    private final FavoriteWallpaperActivity activity;

    public FavoriteRefreshObserver(FavoriteWallpaperActivity activity, SubscriptionManager<WallpaperFavoriteEvent> manager) {
        manager.super();
        this.activity = activity;
    }

    @Override
    public void handleValue(WallpaperFavoriteEvent event) {
        // A null event is dropped without reloading; any other event triggers the same reload.
        if (event == null) {
            return;
        }
        event.toString();
        activity.refreshPage(1);
    }
}
