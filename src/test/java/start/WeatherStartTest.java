/*
 * Runs the launcher's weather screens under Robolectric on a landscape TV configuration, with a
 * local ContentServer running for each test. Each test opens activities through HomeStart, sends
 * remote keys to views, waits for queued work with HomeStart.settle, and then checks on-screen
 * text, list sizes and AppPrefs values. setUp writes the weather preferences before any activity
 * exists, so every screen reads them when it is created. tearDown wipes AppPrefs and closes the
 * server, so no test sees another test's state. An activity that the app starts is caught with
 * nextStarted and then launched explicitly with the caught intent.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPrefs;

import com.jalmezo.aslauncher.ui.base.view.WeatherCardWidget;
import com.jalmezo.aslauncher.ui.config.city.CityConfigActivity;
import com.jalmezo.aslauncher.ui.config.city.adapter.CityConfigItemView;
import com.jalmezo.aslauncher.ui.config.weather.WeatherConfigActivity;
import com.jalmezo.aslauncher.ui.main.weather.WeatherDetailActivity;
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
import org.robolectric.shadows.ShadowToast;


import stub.ContentServer;

/**
 * From the start: the weather card opens the detail screen, the city search sets the manual
 * city, the weather settings change the unit and the city. The saved city is London (manual).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class WeatherStartTest {

    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        // screens the manifest doesn't declare are refused, as on a device
        shadowOf(app()).checkActivities(true);
        server = ContentServer.start();
        // These values are written before any activity is created, so the home and detail screens
        // read this city id on their first load.
        AppPrefs.getInstance().putInt("config_weather_local_auto", 0).putString("city_id", "2643743");
    }

    @After
    public void tearDown() {
        AppPrefs.getInstance().clearAll();
        // In JUnit 4, @After still runs when setUp fails, so server can be null here if
        // ContentServer.start threw.
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void weatherCardOpensTheDetailOfTheSavedCity() {
        Activity home = HomeStart.startHome().get();
        // The card is found by its type with a depth-first walk of the decor view. Robolectric
        // only records the intent that the card starts, so nextStarted checks the target class and
        // start launches it.
        press(find(home.getWindow().getDecorView(), WeatherCardWidget.class), KeyEvent.KEYCODE_DPAD_CENTER);
        Activity detail = start(nextStarted(WeatherDetailActivity.class));
        assertEquals("London,GB", text(detail, R.id.detail_wearher_location_and_time_tv));
        RecyclerView days = detail.findViewById(R.id.daily_wrather_rv);
        // The daily list must hold exactly five entries.
        assertEquals(5, days.getAdapter().getItemCount());
    }

    @Test
    public void choosingASearchedCityChangesTheCityAndRefreshesTheCardAndTheDetail() {
        Activity home = HomeStart.startHome().get();
        // The home and detail screens stay alive while the city screen is open, so the test can
        // check that both refresh in place after the city changes.
        Activity detail = start(new Intent(app(), WeatherDetailActivity.class));
        Activity city = start(new Intent(app(), CityConfigActivity.class));
        ((TextView) city.findViewById(R.id.search_input)).setText("PAR");
        // This gives the typed search time to run and fill the list before the test searches it
        // for a result.
        HomeStart.settle(1500);
        View paris = find(city.findViewById(R.id.rv), TextView.class, "Paris");
        // find matches the TextView that shows "Paris", so the walk climbs its parents to the
        // CityConfigItemView row that takes the key. If no such text exists, find returns null and
        // getParent throws a NullPointerException.
        while (!(paris instanceof CityConfigItemView)) {
            paris = (View) paris.getParent();
        }
        press(paris, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("2988507", AppPrefs.getInstance().getString("city_id"));
        assertTrue(city.isFinishing());
        // The two screens format the same city differently: the detail shows "Paris,FR" and the
        // home card shows "Paris,France".
        assertEquals("Paris,FR", text(detail, R.id.detail_wearher_location_and_time_tv));
        assertEquals("Paris,France", text(home, R.id.location_tv));
    }

    @Test
    public void anEmptySearchShowsNothingAndNoError() {
        Activity city = start(new Intent(app(), CityConfigActivity.class));
        TextView input = city.findViewById(R.id.search_input);
        input.setText("lon");
        HomeStart.settle(1500);
        // The list is checked as visible first, so the GONE check below proves that clearing the
        // text hid it, not that it was never shown.
        assertEquals(View.VISIBLE, city.findViewById(R.id.rv).getVisibility());
        input.setText("");
        HomeStart.settle(1500);
        assertEquals(View.GONE, city.findViewById(R.id.rv).getVisibility());
        // ShadowToast keeps the latest toast shown during the test, so null means no toast
        // appeared at all.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void weatherSettingsChangeTheUnitAndTheCity() {
        Activity detail = start(new Intent(app(), WeatherDetailActivity.class));
        // The reading before the unit change is kept only for comparison; the last assert requires
        // only that the text differs afterwards, not any particular value.
        String celsius = text(detail, R.id.detail_wearher_temp_tv);
        press(detail.findViewById(R.id.weather_detail_setting_view), KeyEvent.KEYCODE_DPAD_CENTER);
        // The settings activity is built from the caught intent so the test holds its controller
        // and can drive the pause, stop and destroy steps itself later on.
        ActivityController<WeatherConfigActivity> host =
                Robolectric.buildActivity(WeatherConfigActivity.class, nextStarted(WeatherConfigActivity.class)).setup();
        WeatherConfigActivity settings = host.get();
        HomeStart.settle(2000);

        HomeStart.click(settings, "key_weather_local_manual", 2000);
        // This only checks that the manual choice started CityConfigActivity and consumes that
        // intent; the city screen is not launched.
        nextStarted(CityConfigActivity.class);
        HomeStart.click(settings, "key_weather_unit", 2000);
        HomeStart.click(settings, "key_weather_unit_1", 2000);
        // Choosing the entry keyed key_weather_unit_1 must store 0, so the key's suffix is not the
        // value that gets saved.
        assertEquals(0, AppPrefs.getInstance().getInt("config_weather_temp_unit"));
        // BACK goes to whichever view has focus, so the unit screen closes and the region entry is
        // reachable again.
        press(settings.getWindow().getDecorView().findFocus(), KeyEvent.KEYCODE_BACK);

        // Each click opens the next level, from country through area and city down to district.
        // The saved city becomes the last name in the list (Camden) and level 1 becomes the first
        // (United Kingdom).
        for (String entry : new String[]{"key_weather_region", "United Kingdom", "England", "London", "Camden"}) {
            HomeStart.click(settings, entry, 2000);
        }
        assertEquals("Camden", AppPrefs.getInstance().getString("city_local"));
        assertEquals("United Kingdom", AppPrefs.getInstance().getString("city_level1_local"));

        // Destroying through the controller plays the full leave-the-settings lifecycle, which is
        // what makes the detail screen reload.
        host.pause().stop().destroy();
        HomeStart.settle(2000);
        // leaving the settings refreshes the detail, now in Fahrenheit
        String fahrenheit = text(detail, R.id.detail_wearher_temp_tv);
        // The message carries both readings, so a failure shows the value that failed to change.
        assertTrue(celsius + " -> " + fahrenheit, !fahrenheit.equals(celsius));
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Activity start(Intent intent) {
        // The controller returned by HomeStart.open is dropped, so activities started this way are
        // never destroyed during the test.
        return HomeStart.open(intent, 2000).get();
    }

    private static Intent nextStarted(Class<?> expected) {
        // getNextStartedActivity removes the intent from the queue, so each call returns the next
        // one. It returns null when nothing was started, and then getComponent throws.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The key as the device delivers it: to the focused view, the pre-IME pass first. */
    private static void press(View view, int keyCode) {
        HomeStart.press(view, keyCode, 2000);
    }


    private static String text(Activity activity, int id) {
        // This throws if the id is missing from the activity or if the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, null);
    }

    /** The first view of the type (with the text, for a TextView) under view. */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // The search visits a view before its children, so a matching parent wins over a matching
        // child. A non-null text casts the view to TextView, so it must only be used when type is
        // a TextView type.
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
