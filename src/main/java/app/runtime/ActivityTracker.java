/*
 * Application lifecycle callbacks that record the most recently created or resumed activity and
 * the app's foreground state. The activity is kept through a weak reference, so getCurrentActivity
 * returns null once it has been garbage collected. Resume sets ASApplication.isForeground to true
 * and pause sets it to false; IdleResetAspect reads both before starting the screen saver. A
 * holder class builds the single instance lazily on first getInstance.
 */
package app.runtime;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmezo.aslauncher.application.ASApplication;

import java.lang.ref.WeakReference;

//整个APP的生命周期
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = ActivityTracker.class.getSimpleName();
    public static class ActivityTrackerHolder {
        private static ActivityTracker INSTANCE = new ActivityTracker();

        private ActivityTrackerHolder() {

        }

        public static ActivityTracker getInstance() {
            return INSTANCE;
        }
    }

    public static ActivityTracker getInstance() {
        return ActivityTrackerHolder.getInstance();
    }

    /**
     * Weak, so the tracker never keeps an activity alive; destroying an activity does not clear
     * it.
     */
    public WeakReference<Activity> activityRef=null;
    public Activity getCurrentActivity(){
        if(activityRef==null){
            return null;
        }
        return activityRef.get();
    }
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

        String msg="=onActivityCreated="+activity;

        // A newly created activity counts as current even before it resumes.
        activityRef=new WeakReference<>(activity);

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        String msg="=onActivityDestroyed="+activity;

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        String msg="=onActivityPaused="+activity;
        // When switching activities the old one pauses before the new one resumes, so the flag is
        // briefly false.
        ASApplication.isForeground=false;

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        String msg="=onActivityResumed="+activity;
        ASApplication.isForeground=true;
        activityRef=new WeakReference<>(activity);

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        String msg="=onActivitySaveInstanceState="+activity;

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

        String msg="=onActivityStarted="+activity;

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

        String msg="=onActivityStopped="+activity;

    }
}
