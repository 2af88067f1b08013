/*
 * Drives the launcher from the home screen to an app update: a my-apps tile showing the update
 * badge, its menu's update action, the download dialog activity, the download service and finally
 * the installer intent. setUp starts the content server, installs the sample apps and registers an
 * installer activity for APK VIEW intents, and only then starts home. The success test samples the
 * progress bar while it waits for the installer start, then compares the saved file with the
 * server's bytes. The failure test makes the server answer 500 and checks the dialog's error text.
 */
package start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ant.phrike.core.PhrikeDownloadService;
import com.jalmezo.aslauncher.ui.base.view.AppItemView;
import com.jalmezo.aslauncher.ui.download.DownloadDialogShowActivity;
import com.mobox.launcher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stub.ContentServer;

/** From the start: the update badge's action opens the download dialog, the APK downloads and is offered to the installer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class DownloadStartTest {

    private ContentServer server;
    private ActivityController<? extends Activity> home;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = ContentServer.start();
        HomeStart.installApps();
        // the device's package installer
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        // The filter gives a VIEW intent with the APK MIME type an activity to resolve to in the
        // shadow package manager.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, filter);
        // Home starts last, after the apps and the installer are registered, so its first look at
        // the package manager sees them.
        home = HomeStart.startHome();
    }

    @After
    public void tearDown() {
        // home or server is null if setUp failed early, and the guards keep tearDown from throwing
        // over that failure.
        if (home != null) {
            home.pause().stop().destroy();
        }
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void updateBadgeDownloadsTheApkAndSendsItToTheInstaller() throws Exception {
        Activity dialog = openDialogFromTheUpdateBadge();
        Button download = find(dialog, Button.class);
        // The button stays disabled until the dialog has loaded the app's details. The loop polls
        // up to 40 × 100 ms, about four seconds, and the label check then confirms that the dialog
        // describes the badged app.
        for (int i = 0; i < 40 && !download.isEnabled(); i++) HomeStart.settle(100);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Video Box"));

        press(download, KeyEvent.KEYCODE_DPAD_CENTER);
        // Robolectric only records startService, so the test builds PhrikeDownloadService from the
        // recorded intent and runs onCreate and onStartCommand itself, with flags 0 and start id
        // 1.
        Intent start = shadowOf(app).getNextStartedService();
        Robolectric.buildService(PhrikeDownloadService.class, start).create().startCommand(0, 1);
        Intent install = null;
        // the progress the bar shows, each value once
        java.util.List<Integer> shown = new java.util.ArrayList<>();
        // Polls up to 200 × 100 ms. Each pass settles, checks for the installer start and samples
        // the bar. A sample equal to the previous one is dropped, so the samples 0, 0, 35, 35, 100
        // give [0, 35, 100].
        for (int i = 0; i < 200 && install == null; i++) {
            HomeStart.settle(100);
            install = shadowOf(app).getNextStartedActivity();
            int progress = find(dialog, ProgressBar.class).getProgress();
            if (shown.isEmpty() || shown.get(shown.size() - 1) != progress) shown.add(progress);
        }
        assertNotNull(install);
        // it grew through values between 0 and 100 to 100
        assertTrue(shown.toString(), shown.stream().anyMatch(p -> p > 0 && p < 100));
        // The sorted copy equals the list only if the progress never went down.
        assertEquals(shown.stream().sorted().collect(java.util.stream.Collectors.toList()), shown);
        assertEquals(100, (int) shown.get(shown.size() - 1));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install URI's path begins with /cache, which is cut off and resolved against the
        // app's cache directory, so /cache/x.apk becomes <cacheDir>/x.apk.
        File apk = new File(app.getCacheDir(), install.getData().getPath().substring("/cache".length()));
        // The saved file must match, byte for byte, what the server serves for that app's APK.
        try (InputStream served = new URL(server.getBaseUrl() + "/files/apk/com.example.tv.video.apk").openStream()) {
            assertArrayEquals(readAll(served), Files.readAllBytes(apk.toPath()));
        }
    }

    @Test
    public void serverErrorShowsTheErrorState() throws Exception {
        // The fault is set before the dialog opens, so the dialog's request to that path gets a
        // 500 response.
        server.setFault("/v1/core/downapp", 500);
        Activity dialog = openDialogFromTheUpdateBadge();
        HomeStart.settle(1500);
        TextView message = dialog.findViewById(R.id.base_error_msg_tv);
        assertEquals("Download failed", message.getText().toString());
        assertTrue(message.isShown());
    }

    /** MENU on the my-apps tile with the update badge, then its update action; the dialog is started with that intent. */
    private Activity openDialogFromTheUpdateBadge() {
        // the update check answers after the list is shown
        AppItemView tile = null;
        // Searches the home window for a tile whose update badge is visible, settling 200 ms
        // between tries, for up to 40 tries. If none appears, tile stays null and the press below
        // fails.
        for (int i = 0; i < 40 && tile == null; i++, HomeStart.settle(200)) tile = badgedTile(home.get().getWindow().getDecorView());
        press(tile.findViewById(R.id.adapter_row_main_fragment_rl), KeyEvent.KEYCODE_MENU);
        // rl2 is the item menu's entry that starts the download dialog, as the asserts below
        // confirm.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.rl2), KeyEvent.KEYCODE_DPAD_CENTER);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadDialogShowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("com.example.tv.video", intent.getStringExtra("pk"));
        // Robolectric does not launch started activities, so the dialog is built here from the
        // recorded intent, with its pk extra.
        Activity dialog = Robolectric.buildActivity(DownloadDialogShowActivity.class, intent).setup().get();
        HomeStart.settle(300);
        return dialog;
    }

    /**
     * Searches depth-first and returns the first AppItemView whose updateView is visible, or null.
     */
    private static AppItemView badgedTile(View view) {
        if (view instanceof AppItemView && ((AppItemView) view).updateView.getVisibility() == View.VISIBLE) {
            return (AppItemView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AppItemView found = badgedTile(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void press(View view, int keyCode) {
        HomeStart.press(view, keyCode, 500);
    }

    /**
     * Searches breadth-first, so the match nearest the decor view wins. Throws AssertionError if
     * there is none.
     */
    private static <T extends View> T find(Activity activity, Class<T> type) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.poll();
            if (type.isInstance(v)) return type.cast(v);
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Collects depth-first the text of every TextView, hidden ones included.
     */
    private static java.util.List<String> texts(View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // Copies 4 KB chunks until read reports the end of the stream.
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }
}
