/*
 * Forwards screen-saver events from the bus to MyWallpaperActivity; events without an entity are
 * ignored.
 */
package com.jalmezo.aslauncher.ui.wallpaper;

import app.event2.ScreenSaverEvent;
import c.n.d.rx.SubscriptionManager;

import com.jalmezo.aslauncher.application.ASApplication;

public class ScreenObserver extends SubscriptionManager<ScreenSaverEvent>.ResponseSubscriber<ScreenSaverEvent> {
	private final MyWallpaperActivity activity;

	public ScreenObserver(MyWallpaperActivity activity, SubscriptionManager<ScreenSaverEvent> subscriptionManager) {
		// ResponseSubscriber is an inner class, so this qualified call binds it to the given
		// manager.
		subscriptionManager.super();
		this.activity = activity;
	}

	@Override
	public void handleValue(ScreenSaverEvent wallpaperEvent) {
		if(wallpaperEvent != null && wallpaperEvent.getScreenSaverEntity() != null) {
			ASApplication.getInstance().setScreenSaver(wallpaperEvent.getScreenSaverEntity());
			// Reset before reloading, because loadScreenSaver shows image 0 first.
			activity.setScreenIndex(0);
			activity.loadScreenSaver();
		}
	}

}
