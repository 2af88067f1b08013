package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The device's part of a start: a few apps installed in the package manager, the activity the
 * HOME intent resolves to (from the manifest) built and shown, and the main looper run while the
 * app's background requests answer.
 */
final class HomeStart {

    static final String[][] APPS = {
            {"com.example.tv.video", "Video Box", "100"},
            {"com.example.tv.music", "Music Hall", "182"},
            {"com.example.tv.news", "News Now", "3"},
    };

    private HomeStart() {
    }

    static void installApps() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String[] app : APPS) {
            PackageInfo info = new PackageInfo();
            info.packageName = app[0];
            info.versionName = app[2];
            info.versionCode = Integer.parseInt(app[2]);
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = app[0];
            info.applicationInfo.nonLocalizedLabel = app[1];
            pm.installPackage(info);
            ComponentName main = new ComponentName(app[0], app[0] + ".MainActivity");
            pm.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            filter.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
            pm.addIntentFilterForActivity(main, filter);
        }
    }

    /** The activity class the HOME intent resolves to, or null when it is not in the build. */
    static Class<? extends Activity> homeActivityClass() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ResolveInfo info = pm.resolveActivity(homeIntent(), 0);
        try {
            return Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    static Intent homeIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    static ActivityController<? extends Activity> startHome() {
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(homeActivityClass(), homeIntent()).setup();
        // A first start opens the privacy overview over the home page (J26): the user confirms.
        Intent overview = shadowOf(controller.get()).peekNextStartedActivity();
        if (overview != null && overview.getComponent().getClassName().endsWith("PrivacyOverviewActivity")) {
            shadowOf(controller.get()).getNextStartedActivity();
            shadowOf(controller.get()).receiveResult(overview, 0, null);
        }
        settle(3000);
        return controller;
    }

    /** Runs the main looper for about ms milliseconds while background threads answer. */
    static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
