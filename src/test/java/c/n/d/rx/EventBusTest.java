/*
 * Registers a SubscriptionManager for each of two event types on the singleton EventBus and
 * subscribes a ResponseSubscriber only for MountEvent. Events of both types are posted, and the
 * test checks that only the MountEvent arrives, as the same object, and that nothing arrives after
 * unregistering. The bus is shared process-wide, so both managers are unregistered at the end.
 */
package c.n.d.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.event2.MountEvent;
import app.receiver.TimeChangedEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventBusTest {

    @Test
    public void deliversEachEventToItsTypeUntilUnregistered() {
        EventBus bus = EventBus.getInstance();
        List<Object> mounts = new ArrayList<>();
        SubscriptionManager<MountEvent> manager = bus.register(MountEvent.class);
        // ResponseSubscriber is an inner class of the manager, so it is created from that instance
        // with manager.new.
        manager.getSource().subscribe(manager.new ResponseSubscriber<MountEvent>() {
            @Override
            public void handleValue(MountEvent value) {
                mounts.add(value);
            }
        });
        // Registered but never subscribed, so a TimeChangedEvent has a manager of its own and must
        // not reach the MountEvent list.
        SubscriptionManager<TimeChangedEvent> other = bus.register(TimeChangedEvent.class);

        MountEvent mounted = new MountEvent(true);
        bus.post(mounted);
        bus.post(new TimeChangedEvent(true));
        assertEquals(1, mounts.size());
        // Checked right after post, so delivery happens before post returns, and the event arrives
        // as the very object posted.
        assertTrue(mounts.get(0) == mounted);

        bus.unregister(MountEvent.class, manager);
        bus.post(new MountEvent(false));
        assertEquals(1, mounts.size());
        bus.unregister(TimeChangedEvent.class, other);
    }
}
