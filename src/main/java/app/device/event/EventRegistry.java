package app.device.event;

import app.stream.StreamHub;

import e.a.f0;

/**
 * Registers three streams in StreamHub under fixed int keys; each getter must use the same key
 * used at registration.
 */
public final class EventRegistry {

    private static final int KEY_FIRST = 34617;
    private static final int KEY_SECOND = 4997;
    private static final int KEY_THIRD = 29573;

    private EventRegistry() {
    }

    /**
     * Call once during setup, before any getter runs.
     */
    public static void registerStreams() {
        StreamHub hub = StreamHub.getInstance();

        hub.register(KEY_FIRST, () -> e.a.z0.a_2.b(EventExecutors.primary));
        hub.register(KEY_SECOND, () -> e.a.z0.a_2.b(EventExecutors.secondary));
        hub.register(KEY_THIRD, e.a.z0.a_2::d);

    }

    public static f0 getFirstStream() {
        return StreamHub.getInstance().get(KEY_FIRST);
    }


    public static f0 getSecondStream() {
        return StreamHub.getInstance().get(KEY_SECOND);
    }

    public static f0 getThirdStream() {
        return StreamHub.getInstance().get(KEY_THIRD);
    }


}
