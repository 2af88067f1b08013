/*
 * Checks the broadcast receivers the application registers, and the boot receiver declared in the
 * manifest. The first test subscribes to four event types on EventBus and sends one broadcast for
 * each. It then polls until every expected event has arrived and the USB path is stored in
 * AppPrefs, and asserts both. The second test checks that ReceiverRegistry.unregister leaves no
 * SignalReceiver registered. The third calls the manifest's boot receiver directly and expects a
 * new boot id.
 */
package app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import app.event2.MountEvent;
import app.prefs.AppPrefs;
import app.report.BootInfo;
import c.n.d.rx.EventBus;
import c.n.d.rx.SubscriptionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.concurrent.ConcurrentHashMap;

/** The receivers ASApplication registers, and the manifest's boot receiver. */
@RunWith(RobolectricTestRunner.class)
public class ReceiverEventsTest {

    /**
     * A thread-safe list, because events and the USB path work may arrive from threads other than
     * the test's.
     */
    private final List<Object> received = new CopyOnWriteArrayList<>();

    /**
     * Keeps each subscription so all of them can be unregistered once the checks are done.
     */
    private final Map<Class<?>, SubscriptionManager<?>> managers = new ConcurrentHashMap<>();

    private void listen(Class<?>... types) {
        for (Class<?> type : types) {
            SubscriptionManager<?> manager = EventBus.getInstance().register(type);
            // Every type feeds the same list; the predicates below pick out each event.
            manager.getSource().subscribe(received::add);
            managers.put(type, manager);
        }
    }

    @Test
    public void broadcastsReachTheirEvents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        listen(BatteryStatusEvent.class, TimeChangedEvent.class, ReceiverManagerEvent.class, MountEvent.class);
        app.sendBroadcast(new Intent("com.dalsaria.battery.STATUS_UPDATE")
                .putExtra("chargeStatus", 1).putExtra("batterystatus", "80"));
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///mnt/usb/sda1")));
        // Each predicate matches one broadcast's event together with its payload: charge status
        // and level, the time flag, the network label, and the mount state.
        List<Predicate<Object>> expected = Arrays.asList(
                e -> e instanceof BatteryStatusEvent && ((BatteryStatusEvent) e).getChargeStatus() == 1
                        && "80".equals(((BatteryStatusEvent) e).getBatterystatus()),
                e -> e instanceof TimeChangedEvent && ((TimeChangedEvent) e).getFlag(),
                e -> e instanceof ReceiverManagerEvent && ReceiverManagerEvent.NET_WORK_TAG.equals(((ReceiverManagerEvent) e).getLabel()),
                e -> e instanceof MountEvent && ((MountEvent) e).isMount());
        // the battery event goes out a second later, the USB path is stored off the main thread
        for (int i = 0; i < 100 && !(expected.stream().allMatch(p -> received.stream().anyMatch(p))
                && "/mnt/usb/sda1".equals(AppPrefs.getInstance().getString("USB_PATH"))); i++) {
            // Each round runs the main-looper work that is due, then sleeps 50 ms of real time; at
            // most 100 rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The subscriptions are dropped before asserting, so none outlive the test.
        managers.forEach(EventBus.getInstance()::unregister);
        for (int i = 0; i < expected.size(); i++) {
            assertTrue("event " + i, received.stream().anyMatch(expected.get(i)));
        }
        assertEquals("/mnt/usb/sda1", AppPrefs.getInstance().getString("USB_PATH"));
    }

    @Test
    public void unregisterDropsEveryReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        ReceiverRegistry.getInstance().unregister(app);
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // No registered receiver may be a SignalReceiver after unregister.
            assertFalse(wrapper.getBroadcastReceiver() instanceof SignalReceiver);
        }
    }

    @Test
    public void bootBroadcastStartsANewBootId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String before = BootInfo.getInstance().getBootId();
        // Lets a second pass, so the boot handled below happens later than the one that set the
        // first id.
        SystemClock.sleep(1000);
        // Robolectric registers no manifest receivers here: deliver to the one the manifest resolves
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // Takes the first receiver the manifest resolves for BOOT_COMPLETED, builds it by
        // reflection through its no-argument constructor and calls onReceive directly.
        ResolveInfo resolved = app.getPackageManager().queryBroadcastReceivers(boot, 0).get(0);
        ((BroadcastReceiver) Class.forName(resolved.activityInfo.name).newInstance()).onReceive(app, boot);
        assertNotEquals(before, BootInfo.getInstance().getBootId());
        assertTrue(BootInfo.getInstance().getBootTime() > 0);
    }
}
