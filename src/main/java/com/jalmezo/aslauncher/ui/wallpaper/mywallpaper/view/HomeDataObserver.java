/*
 * Receives wallpaper events and, only when an event carries a wallpaper entity whose image list is
 * non-empty and starts with a non-null image, stores that entity on the application and asks the
 * fragment's app adapter, once created, to redraw.
 */
package com.jalmezo.aslauncher.ui.wallpaper.mywallpaper.view;

import app.event2.WallpaperEvent;
import c.n.d.rx.SubscriptionManager;
import app.sysinfo.CollectionUtils;

import com.jalmezo.aslauncher.application.ASApplication;

public class HomeDataObserver extends SubscriptionManager<WallpaperEvent>.ResponseSubscriber<WallpaperEvent> {

    private final SnapshotFragment fragment;

    public HomeDataObserver(SnapshotFragment fragment, SubscriptionManager<WallpaperEvent> manager) {
        // manager.super() is the qualified inner-class constructor call that binds this subscriber
        // to the given manager instance.
        manager.super();
        this.fragment = fragment;
    }

    @Override
    public void handleValue(WallpaperEvent data) {

        if (data == null || data.getWallpaperEntity() == null || CollectionUtils.isEmpty(data.getWallpaperEntity().getImageList()))
            return;

        if (data.getWallpaperEntity().getImageList().get(0) == null) {
            return;
        }

        ASApplication.getInstance().setWallpaper(data.getWallpaperEntity());
        if (fragment.appAdapter != null) {
            fragment.appAdapter.onDataChanged();
        }
    }

}
