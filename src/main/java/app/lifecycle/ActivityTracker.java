/*
 * Keeps a shared ActivityStack in step with the app's screens: when registered as lifecycle
 * callbacks, it pushes each BaseActivity onto the stack when the activity is created and removes
 * it when the activity is destroyed. Activities of any other class are ignored. getTopActivityName
 * reads the current top of that stack. One instance is shared through the nested Holder class.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.activity.ActivityStack;

import com.jalmezo.aslauncher.ui.base.BaseActivity;

@Deprecated
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

	public static ActivityTracker getInstance() {
		return ActivityTracker.Holder.getInstance();
	}
	
	private ActivityTracker() {
	}

	public static class Holder {
		/**
		 * The JVM creates this when Holder is first initialized, which happens on the first
		 * getInstance call.
		 */
		private static ActivityTracker INSTANCE = new ActivityTracker();

		private Holder() {
		}

		public static ActivityTracker getInstance() {
			return INSTANCE;
		}
	}

	@Nullable
	public String getTopActivityName() {
		// Returns null when no BaseActivity is on the stack, for example before the first one is
		// created.
		BaseActivity activity = ActivityStack.getInstance().getTopActivity();
		if(activity == null) {
			return null;
		}
		return activity.getClass().getName();
	}
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// Pushes and removes must stay paired on the same type check, or activities could stay on
		// the stack after they are destroyed.
		if(activity instanceof BaseActivity) {
			ActivityStack.getInstance().pushActivity((BaseActivity) activity);
		}
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {

	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		if (activity instanceof BaseActivity) {
			ActivityStack.getInstance().removeActivity((BaseActivity) activity);
		}
	}

}
