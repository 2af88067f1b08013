/*
 * Bridges AddNumEvent notifications to the activity: each event clears its wallpaper grid.
 */
package com.jalmezo.aslauncher.ui.wallpaper.net;

import c.n.d.rx.SubscriptionManager;
import app.event2.AddNumEvent;

public class WallpaperObserver extends SubscriptionManager<AddNumEvent>.ResponseSubscriber<AddNumEvent> {
    private final NetSingleWallpaperActivity activity;

    public WallpaperObserver(NetSingleWallpaperActivity activity, SubscriptionManager<AddNumEvent> subscription) {
        // ResponseSubscriber is an inner class, so its superclass constructor is called on the
        // owning manager instance.
        subscription.super();
        this.activity = activity;
    }

    @Override
    public void handleValue(AddNumEvent value) {
        activity.clearWallpapers();
    }
}
