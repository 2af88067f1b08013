/*
 * Drives the card settings, date setting, About screen and update flow under Robolectric, and
 * checks their effects on the home activity. setUp copies the server's data files into a per-test
 * temporary folder and starts the server on that folder, so publishRelease can rewrite
 * launcher.json for one test and leave the files under stubs/ untouched. tearDown clears the app
 * preferences, so a card switched off or a clock format chosen does not carry into the next test.
 * Screens are opened in one of two ways: as another app would (outside, which also asserts the
 * activity is exported), or from the intent the app itself last started (nextStarted). Either way
 * they are then built through HomeStart.open.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.prefs.AppPrefs;

import com.ant.phrike.core.PhrikeDownloadService;

import com.jalmezo.aslauncher.ui.about.AboutActivity;
import com.jalmezo.aslauncher.ui.config.card.CardConfigActivity;
import com.jalmezo.aslauncher.ui.config.card.CardConfigActivity2;
import com.jalmezo.aslauncher.ui.main.fragment.mainfragment.view.CleanWidget;
import com.jalmezo.aslauncher.ui.settings.SettingsActivity;
import com.jalmezo.aslauncher.ui.update.UpdateActivity;
import com.mobox.launcher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stub.ContentServer;

/**
 * From the start: card settings take cards off the home pager and back, the date setting
 * switches the clock between 12 and 24 hours, About checks the stand-in server's release and the
 * update flow downloads it up to the install step. The server reads a copy of its data, so a test
 * can publish a newer launcher release.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SettingsStartTest {

    /**
     * JUnit creates this folder before each test and deletes it afterwards, so every test starts
     * from an unchanged copy of the data.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ContentServer server;
    /**
     * The current test's home activity. clock() reads from it, so a test must assign it before
     * calling clock().
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        // screens the manifest doesn't declare are refused, as on a device
        shadowOf(app()).checkActivities(true);
        // The path is resolved against the working directory. If the directory is missing,
        // listFiles returns null and the loop throws.
        for (File file : new File("stubs/server/data").listFiles()) {
            Files.copy(file.toPath(), new File(data.getRoot(), file.getName()).toPath());
        }
        server = ContentServer.start(data.getRoot());
        HomeStart.installApps();
    }

    @After
    public void tearDown() {
        // AppPrefs is reached through a static getInstance, so its stored values are cleared here
        // explicitly.
        AppPrefs.getInstance().clearAll();
        // server is null when starting it threw in setUp. Skipping close then keeps that first
        // exception as the reported one.
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void aCardSwitchedOffInSettingsLeavesTheHomePagerAndComesBack() {
        home = HomeStart.startHome().get();
        // The CleanWidget is present before any setting changes, which gives the baseline for the
        // two checks that follow.
        assertNotNull(find(home.getWindow().getDecorView(), CleanWidget.class, null));
        // Clicks the preference with key key_card_clean in the first config screen. The widget
        // then disappears from the already running home activity.
        HomeStart.click(start(outside(CardConfigActivity.class)), "key_card_clean", 1000);
        assertNull(find(home.getWindow().getDecorView(), CleanWidget.class, null));
        // The second config screen's clean-card view switches the card back on, and the widget
        // returns to home.
        press(start(outside(CardConfigActivity2.class)).findViewById(R.id.activity_config_card_clean));
        assertNotNull(find(home.getWindow().getDecorView(), CleanWidget.class, null));
    }

    @Test
    public void theDateSettingSwitchesTheClockBetween24And12Hours() {
        home = HomeStart.startHome().get();
        FragmentActivity settings = start(outside(SettingsActivity.class));
        // The first click opens the date options. display_time is then toggled twice: the clock
        // reads in 24-hour form after the first toggle and in 12-hour form with a lowercase am/pm
        // suffix after the second, for example 14:05 and then 02:05 pm.
        HomeStart.click(settings, "weather_shell_date", 1000);
        HomeStart.click(settings, "display_time", 1000);
        // The clock text is passed as the assertion message, so a failure shows what was actually
        // displayed.
        assertTrue(clock(), clock().matches("\\d{2}:\\d{2}"));
        HomeStart.click(settings, "display_time", 1000);
        assertTrue(clock(), clock().matches("\\d{2}:\\d{2} [ap]m"));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheUpdateFlowOnlyForANewerRelease() throws Exception {
        home = HomeStart.startHome().get();
        // Polls up to 20 times, 250 ms apart (about 5 s in all), until a visible TextView reading
        // About exists.
        for (int i = 0; i < 20 && textView(home.getWindow().getDecorView(), "About") == null; i++) {
            HomeStart.settle(250);
        }
        TextView title = textView(home.getWindow().getDecorView(), "About");
        // The title itself is not the target; the row container found under the title's parent is
        // pressed.
        press(((View) title.getParent()).findViewById(R.id.adapter_row_main_fragment_rl));
        Activity about = start(nextStarted(AboutActivity.class));
        assertEquals("Version 1.0", text(about, R.id.activity_about_version_tv));
        press(about.findViewById(R.id.activity_about_check_btn));
        // The server's release is not newer than 1.0, so the check reports the current version as
        // the latest.
        assertEquals("You have the latest version", text(about, R.id.activity_about_status_tv));
        // No activity was started, so the update flow stays closed.
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Raises the release's vcode to 120, and the same About button now starts UpdateActivity.
        // Its updateStatus extra is expected to be 3; getIntExtra returns 0 when the extra is
        // missing, which would also fail this check.
        publishRelease(120);
        press(about.findViewById(R.id.activity_about_check_btn));
        assertEquals(3, nextStarted(UpdateActivity.class).getIntExtra("updateStatus", 0));
    }

    @Test
    public void aNewerReleaseOpensTheUpdateFlowWhichDownloadsItAndOffersTheInstall() throws Exception {
        // Published before home starts, so UpdateActivity is already the next started activity
        // once home is up, without going through About.
        publishRelease(120);
        // Registers an installer activity that answers ACTION_VIEW with the APK MIME type, so the
        // final install intent can resolve while checkActivities(true) is on.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/vnd.android.package-archive");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(installer, filter);
        HomeStart.installPermissionController();
        home = HomeStart.startHome().get();
        Activity update = start(nextStarted(UpdateActivity.class));
        // a fresh install lacks the storage permission: Update has the home screen ask for it
        press(textView(update.getWindow().getDecorView(), "Update"));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request also shows up as a started activity, with the REQUEST_PERMISSIONS
        // action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app()).getNextStartedActivity().getAction());
        // Granting the permission lets the second press on Update go on to the download instead of
        // asking again.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        press(textView(update.getWindow().getDecorView(), "Update"));
        // The press only records a started service intent. The service is built from that intent
        // here and given one start command with startId 1, which runs the download.
        Robolectric.buildService(PhrikeDownloadService.class, shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
        // Waits up to 100 rounds of 100 ms for an Install button to be shown.
        for (int i = 0; i < 100 && textView(update.getWindow().getDecorView(), "Install") == null; i++) {
            HomeStart.settle(100);
        }
        press(textView(update.getWindow().getDecorView(), "Install"));
        // The install request is an ACTION_VIEW with the APK type, which matches the filter
        // registered at the start of this test.
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** The stand-in server's launcher release becomes version code vcode. */
    private void publishRelease(int vcode) throws Exception {
        File release = new File(data.getRoot(), "launcher.json");
        String json = new String(Files.readAllBytes(release.toPath()), StandardCharsets.UTF_8);
        Files.write(release.toPath(), json.replaceFirst("\"vcode\": \\d+", "\"vcode\": " + vcode)
                .getBytes(StandardCharsets.UTF_8));
    }

    private String clock() {
        // The title holds two time TextViews. The plain one is read when VISIBLE; otherwise the
        // focusable one is read.
        TextView time = home.findViewById(R.id.fragment_main_title_time_tv);
        return (time.getVisibility() == View.VISIBLE ? time
                : (TextView) home.findViewById(R.id.fragment_main_title_time_canfocus_tv)).getText().toString();
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static FragmentActivity start(Intent intent) {
        // Opens the intent through HomeStart.open with 1000 and returns the built activity, typed
        // as FragmentActivity by the explicit type argument.
        return HomeStart.<FragmentActivity>open(intent, 1000).get();
    }

    /** The explicit intent another app sends: it must resolve to a screen the manifest exports. */
    private static Intent outside(Class<?> screen) {
        Intent intent = new Intent().setClassName(app().getPackageName(), screen.getName());
        // The assertion requires a declared and exported activity. resolveActivity returns null
        // for a component the manifest does not declare, which stops here with a
        // NullPointerException.
        assertTrue(screen.getName(), app().getPackageManager().resolveActivity(intent, 0).activityInfo.exported);
        return intent;
    }

    private static Intent nextStarted(Class<?> expected) {
        // Each call removes the intent it returns, so calls must follow the order in which the app
        // started its screens.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** OK on the view, or on its nearest focusable parent, as the device delivers it. */
    private static void press(View view) {
        // Climbs parents until one is focusable. If no ancestor in the view tree is focusable, the
        // root's parent is not a View and the cast throws.
        while (!view.isFocusable()) {
            view = (View) view.getParent();
        }
        HomeStart.press(view, KeyEvent.KEYCODE_DPAD_CENTER, 1000);
    }


    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static TextView textView(View root, String text) {
        return find(root, TextView.class, text);
    }

    /** The first shown view of the type (with the text, for a TextView) under view. */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // A hidden view ends the search of its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // When text is non-null, the matched view is cast to TextView, so type must be TextView or
        // a subclass.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
