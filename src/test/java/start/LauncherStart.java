/*
 * Runs the launcher under Robolectric in a landscape TV configuration with native graphics, and
 * prints and renders what appears rather than checking results. setUp starts the content server
 * and installs apps before each run, and tearDown closes the server, so each run has its own
 * server. start launches the home activity, prints a filtered view tree and draws it to a PNG. It
 * then moves focus three tiles to the right with D-pad keys, and prints and draws the screen again
 * with the pager's current page in the title.
 */
package start;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stub.ContentServer;

/**
 * The README's start command (mvn -Pstart test): starts the stand-in content server, lets
 * Robolectric create the application from the manifest, installs a few apps, starts the activity
 * the HOME intent resolves to, prints what the screen shows (view ids and texts) and writes PNGs
 * of the home page and the my-apps page under target/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStart {

    /**
     * Created in setUp and closed in tearDown, so every run gets a new server.
     */
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        // Started before the home activity exists, so the server is already listening when the
        // launcher first starts.
        server = ContentServer.start();
        System.out.println("content server at " + server.getBaseUrl());
        HomeStart.installApps();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void start() throws Exception {
        // Stops with a readable message here rather than with an error somewhere inside startHome.
        assertNotNull("the HOME activity is not in the build yet", HomeStart.homeActivityClass());
        // a remote, no touch screen
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity activity = HomeStart.startHome().get();
        View root = activity.getWindow().getDecorView();
        print(root, "home page");
        snapshot(root, new File("target/start-home.png"));

        // focus on the first tile of the home row, then the key as the device delivers it
        root.findViewById(com.mobox.launcher.R.id.adapter_row_main_fragment_rl).requestFocus();
        // Each press is sent to whatever view holds focus after the previous press. findFocus() is
        // called again every time because focus moves with each key.
        for (int i = 0; i < 3; i++) {
            HomeStart.press(root.findFocus(), KeyEvent.KEYCODE_DPAD_RIGHT, 800);
        }
        // Gives pending page changes and loads time to finish before the tree is printed and
        // drawn.
        HomeStart.settle(1500);
        // The title includes the pager's current item index, so the output shows whether the keys
        // reached another page.
        print(root, "after the right key (page " + ((androidx.viewpager.widget.ViewPager)
                root.findViewById(com.mobox.launcher.R.id.main_view_pager)).getCurrentItem() + ")");
        snapshot(root, new File("target/start-apps.png"));
    }

    private static void print(View root, String title) {
        System.out.println("==== " + title);
        dump(root, 0, root.getResources());
    }

    /**
     * Depth-first walk that returns at any view that is not VISIBLE, so INVISIBLE and GONE
     * branches print nothing, including their children. Each line is indented two spaces per level
     * and shows the simple class name, the id, any text in quotes and a focus marker.
     */
    private static void dump(View view, int depth, Resources res) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // Ids generated at runtime have no resource entry, so getResourceEntryName throws; the
            // raw integer is printed instead.
            try {
                line.append(" #").append(res.getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.isFocused()) {
            line.append(" [focused]");
        }
        // Only views with an id, and TextViews, get a line, which keeps unnamed layout wrappers
        // out. Their children are still visited at depth + 1, so the indentation can jump more
        // than one level between printed lines.
        if (view.getId() != View.NO_ID || view instanceof TextView) {
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, res);
            }
        }
    }

    /**
     * Draws the whole tree into a bitmap the size of the root. The root must already be laid out,
     * because a zero width or height makes createBitmap throw.
     */
    private static void snapshot(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/ when it is missing. The boolean result is ignored, so a failure only
        // shows when the stream is opened.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file.getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }
}
