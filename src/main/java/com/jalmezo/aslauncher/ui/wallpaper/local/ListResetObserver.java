/*
 * Empties the wallpaper list whenever an AddNumEvent arrives, through the activity's hideLoading.
 * The event's contents are ignored, and nothing is reloaded here.
 */
package com.jalmezo.aslauncher.ui.wallpaper.local;

import app.event2.AddNumEvent;
import c.n.d.rx.SubscriptionManager;

public class ListResetObserver extends SubscriptionManager<AddNumEvent>.ResponseSubscriber<AddNumEvent> {
    private final MyLocalSingleWallpaperActivity activity;

    public ListResetObserver(MyLocalSingleWallpaperActivity activity, SubscriptionManager subscriptionManager) {
        subscriptionManager.super();
        this.activity = activity;
    }

    @Override
    public void handleValue(AddNumEvent state) {
        this.activity.hideLoading();
    }
}
