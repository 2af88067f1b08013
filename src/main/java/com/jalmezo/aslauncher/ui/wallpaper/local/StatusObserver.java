/*
 * Watches upload-status events and acts on only one status and file-type combination. For that
 * pair, the event's download URL goes to the presenter's importImage, and every other event is
 * ignored.
 */
package com.jalmezo.aslauncher.ui.wallpaper.local;

import app.event2.FileOnUploadStatusEvent;
import c.n.d.rx.SubscriptionManager;

public class StatusObserver extends SubscriptionManager<FileOnUploadStatusEvent>.ResponseSubscriber<FileOnUploadStatusEvent> {
    private final MyLocalSingleWallpaperActivity activity;

    public StatusObserver(MyLocalSingleWallpaperActivity activity, SubscriptionManager subscriptionManager) {
        subscriptionManager.super();
        this.activity = activity;
    }

    @Override
    public void handleValue(FileOnUploadStatusEvent state) {
        if (3 == state.getStatus() && 2 == state.getFType()) {
            this.activity.presenter.importImage(state.getDownloadUrl());
        }
    }
}
