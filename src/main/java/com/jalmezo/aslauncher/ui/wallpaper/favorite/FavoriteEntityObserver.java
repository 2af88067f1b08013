/*
 * Turns each WallpaperEntityEvent it receives from the event bus into a presenter delete of that
 * event's wallpaper, on the favorites screen it was built with.
 */
package com.jalmezo.aslauncher.ui.wallpaper.favorite;

import app.event2.WallpaperEntityEvent;
import c.n.d.rx.SubscriptionManager;

public class FavoriteEntityObserver extends SubscriptionManager<WallpaperEntityEvent>.ResponseSubscriber<WallpaperEntityEvent> {

    private final FavoriteWallpaperActivity activity;

    public FavoriteEntityObserver(FavoriteWallpaperActivity activity, SubscriptionManager<WallpaperEntityEvent> manager) {
        manager.super();
        this.activity = activity;
    }

    @Override
    public void handleValue(WallpaperEntityEvent event) {
        // Drops null events, and events that arrive while the activity has no presenter.
        if (event == null || activity.presenter == null) {
            return;
        }
        activity.presenter.deleteWallpaper(event.entity);
    }
}
