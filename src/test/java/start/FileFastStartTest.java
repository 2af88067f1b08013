package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stub.ContentServer;

/** From the start: the LAN entry of my wallpapers opens the transfer screen; an upload shows in its list and opens in the preview. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class FileFastStartTest {

    private ContentServer server;
    private ActivityController<? extends Activity> lan;

    @Before
    public void setUp() throws Exception {
        server = ContentServer.start();
        View home = HomeStart.startHome().get().getWindow().getDecorView();
        press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        // The title's parent holds the focusable part of the tile, which takes the OK.
        press(((View) text(home, "Wallpaper").getParent()).findViewById(R.id.adapter_row_main_fragment_rl), KeyEvent.KEYCODE_DPAD_CENTER);
        Activity hub = next().get();
        press(hub.findViewById(R.id.customWallpaperTv), KeyEvent.KEYCODE_DPAD_CENTER);
        RecyclerView rows = next().get().findViewById(R.id.rv);
        // findViewByPosition returns a row only after layout, which the settle inside next() gave
        // it.
        press(rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.lan_rl), KeyEvent.KEYCODE_DPAD_CENTER);
        lan = next();
    }

    @After
    public void tearDown() {
        if (lan != null) {
            lan.pause().stop().destroy();
        }
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void anUploadedFileShowsInTheListAndOpensInThePreview() throws Exception {
        Activity screen = lan.get();
        String address = ((TextView) screen.findViewById(R.id.activity_file_fast_address_tv)).getText().toString();
        // The port is whatever follows the last colon of the shown address, so a text ending in
        // :8080 gives 8080.
        int port = Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
        String b = "xB0undary";
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/upload").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        // A single-part multipart body: field file, filename sea.png, content "picture bytes" (13
        // bytes), closed by the boundary followed by --.
        post.getOutputStream().write(("--" + b + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"sea.png\"\r\n"
                + "Content-Type: image/png\r\n\r\npicture bytes\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and blocks until the screen's server answers.
        assertEquals(200, post.getResponseCode());
        RecyclerView list = screen.findViewById(R.id.activity_file_fast_rv);
        // The list is filled on the main looper, so it is settled in 100 ms steps, up to 40 times,
        // until a row exists.
        for (int i = 0; i < 40 && list.getChildCount() == 0; i++) HomeStart.settle(100);

        View item = list.getChildAt(0);
        assertEquals("sea.png", ((TextView) item.findViewById(R.id.adapter_file_fast_info_title_ftv)).getText().toString());
        // 13 is the byte length of the uploaded content. Only its presence in the size text is
        // checked, whatever unit follows it.
        assertTrue(((TextView) item.findViewById(R.id.adapter_file_fast_info_size_ftv)).getText().toString().contains("13"));
        // The open control of the row, not the row itself, takes the OK.
        HomeStart.press(item.findViewById(R.id.adapter_file_fast_open_ftv), KeyEvent.KEYCODE_DPAD_CENTER, 300);
        assertTrue(screen.findViewById(R.id.activity_file_fast_preview_vp).isShown());
    }

    /** Builds and shows the activity the program last started, with the intent it sent. */
    private static ActivityController<? extends Activity> next() {
        return HomeStart.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 1500);
    }

    private static void press(View view, int keyCode) {
        HomeStart.press(view, keyCode, 500);
    }

    /**
     * Depth-first search for a TextView with exactly that text, or null.
     */
    private static TextView text(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
