/*
 * Turns resource events into wallpaper deletions on the activity's presenter.
 */
package com.jalmezo.aslauncher.ui.wallpaper.local;

import app.event2.ResourceEvent;
import c.n.d.rx.SubscriptionManager;

public class EntityObserver extends SubscriptionManager<ResourceEvent>.ResponseSubscriber<ResourceEvent> {
    private final MyLocalSingleWallpaperActivity activity;

    public EntityObserver(MyLocalSingleWallpaperActivity activity, SubscriptionManager subscriptionManager) {
        subscriptionManager.super();
        this.activity = activity;
    }

    @Override
    public void handleValue(ResourceEvent liveDataEvent) {
        // A missing presenter, event or entity drops the event silently, so no deletion is
        // attempted.
        if (this.activity.presenter != null && liveDataEvent != null && liveDataEvent.entity != null) {
            this.activity.presenter.deleteWallpaper(liveDataEvent.entity);
        }
    }
}
