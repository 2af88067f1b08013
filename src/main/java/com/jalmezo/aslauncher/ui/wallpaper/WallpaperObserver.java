/*
 * Forwards wallpaper events from the bus to MyWallpaperActivity; events without an entity are
 * ignored.
 */
package com.jalmezo.aslauncher.ui.wallpaper;

import app.event2.WallpaperEvent;
import c.n.d.rx.SubscriptionManager;

import com.jalmezo.aslauncher.application.ASApplication;

public class WallpaperObserver extends SubscriptionManager<WallpaperEvent>.ResponseSubscriber<WallpaperEvent> {
	private final MyWallpaperActivity activity;

	public WallpaperObserver(MyWallpaperActivity activity, SubscriptionManager<WallpaperEvent> subscriptionManager) {
		// ResponseSubscriber is an inner class, so this qualified call binds it to the given
		// manager.
		subscriptionManager.super();
		this.activity = activity;
	}

	@Override
	public void handleValue(WallpaperEvent wallpaperEvent) {
		if(wallpaperEvent != null && wallpaperEvent.getWallpaperEntity() != null) {
			ASApplication.getInstance().setWallpaper(wallpaperEvent.getWallpaperEntity());
			// Reset before reloading, because loadWallpaper shows image 0 first.
			activity.setWallpaperIndex(0);
			activity.loadWallpaper();
		}
	}

}
