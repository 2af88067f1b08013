/*
 * Drives the launcher's HOME activity end to end with remote-control keys on its real views,
 * against a local stub content server. setUp starts the server, installs the sample apps, switches
 * to non-touch mode and wipes the saved preferences and the stored home-row list. root() starts
 * the activity lazily, so a test can change installed or stored apps first. restart() destroys and
 * recreates it to check what persists. Tiles are found by their title text, and texts() gathers
 * every visible string, which most assertions search.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.mobox.launcher.R;

import app.ad.data.AppInfo;
import app.device2.DeviceUtils;
import app.prefs.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

import app.launcher.appmenu.ItemActionDialog;

import stub.ContentServer;

/**
 * From the start: the application from the manifest, the HOME activity with apps
 * installed and the stand-in server answering. The activity starts on the first look at the screen.
 * Native graphics: the pictures are decoded as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeStartTest {

    private ContentServer server;
    private ActivityController<? extends Activity> home;

    @Before
    public void setUp() throws Exception {
        // The server must be answering before the activity starts, because the first screen sends
        // its requests at once.
        server = ContentServer.start();
        HomeStart.installApps();
        // a remote, no touch screen
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // the sandbox keeps the program's singletons (settings, app store) from the test before
        AppPrefs.getInstance().clearAll().editor.commit();
        // Removing every stored app leaves the home row holding only the "+" tile, whose title is
        // the empty string used by homeTile("").
        for (AppInfo app : DeviceUtils.listAllApps()) {
            DeviceUtils.deleteApp(app);
        }
    }

    @After
    public void tearDown() {
        // A test may fail before ever calling root(), so home can still be null.
        if (home != null) {
            home.pause().stop().destroy();
        }
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void startShowsClockCardsAndTheInstalledApps() {
        // the recommended apps and the update check answer after the list is shown
        for (int i = 0; i < 40 && !texts(root()).containsAll(java.util.Arrays.asList("Update", "About")); i++) {
            HomeStart.settle(200);
        }
        List<String> texts = texts(root());
        // The clock pattern accepts 24-hour "09:41" or 12-hour "09:41 pm".
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d{2}:\\d{2}( [ap]m)?")));
        assertTrue(texts.contains("Tokyo,Japan"));
        // the weather card's icon is the picture the server names, decoded (opaque), not the placeholder colour
        Drawable icon = ((ImageView) root().findViewById(R.id.view_card_icon_iv)).getDrawable();
        assertTrue(String.valueOf(icon), icon instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
        // Samples the centre pixel; an alpha of 255 means an opaque decoded picture was drawn
        // there.
        assertEquals(255, Color.alpha(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2)));
        assertTrue(texts.contains("Memory clean"));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Video Box", "Music Hall", "News Now", "About")));
        // the server has a newer Video Box: its tile carries the update badge
        assertTrue(texts.toString(), texts.contains("Update"));
    }

    @Test
    public void rightKeyReachesTheMyAppsPage() {
        homeTile("").requestFocus();
        for (int i = 0; i < 3; i++) {
            // Focus moves with each press, so the target is looked up again every time; the third
            // Right crosses to pager page 1.
            press(root().findFocus(), KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        assertEquals(1, ((ViewPager) root().findViewById(R.id.main_view_pager)).getCurrentItem());
    }

    @Test
    public void okOnATileLaunchesItsPackage() {
        press(tile("Video Box"), KeyEvent.KEYCODE_DPAD_CENTER);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An explicit intent names its package through the component, an implicit one through
        // setPackage, so both are checked.
        assertEquals("com.example.tv.video", started.getComponent() != null
                ? started.getComponent().getPackageName() : started.getPackage());
    }

    @Test
    public void appAddedToTheHomeRowAndHiddenAgainStaysSoAfterARestart() {
        press(homeTile(""), KeyEvent.KEYCODE_DPAD_CENTER);
        View musicHall = tileIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Music Hall");
        // drawn() checks that the picker tile is actually visible in the dialog, not merely
        // present.
        assertTrue(drawn(musicHall));
        press(musicHall, KeyEvent.KEYCODE_DPAD_CENTER);
        restart();
        assertTrue(texts(homeRow()).contains("Music Hall"));
        // the add tile after it, not yet focused, shows its card
        View add = homeTile("");
        assertFalse(add.hasFocus());
        // The GradientDrawable background is the card look of an unfocused add tile.
        assertTrue(String.valueOf(add.getBackground()), add.getBackground() instanceof android.graphics.drawable.GradientDrawable);

        press(homeTile("Music Hall"), KeyEvent.KEYCODE_MENU);
        // rl3 in the home-row tile menu is the entry that hides the app again.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.rl3), KeyEvent.KEYCODE_DPAD_CENTER);
        restart();
        assertFalse(texts(homeRow()).contains("Music Hall"));
    }

    @Test
    public void aPackageInstalledWhileRunningShowsOnTheMyAppsPageAndInThePicker() {
        assertFalse(texts(root()).contains("Radio One"));
        // Version "1" and flags 0 install an ordinary, non-system app.
        HomeStart.install("com.example.tv.radio", "Radio One", "1", 0);
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.tv.radio");
        // Up to 20 steps of 200 ms, about 4 s, for the broadcast receiver to refresh the page.
        for (int i = 0; i < 20 && !texts(root()).contains("Radio One"); i++) {
            HomeStart.settle(200);
        }
        assertTrue(texts(root()).contains("Radio One"));
        // the "+" tile's picker offers the new app and no longer the removed one
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.tv.news");
        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.tv.news");
        HomeStart.settle(1000);
        press(homeTile(""), KeyEvent.KEYCODE_DPAD_CENTER);
        List<String> picker = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(picker.toString(), picker.contains("Radio One") && picker.contains("Music Hall") && !picker.contains("News Now"));
    }

    @Test
    public void recommendedAppsShowOnTheMyAppsPageWhicheverAnswerComesFirst() {
        // the recommended apps' answer comes while the page's list loads; next start, after it
        for (int i = 0; i < 20 && !texts(root()).contains("File Manager"); i++) {
            HomeStart.settle(200);
        }
        assertTrue(texts(root()).contains("File Manager"));
        // A 5000 ms delay on the recommended list's path makes it answer after the page's app list
        // has loaded.
        server.setDelay("/v1/apprcmd/rlist", 5000);
        restart();
        // Checked right after restart: the page is already shown without the delayed apps.
        assertTrue(texts(root()).contains("About") && !texts(root()).contains("File Manager"));
        // Up to 30 steps of 200 ms, 6 s in all, which outlasts the 5000 ms delay.
        for (int i = 0; i < 30 && !texts(root()).contains("File Manager"); i++) {
            HomeStart.settle(200);
        }
        assertTrue(texts(root()).contains("File Manager"));
    }

    @Test
    public void homeTileMovedByRemoteKeepsItsPlaceInBothWindowForms() {
        addToHomeRow("Video Box");
        // Music Hall is added second, so moving it left has to put it before Video Box.
        addToHomeRow("Music Hall");
        restart();
        // without overlay permission the position window shows in a dialog
        moveTile("Music Hall", KeyEvent.KEYCODE_DPAD_LEFT);
        List<String> row = texts(homeRow());
        assertTrue(row.toString(), row.indexOf("Music Hall") >= 0 && row.indexOf("Music Hall") < row.indexOf("Video Box"));
        // with it, in an overlay window of its own
        ShadowSettings.setCanDrawOverlays(true);
        moveTile("Music Hall", KeyEvent.KEYCODE_DPAD_RIGHT);
        row = texts(homeRow());
        assertTrue(row.toString(), row.indexOf("Video Box") >= 0 && row.indexOf("Video Box") < row.indexOf("Music Hall"));
    }

    /** MENU on the tile, Move, the arrow key and OK to the position window's focus; then a restart. */
    private void moveTile(String title, int arrow) {
        // Opens the tile's action menu, whose rl2 entry is Move.
        press(homeTile(title), KeyEvent.KEYCODE_MENU);
        ItemActionDialog menu = (ItemActionDialog) ShadowDialog.getLatestDialog();
        // a TV's framework config starts windows out of touch mode (Move shown); Robolectric's doesn't
        View move = menu.findViewById(R.id.rl2);
        move.setVisibility(View.VISIBLE);
        HomeStart.settle(200);
        press(move, KeyEvent.KEYCODE_DPAD_CENTER);
        // positionWindow may be either form of the window; both are Views, so their root view
        // gives access to the current focus.
        View window = (View) menu.positionWindow;
        for (int key : new int[]{arrow, KeyEvent.KEYCODE_DPAD_CENTER}) {
            press(window.getRootView().findFocus(), key);
        }
        // After OK both forms must be closed: the overlay detached and no dialog showing.
        assertFalse(window.isAttachedToWindow() || ShadowDialog.getLatestDialog().isShowing());
        restart();
    }

    @Test
    public void cleanCardFreesMemory() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Total 12 GiB and available 3 GiB leave 9 GiB in use, 9 / 12 = 75 %, the two figures
        // checked below.
        memory.totalMem = 12L << 30;
        memory.availMem = 3L << 30;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        // The card is the parent of its state text view, and that parent is what takes the OK key.
        View card = (View) root().findViewById(R.id.clean_card_state_tv).getParent();
        press(card, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("Memory freed", ((TextView) card.findViewById(R.id.clean_card_state_tv)).getText().toString());
        // the memory in use, in GB and in per cent, is the system's
        String usage = ((TextView) card.findViewById(R.id.clean_card_usage_tv)).getText().toString();
        assertTrue(usage, usage.contains("9.0") && usage.contains("75"));
    }

    @Test
    public void uninstallOnAHomeTileAsksTheSystem() {
        addToHomeRow("News Now");
        restart();
        press(homeTile("News Now"), KeyEvent.KEYCODE_MENU);
        // rl4 in the home-row tile menu is Uninstall; it should start the system delete activity
        // with a package: URI.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.rl4), KeyEvent.KEYCODE_DPAD_CENTER);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, started.getAction());
        assertEquals("package:com.example.tv.news", started.getDataString());
    }

    @Test
    public void myAppsTileMenuOpensAndUninstalls() {
        press(myAppsTile("News Now"), KeyEvent.KEYCODE_MENU);
        // In the my-apps tile menu, rl1 opens the app and rl3 uninstalls it, unlike the home-row
        // menu's ids.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.rl1), KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("com.example.tv.news", startedPackage());
        press(myAppsTile("News Now"), KeyEvent.KEYCODE_MENU);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.rl3), KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(Intent.ACTION_DELETE, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void systemTileListsTheSystemAppsAndLaunchesOne() {
        // FLAG_SYSTEM marks this app as a system app, so it is expected in the System tile's list
        // rather than among the ordinary ones.
        HomeStart.install("com.example.tv.settings", "TV Settings", "9", ApplicationInfo.FLAG_SYSTEM);
        press(myAppsTile("System"), KeyEvent.KEYCODE_DPAD_CENTER);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Video Box is an ordinary app, so its absence shows the dialog is filtered to system
        // apps.
        assertFalse(texts(dialog).contains("Video Box"));
        View settings = tileIn(dialog, "TV Settings");
        assertTrue(drawn(settings));
        press(settings, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("com.example.tv.settings", startedPackage());
    }

    @Test
    public void firstLaunchGuideShowsOnceOverTheHomeRow() {
        // an earlier version left the recommended app first on the home row
        HomeStart.install("com.emton.community", "Community", "1", 0);
        AppInfo stored = new AppInfo();
        stored.setPackageName("com.emton.community");
        // Stores the app at index 0, making it the first home-row entry before the activity
        // starts.
        DeviceUtils.addApp(stored, 0);
        String guide = RuntimeEnvironment.getApplication().getString(R.string.guide_first_app);
        assertTrue(texts(root()).contains(guide));
        // OK closes the overlay and does not reach the tile beneath
        press(homeTile("Community"), KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(texts(root()).contains(guide));
        // Null means OK was consumed by the guide and launched nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        restart();
        assertFalse(texts(root()).contains(guide));
        // Setting this preference to true again is expected to make the next start show the guide
        // once more.
        AppPrefs.getInstance().putBoolean("LAUNCHER_FIRST_START", true);
        restart();
        assertTrue(texts(root()).contains(guide));
        // BACK also dismisses the guide.
        press(homeTile("Community"), KeyEvent.KEYCODE_BACK);
        assertFalse(texts(root()).contains(guide));
    }

    private static void packageBroadcast(String action, String packageName) {
        // The package: data URI matches what the system sends for a package change.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, android.net.Uri.parse("package:" + packageName)));
    }

    private void addToHomeRow(String title) {
        // OK on the "+" tile opens the picker; OK on a title there adds that app.
        press(homeTile(""), KeyEvent.KEYCODE_DPAD_CENTER);
        press(tileIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title), KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** The tile on the my-apps page (the home row holds none of these apps here). */
    private View myAppsTile(String title) {
        ((ViewPager) root().findViewById(R.id.main_view_pager)).setCurrentItem(1);
        // Gives the page change half a second to lay out page 1 before its tiles are searched.
        HomeStart.settle(500);
        return tile(title);
    }

    private static String startedPackage() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Consumes the next started intent, so each call sees a later launch.
        return started.getComponent() != null ? started.getComponent().getPackageName() : started.getPackage();
    }

    private View root() {
        if (home == null) {
            // Starting on first use lets a test change installed or stored apps before the
            // activity reads them.
            home = HomeStart.startHome();
        }
        return home.get().getWindow().getDecorView();
    }

    private View homeRow() {
        // Looking only under the card pager's parent picks the rv that sits beside the cards, not
        // the first rv anywhere in the window.
        return ((ViewGroup) root().findViewById(R.id.card_view_pager).getParent()).findViewById(R.id.rv);
    }

    private View homeTile(String title) {
        return tileIn(homeRow(), title);
    }

    private View tile(String title) {
        return tileIn(root(), title);
    }

    /** The focusable part of the app tile whose title is title. */
    private static View tileIn(View root, String title) {
        List<View> titles = new ArrayList<>();
        // Titles are collected depth-first in layout order, so the first tile with a matching
        // title wins.
        collect(root, R.id.adapter_row_main_fragment_tv, titles);
        for (View t : titles) {
            if (((TextView) t).getText().toString().equals(title)) {
                // The title's sibling rl is returned because that is the view that takes focus and
                // keys.
                return ((View) t.getParent()).findViewById(R.id.adapter_row_main_fragment_rl);
            }
        }
        // The failure lists every visible text, to show what was on screen instead.
        throw new AssertionError("no tile " + title + " in " + texts(root));
    }

    /** No parent clips the view away: some of it is drawn on its window. */
    private static boolean drawn(View view) {
        // isShown requires every ancestor to be visible; getGlobalVisibleRect is true only when
        // some part is not clipped away.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private void restart() {
        // Needs home to have been started already by root().
        home.pause().stop().destroy();
        home = HomeStart.startHome();
    }

    /** The key as the device delivers it: to the focused view, the pre-IME pass first. */
    private static void press(View view, int keyCode) {
        HomeStart.press(view, keyCode, 800);
    }

    private static void collect(View view, int id, List<View> out) {
        // Pre-order: a parent is listed before its children.
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only the TextView's own visibility is checked, so a visible text inside a hidden parent
        // is still listed.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
