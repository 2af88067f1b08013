/*
 * Checks the timed monitor tasks by moving Robolectric's main looper forward in virtual time. It
 * counts two kinds of output: events on EventBus and stat posts that reach ContentServer. Bus
 * events are collected into thread-safe lists through subscriptions that are unregistered once
 * they are no longer needed. Stat posts arrive asynchronously in real time, so awaitPosts polls
 * the server instead of relying on the looper. The second test checks that cached report events
 * are held back and then go out together in a single post when flush is called.
 */
package app.monitor.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import app.device.info.EventAction;
import app.device.info.ReportEvent;
import app.receiver.BatteryStatusEvent;
import app.receiver.ReceiverManagerEvent;
import app.report.BootInfo;
import app.report.EventReporter;
import c.n.d.rx.EventBus;
import c.n.d.rx.SubscriptionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stub.ContentServer;

/** The monitor tasks ASApplication starts, and their reports at the stand-in stat endpoint. */
@RunWith(RobolectricTestRunner.class)
public class MonitorTasksTest {

    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = ContentServer.start();
    }

    @After
    public void stopServer() {
        server.close();
    }

    /**
     * Counts posts whose topic ends with the suffix. A missing topic becomes the string "null" and
     * never matches.
     */
    private long posts(String suffix) {
        return server.getStats().stream().filter(p -> String.valueOf(p.get("topic")).endsWith(suffix)).count();
    }

    /** The posts of the topic once there are at least atLeast and the rest had time to come. */
    private long awaitPosts(String suffix, long atLeast) throws InterruptedException {
        // Polls up to 200 times every 25 ms, about five seconds, and stops early once the count
        // reaches atLeast.
        for (int i = 0; i < 200 && posts(suffix) < atLeast; i++) {
            Thread.sleep(25);
        }
        // The extra 100 ms lets any late post arrive, which lets callers assert an exact count
        // rather than a minimum.
        Thread.sleep(100);
        return posts(suffix);
    }

    @Test
    public void tasksRunOnTheirPeriodsAndReport() throws Exception {
        // The property is set to "1" before the tasks run; the second battery event is expected to
        // carry charge status 1.
        ShadowSystemProperties.override("mid.data.about.dc_charge", "1");
        // Reports a connected Wi-Fi network so code that checks connectivity finds one.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        List<BatteryStatusEvent> battery = new CopyOnWriteArrayList<>();
        List<ReceiverManagerEvent> charge = new CopyOnWriteArrayList<>();
        SubscriptionManager<BatteryStatusEvent> batteryManager = EventBus.getInstance().register(BatteryStatusEvent.class);
        batteryManager.getSource().subscribe(battery::add);
        SubscriptionManager<ReceiverManagerEvent> chargeManager = EventBus.getInstance().register(ReceiverManagerEvent.class);
        // Only events of type 3 are counted as charge events.
        chargeManager.getSource().filter(e -> e.getType() == 3).subscribe(charge::add);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idle();
        // idle runs only work that is due now, which gives one battery event; three more seconds
        // give the second.
        assertEquals(1, battery.size());
        main.idleFor(Duration.ofSeconds(3));
        assertEquals(2, battery.size());
        assertEquals(1, battery.get(1).getChargeStatus());
        EventBus.getInstance().unregister(BatteryStatusEvent.class, batteryManager);
        assertEquals(1, awaitPosts("_boot_detail", 1));
        long performance = awaitPosts("_sys_performance", 1);

        // 3 + 57 seconds brings virtual time to one minute: the second boot_detail post and the
        // first type-3 event.
        main.idleFor(Duration.ofSeconds(57));
        assertEquals(2, awaitPosts("_boot_detail", 2));
        assertEquals(1, charge.size());
        main.idleFor(Duration.ofMinutes(19));
        // After twenty minutes of virtual time in all, 11 type-3 events have arrived.
        assertEquals(11, charge.size());
        EventBus.getInstance().unregister(ReceiverManagerEvent.class, chargeManager);
        assertTrue(awaitPosts("_sys_performance", performance + 1) > performance);
        // At least one post's message carries the current boot id.
        assertTrue(server.getStats().stream().anyMatch(p -> p.get("message").contains(BootInfo.getInstance().getBootId())));
    }

    @Test
    public void cachedEventsGoOutTogetherOnFlush() throws Exception {
        // disableReport keeps each of the three events cached instead of posting it.
        for (int i = 0; i < 3; i++) {
            EventReporter.getInstance().report(ReportEvent.create().putParam("n", "" + i)
                    .setEventSuffix("cached").setAction(EventAction.SHOW).disableReport());
        }
        EventReporter.getInstance().flush();
        // All three go out in one post, and it contains the last event's "n" value, 2.
        assertEquals(1, awaitPosts("_cached", 1));
        Map<String, String> post = server.getStats().stream()
                .filter(p -> String.valueOf(p.get("topic")).endsWith("_cached")).findFirst().get();
        assertTrue(post.get("message"), post.get("message").contains("\"n\":\"2\""));
    }
}
