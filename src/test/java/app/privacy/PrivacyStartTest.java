/*
 * Drives the privacy flow through Robolectric activities and ContentServer. setUp clears the
 * agreed flag, so every test begins as a first start. It also delays both agreement endpoints by
 * 2000 ms, so a detail screen opens before its text arrives. The overview is built separately from
 * the home activity, so the test hands the overview's result back to home with receiveResult
 * itself. A later startHome then shows whether the choice was stored: a stored agreement means no
 * activity is started.
 */
package app.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.prefs.AppPrefs;
import app.prefs.PrefKeys;

import com.jalmezo.aslauncher.ui.main.MainActivity;
import com.jalmezo.aslauncher.ui.privacy.PrivacyDetailActivity;
import com.jalmezo.aslauncher.ui.privacy.PrivacyOverviewActivity;
import com.mobox.launcher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import start.HomeStart;
import stub.ContentServer;

/**
 * A first start opens the privacy overview over the home page; each agreement opens at once
 * on a slow server and shows its text after, with its OK button on the screen; confirm
 * (RESULT_OK) is remembered, cancel and BACK (RESULT_CANCELED) are not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PrivacyStartTest {

    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = ContentServer.start();
        AppPrefs.getInstance().putBoolean(PrefKeys.PRIVACY_AGREED, false);
        server.setDelay("/v1/protocol/userprocheckver", 2000);
        server.setDelay("/v1/protocol/privacyprocheckver", 2000);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void firstStartShowsAgreementsAndRemembersConfirm() {
        Activity home = startHome();
        // The first request home makes on a first start must be the overview.
        Intent request = shadowOf(home).getNextStartedActivity();
        assertEquals(PrivacyOverviewActivity.class.getName(), request.getComponent().getClassName());
        PrivacyOverviewActivity overview = Robolectric.buildActivity(PrivacyOverviewActivity.class, request).setup().get();

        HomeStart.press(overview.userAgreementText, KeyEvent.KEYCODE_DPAD_CENTER, 0);
        // The user agreement's text contains "personal viewing only" and the service agreement's
        // contains "device model", which tells the two screens apart.
        assertTrue(agreementText(shadowOf(overview).getNextStartedActivity()).contains("personal viewing only"));
        HomeStart.press(overview.serviceAgreementText, KeyEvent.KEYCODE_DPAD_CENTER, 0);
        assertTrue(agreementText(shadowOf(overview).getNextStartedActivity()).contains("device model"));

        HomeStart.press(overview.confirmText, KeyEvent.KEYCODE_DPAD_CENTER, 0);
        assertTrue(overview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(overview).getResultCode());
        // Passing RESULT_OK back to home is what stores PRIVACY_AGREED; the next home start then
        // launches nothing.
        shadowOf(home).receiveResult(request, shadowOf(overview).getResultCode(), null);
        assertTrue(AppPrefs.getInstance().getBoolean(PrefKeys.PRIVACY_AGREED));
        assertNull(shadowOf(startHome()).getNextStartedActivity());
    }

    @Test
    public void cancelOrBackAsksAgain() {
        Activity home = startHome();
        Intent request = shadowOf(home).getNextStartedActivity();
        PrivacyOverviewActivity overview = Robolectric.buildActivity(PrivacyOverviewActivity.class, request).setup().get();
        HomeStart.press(overview.cancelText, KeyEvent.KEYCODE_DPAD_CENTER, 0);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(overview).getResultCode());
        // A cancelled result leaves the flag false, so the next start opens the overview again.
        shadowOf(home).receiveResult(request, Activity.RESULT_CANCELED, null);
        home = startHome();
        request = shadowOf(home).getNextStartedActivity();
        assertEquals(PrivacyOverviewActivity.class.getName(), request.getComponent().getClassName());

        overview = Robolectric.buildActivity(PrivacyOverviewActivity.class, request).setup().get();
        HomeStart.press(overview.confirmText, KeyEvent.KEYCODE_BACK, 0);
        assertTrue(overview.isFinishing());
        // Whatever result BACK leaves is passed on, and the next start still asks, so BACK did not
        // count as agreement.
        shadowOf(home).receiveResult(request, shadowOf(overview).getResultCode(), null);
        Intent again = shadowOf(startHome()).getNextStartedActivity();
        assertEquals(PrivacyOverviewActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void emptyServerBodyShowsTheLocalText() {
        // The endpoint answers 200 with an empty body, and the detail screen falls back to local
        // text that also contains "device model".
        server.setFault("/v1/protocol/privacyprocheckver", 200);
        PrivacyDetailActivity.start(RuntimeEnvironment.getApplication(), 12);
        assertTrue(agreementText(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).contains("device model"));
    }

    private static Activity startHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Opens the agreement the intent names (at once, the server being slow), checks its OK is on
     * the screen and waits for its text.
     */
    private static String agreementText(Intent intent) {
        assertEquals(PrivacyDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(PrivacyDetailActivity.class, intent).setup().get();
        // The text is still empty here because the server holds its answer for 2000 ms.
        assertEquals(0, ((TextView) detail.findViewById(R.id.view_guide_service_agreement_content)).length());
        View ok = detail.findViewById(R.id.view_guide_service_agreement_confirm_tv);
        int[] at = new int[2];
        ok.getLocationInWindow(at);
        // The OK button must be shown and end within the decor view's height; the message gives
        // its top and height if it does not.
        assertTrue(at[1] + " + " + ok.getHeight(), ok.isShown() && at[1] + ok.getHeight() <= detail.getWindow().getDecorView().getHeight());
        TextView content = null;
        // Up to 300 rounds, each running 50 ms of virtual looper time and sleeping 20 ms of real
        // time. That is about six seconds of real waiting, well over the 2000 ms delay.
        for (int i = 0; i < 300 && (content == null || content.length() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
            content = detail.findViewById(R.id.view_guide_service_agreement_content);
        }
        // If no content view was found, String.valueOf yields "null", which the callers' contains
        // checks reject.
        return String.valueOf(content == null ? null : content.getText());
    }
}
