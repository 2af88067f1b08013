/*
 * Shared helpers that put the Robolectric device into the state the start tests need and drive it
 * the way a remote would. install registers packages with launcher and TV launcher filters.
 * startHome builds the home activity from the HOME intent, confirms the privacy overview if it
 * opened, and settles. press delivers key events to the focused view and moves focus for unhandled
 * arrows. open builds whichever activity an intent names, and settle runs the main looper in real
 * time so background threads can post back. click steers D-pad focus to a preference row.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmezo.aslauncher.ui.main.MainActivity;
import com.mobox.launcher.R;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's part of a start: a few apps installed in the package manager, the HOME activity
 * (MainActivity, as the manifest declares it) built from the HOME intent and shown, and the main
 * looper run while the app's background requests answer.
 */
public final class HomeStart {

    /**
     * Each entry is package, label and version. The version string is also parsed as the
     * versionCode, so it must be a decimal int.
     */
    static final String[][] APPS = {
            {"com.example.tv.video", "Video Box", "100"},
            {"com.example.tv.music", "Music Hall", "182"},
            {"com.example.tv.news", "News Now", "3"},
    };

    private HomeStart() {
    }

    static void installApps() {
        for (String[] app : APPS) {
            install(app[0], app[1], app[2], 0);
        }
    }

    /** Installs one app with a launcher activity; flags are its ApplicationInfo flags. */
    static void install(String packageName, String label, String version, int flags) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        // The version string gives the versionCode too, so "182" becomes 182. A non-numeric
        // version throws NumberFormatException here.
        info.versionCode = Integer.parseInt(version);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        pm.installPackage(info);
        // Every app gets the activity <package>.MainActivity. addActivityIfNotPresent skips it if
        // that package was installed before.
        ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
        pm.addActivityIfNotPresent(main);
        // Both launcher categories are added, so a query for either the standard launcher or the
        // leanback launcher finds the app.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        filter.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /**
     * The device's permission controller, whose dialog an app's permission request opens (the
     * package Robolectric's package manager names for it).
     */
    static void installPermissionController() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName dialog = new ComponentName("org.robolectric.permissioncontroller",
                "org.robolectric.permissioncontroller.GrantPermissionsActivity");
        pm.addActivityIfNotPresent(dialog);
        IntentFilter filter = new IntentFilter("android.content.pm.action.REQUEST_PERMISSIONS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(dialog, filter);
    }

    /** The activity the manifest declares for the HOME intent. */
    static Class<? extends Activity> homeActivityClass() {
        return MainActivity.class;
    }

    static Intent homeIntent() {
        // setPackage confines resolution to this app, so the intent reaches its own HOME activity.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    public static ActivityController<? extends Activity> startHome() {
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(homeActivityClass(), homeIntent()).setup();
        // A first start opens the privacy overview over the home page: the user confirms.
        Intent overview = shadowOf(controller.get()).peekNextStartedActivity();
        if (overview != null && overview.getComponent().getClassName().endsWith("PrivacyOverviewActivity")) {
            shadowOf(controller.get()).getNextStartedActivity();
            // Delivers RESULT_OK to the home activity, as the overview does when the user
            // confirms.
            shadowOf(controller.get()).receiveResult(overview, Activity.RESULT_OK, null);
        }
        settle(3000);
        return controller;
    }

    /**
     * The key as the device delivers it: to the focused view, the pre-IME pass first, an unhandled
     * arrow moving the focus; then settles.
     */
    public static void press(View view, int keyCode, long settleMs) {
        // The decor view routes keys to the focused view, so focus is moved to the target first.
        view.requestFocus();
        View decor = view.getRootView();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(action, keyCode);
            // The pre-IME pass runs first, then normal dispatch. Focus moves only for a DOWN event
            // that neither pass handled while something has focus, so UP events never move it.
            if (!decor.dispatchKeyEventPreIme(event) && !decor.dispatchKeyEvent(event)
                    && action == KeyEvent.ACTION_DOWN && decor.findFocus() != null) {
                // an arrow nobody handled moves the focus that way, as the window does
                int direction = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
                        : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
                        : keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP
                        : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
                // Non-arrow keys give direction 0 and move nothing. An unhandled DPAD_LEFT moves
                // focus to whatever focusSearch(FOCUS_LEFT) finds, if anything.
                View next = direction == 0 ? null : decor.findFocus().focusSearch(direction);
                if (next != null) {
                    next.requestFocus(direction);
                }
            }
        }
        settle(settleMs);
    }

    /** From the home page: the right key to my apps, OK on the "Wallpaper" tile; the hub it opens. */
    public static Activity openWallpaperHub(View home) {
        press(home, KeyEvent.KEYCODE_DPAD_RIGHT, 800);
        ArrayList<View> titles = new ArrayList<>();
        home.findViewsWithText(titles, "Wallpaper", View.FIND_VIEWS_WITH_TEXT);
        // FIND_VIEWS_WITH_TEXT matches case-insensitive substrings, so only titles reading exactly
        // "Wallpaper" are kept.
        titles.removeIf(title -> !"Wallpaper".equals(((TextView) title).getText().toString()));
        press(((View) titles.get(0).getParent()).findViewById(R.id.adapter_row_main_fragment_rl), KeyEvent.KEYCODE_DPAD_CENTER, 800);
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 2000).get();
    }

    /** Builds and shows the activity the intent names, with that intent, as the system does; then settles. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> open(Intent intent, long settleMs) {
        try {
            // The class is loaded by the name in the intent's component, so the intent must be
            // explicit. A class that cannot be found becomes an AssertionError.
            ActivityController<T> controller = Robolectric.buildActivity(
                    (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            settle(settleMs);
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The colour at (x, y) of the view as its window draws it (native graphics). */
    static int colourAt(View view, int x, int y) {
        View root = view.getRootView();
        // Draws the whole window into a bitmap of the root's size, then offsets (x, y) by the
        // view's position in the window, so (0, 0) is the view's top-left corner. The root must
        // already be laid out, because a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return bitmap.getPixel(at[0] + x, at[1] + y);
    }

    /** Runs the main looper for about ms milliseconds while background threads answer. */
    static void settle(long ms) {
        // A wall-clock loop: each pass advances the paused looper by 50 ms of looper time, then
        // sleeps 25 ms of real time so other threads can post. settle(1000) makes at most about 40
        // passes, about 2 s of looper time.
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

    /** OK on the row of the preference with the key on the settings page now shown, reached with the D-pad. */
    static void click(FragmentActivity settings, String key, long settleMs) {
        // Takes the list of the preference page now visible, which may sit in a child fragment,
        // and the adapter position of the key's row.
        RecyclerView list = shownPage(settings.getSupportFragmentManager().getFragments()).getListView();
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
        // Each pass presses DOWN or UP on the focused row, toward the target, for up to 300 steps,
        // and presses OK on the row once focus reaches it. Something in the list must hold focus,
        // because row comes from list.findFocus().
        for (int i = 0; i < 300; i++) {
            View row = list.findContainingItemView(list.findFocus());
            int at = list.getChildAdapterPosition(row);
            if (at == position) {
                press(row, KeyEvent.KEYCODE_DPAD_CENTER, settleMs);
                return;
            }
            press(row.findFocus(), at < position ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP, 50);
        }
        throw new AssertionError("no focus on " + key);
    }

    /**
     * Searches depth-first through fragments and the children of added ones, returning the first
     * visible PreferenceFragmentCompat or null.
     */
    private static PreferenceFragmentCompat shownPage(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof PreferenceFragmentCompat && fragment.isVisible()) {
                return (PreferenceFragmentCompat) fragment;
            }
            PreferenceFragmentCompat child = fragment.isAdded()
                    ? shownPage(fragment.getChildFragmentManager().getFragments()) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
