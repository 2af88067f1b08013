package app.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.jalmezo.aslauncher.ui.html.html.HtmlActivity;

import common.router.base.api.Router;
import lib.navigation.uri.dispatch.RouteModule;
import model.RouteEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/**
 * An in-app page url goes through the scheme://host table to its activity, with the route's
 * declared query params as extras.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageJumperRouteTest {

    @Test
    public void openInnerPageStartsTheRoutedActivity() {
        HashMap<String, Class> params = new HashMap<>();
        // Only names in this map are expected to become extras, which is why the undeclared "x"
        // query param must not arrive.
        params.put("url", String.class);
        RouteEntry entry = new RouteEntry(HtmlActivity.class, params);
        Router.register(new RouteModule() {
            @Override
            public void loadHostRoutes(HashMap<String, RouteEntry> routes) {
                // The key holds only scheme and host, while the opened URL also has the path
                // "/page", so matching is expected on scheme and host alone.
                routes.put("launcher://h5", entry);
            }

            @Override
            public void loadPatternRoutes(HashMap<String, RouteEntry> routes) {
            }
        });
        Application app = RuntimeEnvironment.getApplication();

        PageJumper.openInnerPage(app, "launcher://h5/page?url=http%3A%2F%2Fa.example&x=1");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://a.example", started.getStringExtra("url"));
        assertEquals(null, started.getStringExtra("x"));
        // Masking with the flag checks that NEW_TASK is set whatever other flags are present; the
        // start comes from an Application context, not an Activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
