/*
 * Drives the screensaver through the app itself. A ContentServer started for each test serves the
 * pictures and videos. saveScreenSaver stores a GlobalWallpaper as JSON in AppPrefs before any
 * screen opens, and keys go through HomeStart.press to the focused view. The tests cover the
 * settings screen storing the delay, the idle timer opening the saver from home, a cached video
 * playing and falling back to its picture, and the combination crossfade clocked by a
 * TestScheduler. Pictures and players finish some time after the key or start call, so waitFor
 * polls each condition while running the main looper. tearDown resets RxJava hooks, so a replaced
 * scheduler never reaches the next test.
 */
package com.jalmezo.aslauncher.ui.screensaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ad.data.GlobalWallpaperItem;
import app.json.adapter.GsonProvider;
import app.model.image.GlobalWallpaper;
import app.prefs.AppPrefs;
import app.util.FileUtils;

import com.jalmezo.aslauncher.application.ASApplication;
import com.miritec.player.ui.VideoViewWidget;
import com.mobox.launcher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import player.ExoPlayerImpl;
import start.HomeStart;
import stub.ContentServer;

/**
 * The screensaver settings, the screensaver itself, the idle timer woven into the key
 * handling and the video player. The aspect and BaseActivity (where ajc inlines the advice) are
 * instrumented, so the idle timer reads Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi", instrumentedPackages = {"app.aop", "com.jalmezo.aslauncher.ui.base"})
public class ScreenSaverTest {

    // Every picture and video URL in a test is built from this server's base URL.
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        // screens the manifest doesn't declare are refused, as on a device
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        server = ContentServer.start();
    }

    @After
    public void tearDown() {
        // Undoes setComputationSchedulerHandler from the crossfade test before other tests run.
        RxJavaPlugins.reset();
        server.close();
    }

    @Test
    public void theSettingsStoreTheDelayAndStartNowShowsTheScreensaverUntilAKey() {
        // The stored static saver holds one picture and no video.
        String img = server.getBaseUrl() + "/files/wall/saver.png";
        saveScreenSaver(GlobalWallpaper.TYPE_STATIC, item(img, null));
        WpAndScreenSettingActivity settings = (WpAndScreenSettingActivity) openSettings();

        // Center on the start-up time row opens a dialog listing the delays.
        press(settings.startUpTimeLayout, KeyEvent.KEYCODE_DPAD_CENTER);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.timeSetRv);
        // The row at position 1 is expected to be 20 minutes; the pref stores seconds, 20 * 60 =
        // 1200.
        press(rows.findViewHolderForAdapterPosition(1).itemView, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(dialog.isShowing());
        assertEquals(20 * 60, AppPrefs.getInstance().getIntOrDefault("current_start_up_time", 0));
        assertEquals("20 minutes", ((TextView) settings.findViewById(R.id.startUpTimeTV)).getText().toString());

        // Restart-now starts ScreenSaverActivity, which next() then builds from the recorded
        // intent.
        press(settings.restartNowLayout, KeyEvent.KEYCODE_DPAD_CENTER);
        ScreenSaverActivity saver = (ScreenSaverActivity) next();
        waitFor(() -> saver.screenSaverIv.getDrawable() != null);
        // The picture from the stored settings is expected in the application's loaded
        // screensaver.
        assertEquals(img, ASApplication.getInstance().getScreenSaver().getImageList().get(0).getImg());

        // Any key delivered to the saver's window finishes it.
        press(saver.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(saver.isFinishing());

        // restoring the default also puts the delay back to 10 minutes
        press(settings.restoreDefaultLayout, KeyEvent.KEYCODE_DPAD_CENTER);
        // Confirms the restore dialog; the label changes some time after this, so it is polled
        // below.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.restore_dg_ok_tv), KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> "10 minutes".equals(((TextView) settings.findViewById(R.id.startUpTimeTV)).getText().toString()));
        // 600 seconds is the 10 minutes the label shows.
        assertEquals(600, AppPrefs.getInstance().getIntOrDefault("current_start_up_time", 0));
    }

    @Test
    public void idlingOnTheHomeScreenOpensTheScreensaverAndAKeyResetsTheTimer() throws Exception {
        // A 60-second idle delay, in seconds as the settings store it.
        AppPrefs.getInstance().putInt("current_start_up_time", 60);
        View home = HomeStart.startHome().get().getWindow().getDecorView();

        // Two keys 40 s apart: each key restarts the timer, so 80 s pass but never 60 s without a
        // key.
        HomeStart.press(home, KeyEvent.KEYCODE_DPAD_RIGHT, 0);
        advance(40);
        HomeStart.press(home.findFocus(), KeyEvent.KEYCODE_DPAD_RIGHT, 0);
        advance(40);
        // Real time for anything started in the background to reach the recorded intents before
        // checking that none is the saver.
        Thread.sleep(200);
        assertFalse(screenSaverStarted());

        // 40 + 30 = 70 s since the last key, past the 60 s delay, so the saver must start.
        advance(30);
        waitFor(this::screenSaverStarted);
    }

    @Test
    public void aDownloadedVideoPlaysFromItsFileAndFallsBackToThePictureWhenItCannotPlay() throws Exception {
        String img = server.getBaseUrl() + "/files/wall/video.png";
        String url = server.getBaseUrl() + "/files/video/7.mp4";
        saveScreenSaver(GlobalWallpaper.TYPE_VIDEO, item(img, url));
        // The cache file name is derived from the item name "sea" and the video URL, the same
        // inputs the item carries, so the saver should treat the video as already downloaded.
        File file = new File(FileUtils.getCacheDirectory(RuntimeEnvironment.getApplication(), "video"),
                FileUtils.sanitizeName("sea", url));
        // The bytes come from the stub server and are written before the activity starts.
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }

        ScreenSaverActivity saver = Robolectric.buildActivity(ScreenSaverActivity.class).setup().get();
        waitFor(() -> saver.playerContainerView.getChildCount() > 0);
        VideoViewWidget widget = (VideoViewWidget) saver.playerContainerView.getChildAt(0);
        // The player is expected to be loaded with a file URI for the cached copy, not the server
        // URL.
        assertEquals(Uri.parse("file://" + file.getAbsolutePath()),
                ((ExoPlayerImpl) widget.player).player.getCurrentMediaItem().localConfiguration.uri);

        // the placeholder file has no playable track: the player's error removes it for the picture
        waitFor(() -> saver.playerContainerView.getChildCount() == 0 && saver.screenSaverIv.getDrawable() != null);
    }

    @Test
    public void aCombinationSaverCrossFadesFromItsPictureToTheNext() {
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler use goes to the TestScheduler, so the 20 s switch only
        // happens when the test advances the clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        saveScreenSaver(GlobalWallpaper.TYPE_COMBINE, item(server.getBaseUrl() + "/files/wall/1.png", null),
                item(server.getBaseUrl() + "/files/wall/2.png", null));
        ScreenSaverActivity saver = Robolectric.buildActivity(ScreenSaverActivity.class).setup().get();
        // Waits until the first picture is loaded and fully opaque before the switch.
        waitFor(() -> saver.screenSaverIv.getDrawable() != null && saver.screenSaverIv.getAlpha() == 1f);
        Drawable first = saver.screenSaverIv.getDrawable();

        // after 20 s the next picture fades in on the hidden view while the shown one fades out
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        waitFor(() -> saver.screenSaverTwoIv.getDrawable() != null && saver.screenSaverTwoIv.getAlpha() == 1f);
        // The first view keeps its drawable and fades to 0, while the second view shows the next
        // picture at full alpha.
        assertSame(first, saver.screenSaverIv.getDrawable());
        assertEquals(0f, saver.screenSaverIv.getAlpha(), 0f);
    }

    /** The settings as the user opens them: the my-apps "Wallpaper" tile, then the hub's settings link. */
    private static Activity openSettings() {
        Activity hub = HomeStart.openWallpaperHub(HomeStart.startHome().get().getWindow().getDecorView());
        press(hub.findViewById(R.id.defaultWallpaperTv), KeyEvent.KEYCODE_DPAD_CENTER);
        return next();
    }

    /** Builds and shows the activity the program last started, with the intent it sent. */
    private static Activity next() {
        return HomeStart.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0).get();
    }

    /** A key as the device delivers it: to the focused view, the pre-IME pass first. */
    private static void press(View view, int keyCode) {
        HomeStart.press(view, keyCode, 800);
    }

    // Drains the started-activity queue, so each recorded intent is looked at once and consumed;
    // returns at the first ScreenSaverActivity and leaves any later intents queued.
    private boolean screenSaverStarted() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (ScreenSaverActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static GlobalWallpaperItem item(String img, String video) {
        GlobalWallpaperItem item = new GlobalWallpaperItem();
        // The name "sea" must match the name the video test passes to sanitizeName, or the cached
        // file path would differ.
        item.setId(7);
        item.setName("sea");
        item.setImg(img);
        item.setVideoUrl(video);
        return item;
    }

    /** Stores the screensaver as the preview screens do. */
    private static void saveScreenSaver(int type, GlobalWallpaperItem... items) {
        GlobalWallpaper saver = new GlobalWallpaper();
        saver.setId("7");
        saver.setType(type);
        saver.setImageList(Arrays.asList(items));
        // Written under "screensaver_data" before any screen reads the settings.
        AppPrefs.getInstance().putString("screensaver_data", GsonProvider.getGson().toJson(saver));
    }

    private static void advance(int seconds) {
        // Advances Robolectric's clock, which the idle timer reads, and runs the main-looper tasks
        // that fall due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void settle(long ms) {
        // Loops on wall-clock time, giving the main looper 50 ms of its own clock, then sleeping
        // 20 ms so other threads can progress; an interrupt ends the loop early.
        for (long end = System.nanoTime() + ms * 1_000_000; System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        // Up to 200 rounds of settle(50), roughly 10 s of real time, before failing with "timed
        // out".
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 200);
            settle(50);
        }
    }
}
