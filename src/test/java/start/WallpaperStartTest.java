/*
 * Exercises the wallpaper hub and the screens it opens under Robolectric with native rendering. It
 * checks both data (item counts, files on disk, the current wallpaper id) and what is drawn (pixel
 * colours, focus backgrounds, text contrast). setUp starts the content server, makes it answer 500
 * on the init path for the one test named for that case, installs apps, turns off touch mode,
 * starts home and opens the hub. All navigation is by key presses. A press that starts a screen is
 * followed by next(), which builds the activity from the recorded intent, so screens open in the
 * order the program starts them.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Environment;
import android.os.Parcelable;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.jalmezo.aslauncher.ui.wallpaper.PreViewVideoActivity;
import com.miritec.player.ui.VideoViewWidget;
import com.mobox.launcher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.model.image.GlobalWallpaper;
import app.repository.WallpaperRepository;
import player.ExoPlayerImpl;
import stub.ContentServer;

/**
 * The wallpaper screens and streaming a video, from the start: the my-apps "Wallpaper" tile opens the hub, and each screen is opened
 * the way the program opens it (the intent the previous screen started). Native graphics: the
 * pictures are decoded and the screens drawn as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperStartTest {

    /**
     * A new server is started for every test and closed in tearDown.
     */
    private ContentServer server;
    /**
     * The hub activity opened in setUp from the home page; every test starts from here.
     */
    private Activity hub;
    /**
     * The home window's decor view, kept so tests can check the home background after a wallpaper
     * change.
     */
    private View home;

    /**
     * Gives setUp the running test's method name, so the server can be set up before the app first
     * contacts it.
     */
    @Rule
    public TestName test = new TestName();

    @Before
    public void setUp() throws Exception {
        // screens the manifest doesn't declare are refused, as on a device
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        server = ContentServer.start();
        // The error response must be configured before home and the hub start, because the hub
        // requests its categories while it opens.
        if (test.getMethodName().equals("aFailingServerLeavesTheBuiltInCategories")) {
            server.setFault("/v2/wall/init", 500);
        }
        HomeStart.installApps();
        // a remote, no touch screen
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        home = HomeStart.startHome().get().getWindow().getDecorView();
        // The hub is opened from the home view, so both home and hub are live for every test.
        hub = HomeStart.openWallpaperHub(home);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void hubListsTheServersCategories() {
        // containsAll ignores order and any other texts on the screen; the server supplies these
        // short category names.
        assertTrue(texts(hub).containsAll(Arrays.asList("Static", "Combination", "Real-time", "Video")));
    }

    @Test
    public void aFailingServerLeavesTheBuiltInCategories() {
        RecyclerView list = hub.findViewById(R.id.wallpaperTypeRv);
        // With init answering 500, the list keeps its built-in entries in exactly this order, with
        // names longer than the server's.
        assertEquals(Arrays.asList("Static wallpapers", "Video wallpapers", "Combination wallpapers", "Real-time wallpapers"),
                texts(list));
        // each icon is loaded from the app's own drawable (android.resource URI) and shows its colour
        int[] colours = {0xFF1F5F99, 0xFFA63D2E, 0xFF2E7D4F, 0xFF6B3FA0};
        // Samples each icon at its horizontal centre, a quarter of its height from the top, and
        // compares it with the expected colour for the same position.
        for (int i = 0; i < 4; i++) {
            ImageView icon = list.getLayoutManager().findViewByPosition(i).findViewById(R.id.adapter_wallpaper_type_iv);
            assertEquals(colours[i], HomeStart.colourAt(icon, icon.getWidth() / 2, icon.getHeight() / 4));
        }
    }

    @Test
    public void staticPageLoadsAndTheNextPageAppends() {
        // Opening a category means OK on the label's parent, then building the screen it started.
        Activity grid = open("Static");
        // nine landscape wallpapers, six a page: the second page is appended to the first
        assertEquals(9, ((RecyclerView) grid.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void combinationAndRealTimeListTheirSetsAndASetOpensItsPictures() {
        // Real-time lists one set and Combination three. Positions are read through
        // findViewByPosition, which only returns rows that are laid out.
        assertEquals(1, ((RecyclerView) open("Real-time").findViewById(R.id.special_wallpaper_rv)).getAdapter().getItemCount());
        RecyclerView sets = open("Combination").findViewById(R.id.special_wallpaper_rv);
        assertEquals(3, sets.getAdapter().getItemCount());
        // the first set of four seasons: its preview offers the four pictures
        Activity preview = click(sets.getLayoutManager().findViewByPosition(0));
        assertEquals(4, ((RecyclerView) preview.findViewById(R.id.wallpaper_rv)).getAdapter().getItemCount());
    }

    @Test
    public void aVideoStreamsThenDownloadsAndCanBeDeletedOrSet() throws Exception {
        RecyclerView grid = open("Video").findViewById(R.id.rv);
        // The first video tile starts PreViewVideoActivity. It is built directly from the recorded
        // intent so that its public fields (player holder, buttons, download task) can be reached.
        press(grid.getLayoutManager().findViewByPosition(0), KeyEvent.KEYCODE_DPAD_CENTER);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PreViewVideoActivity preview = Robolectric.buildActivity(PreViewVideoActivity.class, intent).setup().get();
        // before a download the player streams the item's URL from the server
        VideoViewWidget player = (VideoViewWidget) preview.videoHolder.getChildAt(0);
        // The expected URI is built from the server's base URL, which shows the player streams
        // over HTTP before any local file exists.
        assertEquals(server.getBaseUrl() + "/files/video/2101.mp4",
                ((ExoPlayerImpl) player.player).player.getCurrentMediaItem().localConfiguration.uri.toString());

        // the download checks for free space, which Robolectric's file system reports as none
        ShadowStatFs.registerStats("/", 1000, 1000, 1000);
        // The 2000 passed to press gives the download time to finish before the downloaded state
        // is checked.
        HomeStart.press(preview.okButton, KeyEvent.KEYCODE_DPAD_CENTER, 2000);
        assertEquals(View.VISIBLE, preview.videoLayout.getVisibility());
        assertReadable(preview.setVideoTv);
        // After the download, the video layout is visible, the set-video button has focus and is
        // readable, and the file exists on disk.
        assertTrue(preview.downloadTask.getFile().exists());
        // Delete removes the downloaded file and brings back the OK button, so the download can be
        // started again.
        press(preview.deleteTv, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(preview.downloadTask.getFile().exists());
        assertEquals(View.VISIBLE, preview.okButton.getVisibility());

        // Downloads again, then sets the video and confirms it as the wallpaper. The application
        // then reports id 2101, the same number as in the streamed file name.
        HomeStart.press(preview.okButton, KeyEvent.KEYCODE_DPAD_CENTER, 2000);
        press(preview.setVideoTv, KeyEvent.KEYCODE_DPAD_CENTER);
        press(preview.setWallpaperTv, KeyEvent.KEYCODE_DPAD_CENTER);
        Object app = RuntimeEnvironment.getApplication();
        // getGlobalWallpaper is called by reflection on the application instance, which is only
        // typed as Object here.
        assertEquals("2101", ((GlobalWallpaper) app.getClass().getMethod("getGlobalWallpaper").invoke(app)).getId());
    }

    @Test
    public void settingAWallpaperMakesItTheCurrentOneAndTheHomeBackgroundAndRestoreUndoesIt() throws Exception {
        // the start had no wallpaper set: its default loaded without an error
        assertEquals(Collections.emptyList(), ShadowLog.getLogsForTag("AppStartup"));
        ImageView background = home.findViewById(R.id.main_bg_iv);
        // No drawable before any wallpaper is set, which is the baseline for the non-null check
        // after setting one.
        assertNull(background.getDrawable());
        Activity preview = preview();
        // the picture it was opened for shows on the screen
        ImageView picture = preview.findViewById(R.id.iv);
        Bitmap loaded = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // Compares the drawn centre pixel of the preview with the first pixel of the decoded
        // bitmap, so the test expects a picture of one uniform colour.
        assertEquals(loaded.getPixel(0, 0), HomeStart.colourAt(picture, picture.getWidth() / 2, picture.getHeight() / 2));
        // OK moves focus to the set-wallpaper button, which must then be readable.
        press(preview.findViewById(R.id.ok_tv), KeyEvent.KEYCODE_DPAD_CENTER);
        assertReadable(preview.findViewById(R.id.setWallpaperTv));
        press(preview.findViewById(R.id.setWallpaperTv), KeyEvent.KEYCODE_DPAD_CENTER);
        // the application (ASApplication, from the manifest) holds the current wallpaper
        Object app = RuntimeEnvironment.getApplication();
        // 1101 is the id of the first static wallpaper, the one preview() opened.
        assertEquals("1101", ((GlobalWallpaper) app.getClass().getMethod("getGlobalWallpaper").invoke(app)).getId());
        // Setting the wallpaper finishes the preview, and the running home activity now draws a
        // background picture.
        assertTrue(preview.isFinishing());
        assertNotNull(background.getDrawable());

        // "Restore default" in the hub's settings: the default again, and the picture leaves the home page
        Activity settings = click(hub.findViewById(R.id.defaultWallpaperTv));
        press(settings.findViewById(R.id.restoreDefaultRat), KeyEvent.KEYCODE_DPAD_CENTER);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.restore_dg_ok_tv), KeyEvent.KEYCODE_DPAD_CENTER);
        // After the restore, the application reports id -1 and the home background has no drawable
        // again.
        assertEquals("-1", ((GlobalWallpaper) app.getClass().getMethod("getGlobalWallpaper").invoke(app)).getId());
        assertNull(background.getDrawable());
    }

    @Test
    public void aFavouriteShowsInFavouritesAndCanBeRemoved() {
        TextView favourite = preview().findViewById(R.id.video_favorite);
        // OK on the favourite button toggles it, and its label switches to the opposite action
        // while it keeps focus.
        press(favourite, KeyEvent.KEYCODE_DPAD_CENTER);
        // the button now offers the opposite action
        assertEquals("Unfavorite", favourite.getText().toString());
        assertReadable(favourite);
        Activity favourites = click(hub.findViewById(R.id.favorite));
        ((View) text(favourites.getWindow().getDecorView(), "Static wallpapers").getParent()).requestFocus();
        HomeStart.settle(1000);
        RecyclerView grid = favourites.findViewById(R.id.rv);
        assertEquals(1, grid.getAdapter().getItemCount());

        // MENU on the item's rootView opens the item dialog. rl2 chooses removal, ok_tv confirms
        // it, and the grid's adapter is then empty.
        press(grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.rootView), KeyEvent.KEYCODE_MENU);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.rl2), KeyEvent.KEYCODE_DPAD_CENTER);
        HomeStart.press(ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv), KeyEvent.KEYCODE_DPAD_CENTER, 1000);
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void anUploadedPictureShowsInMyWallpapersAndCanBeDeleted() throws Exception {
        // An empty upload.png in the repository's cache directory is enough for my wallpapers to
        // list it.
        File dir = new WallpaperRepository().getCacheDir();
        dir.mkdirs();
        File picture = new File(dir, "upload.png");
        new FileOutputStream(picture).close();
        Activity local = click(hub.findViewById(R.id.customWallpaperTv));
        RecyclerView rows = local.findViewById(R.id.rv);
        // the upload header, then one row with the picture
        assertEquals(2, rows.getAdapter().getItemCount());

        // Position 0 is the upload header. Position 1 is the first row, and its first child is the
        // picture item.
        View item = ((ViewGroup) rows.getLayoutManager().findViewByPosition(1)).getChildAt(0);
        press(item.findViewById(R.id.rootView), KeyEvent.KEYCODE_MENU);
        // rl3 in the item dialog chooses delete and ok_tv confirms it. The file is removed and
        // only the header remains, leaving 1 item.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.rl3), KeyEvent.KEYCODE_DPAD_CENTER);
        HomeStart.press(ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv), KeyEvent.KEYCODE_DPAD_CENTER, 1000);
        assertFalse(picture.exists());
        assertEquals(1, ((RecyclerView) local.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void aUsbImportCopiesTheChosenPictures() throws Exception {
        // The drive's files live under the app cache directory so the test can create them; one
        // empty beach.png is the only picture on it.
        File usb = new File(RuntimeEnvironment.getApplication().getCacheDir(), "usb");
        usb.mkdirs();
        new FileOutputStream(new File(usb, "beach.png")).close();
        plugUsbDrive(usb);
        // The permission controller lets the import screen's storage-permission request be
        // recorded.
        HomeStart.installPermissionController();
        Activity local = click(hub.findViewById(R.id.customWallpaperTv));
        RecyclerView rows = local.findViewById(R.id.rv);
        // usb_rl sits in the upload header at position 0 and opens the import screen.
        Activity importer = click(rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.usb_rl));
        // a fresh install: the screen opens and asks for the storage permission
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(importer).getLastRequestedPermission().requestedPermissions[0]);
        RecyclerView pictures = importer.findViewById(R.id.recyclerView);
        assertEquals(1, pictures.getAdapter().getItemCount());

        // Selects the one picture, then OK copies it into the repository's download directory.
        press(pictures.getLayoutManager().findViewByPosition(0), KeyEvent.KEYCODE_DPAD_CENTER);
        HomeStart.press(importer.findViewById(R.id.ok_tv), KeyEvent.KEYCODE_DPAD_CENTER, 1000);
        assertTrue(new File(new WallpaperRepository().getDownloadDir(), "beach.png").exists());
        // my wallpapers refresh on the import: the upload header, then the imported picture
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    /** A mass-storage device on the USB bus and its volume mounted at dir. */
    private static void plugUsbDrive(File dir) throws Exception {
        // Plugs the drive in two parts: a mounted storage volume, which supplies the files, and a
        // UsbDevice with one configuration holding one storage interface, which the USB manager
        // reports as connected.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("usb", dir, "USB", Process.myUserHandle(), Environment.MEDIA_MOUNTED).build());
        UsbConfiguration configuration = new UsbConfiguration(1, "storage", 0, 0);
        UsbInterface storage = new UsbInterface(0, 0, "storage", 8, 6, 80);
        storage.setEndpoints(new Parcelable[0]);
        configuration.setInterfaces(new Parcelable[]{storage});
        // The UsbDevice constructor is reached through ReflectionHelpers; the five trailing
        // boolean arguments all reuse this false parameter.
        ClassParameter<Boolean> no = ClassParameter.from(boolean.class, false);
        UsbDevice device = ReflectionHelpers.callConstructor(UsbDevice.class,
                ClassParameter.from(String.class, "/dev/bus/usb/001/002"), ClassParameter.from(int.class, 1),
                ClassParameter.from(int.class, 2), ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "usb"),
                ClassParameter.from(String.class, "drive"), ClassParameter.from(String.class, "1"),
                ClassParameter.from(UsbConfiguration[].class, new UsbConfiguration[]{configuration}),
                ClassParameter.from(IUsbSerialReader.class, new IUsbSerialReader.Default()), no, no, no, no, no);
        // The true argument registers the device with permission already granted, so the app can
        // use it without a prompt.
        shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(device, true);
    }

    /** The focused label as its window draws it: on its own focus background, in a text colour that stands out. */
    private static void assertReadable(TextView label) {
        // Samples the label's horizontal centre 4 px below its top edge, where its background is
        // drawn. The background must be a GradientDrawable, or the cast throws. The text colour
        // must reach a contrast ratio of at least 4.5 against the sampled colour.
        assertTrue(label.isFocused());
        int background = HomeStart.colourAt(label, label.getWidth() / 2, 4);
        assertEquals(((GradientDrawable) label.getBackground()).getColor().getDefaultColor(), background);
        assertTrue(ColorUtils.calculateContrast(label.getCurrentTextColor(), background) >= 4.5);
    }

    /** The first static wallpaper's preview, opened from the static catalogue. */
    private Activity preview() {
        // findViewByPosition(0) needs the first tile to be laid out when the grid is read.
        RecyclerView grid = open("Static").findViewById(R.id.rv);
        return click(grid.getLayoutManager().findViewByPosition(0));
    }

    private Activity open(String category) {
        // Finds the category label by exact text and presses its parent, the focusable item. A
        // missing label throws from text().
        return click((View) text(hub.getWindow().getDecorView(), category).getParent());
    }

    /** OK on view, then the activity it started. */
    private static Activity click(View view) {
        press(view, KeyEvent.KEYCODE_DPAD_CENTER);
        return next();
    }

    /** Builds and shows the activity the program last started, with the intent it sent. */
    private static Activity next() {
        // Consumes the most recent recorded start; the 2000 passed to open lets the new screen
        // load before it is used.
        return HomeStart.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 2000).get();
    }

    /** A key press on view: it takes focus, and its window dispatches the key pre-IME first. */
    private static void press(View view, int keyCode) {
        HomeStart.press(view, keyCode, 800);
    }

    private static TextView text(View root, String text) {
        // Throws instead of returning null, and lists the shown texts, so a failure message tells
        // what was on screen.
        for (View view : views(root)) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
                return (TextView) view;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (View view : views(root)) {
            // isShown also requires every ancestor to be visible, so texts inside hidden branches
            // are left out, although views() collects them all.
            if (view instanceof TextView && view.isShown()) {
                out.add(((TextView) view).getText().toString());
            }
        }
        return out;
    }

    private static List<View> views(View view) {
        // Pre-order list of the view and all its descendants, hidden ones included.
        List<View> out = new ArrayList<>();
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
