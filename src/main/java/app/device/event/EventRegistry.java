/*
 * Registers three scheduler factories in StreamHub under fixed integer keys and provides getters
 * that look each one up by the same key. The first two wrap the EventExecutors executors and the
 * third creates a new-thread scheduler. TvApp.setup calls registerStreams.
 */
package app.device.event;

import app.stream.StreamHub;

import io.reactivex.Scheduler;

public final class EventRegistry {

    private static final int KEY_FIRST = 34617;
    private static final int KEY_SECOND = 4997;
    private static final int KEY_THIRD = 29573;

    private EventRegistry() {
    }

    public static void registerStreams() {
        StreamHub hub = StreamHub.getInstance();

        hub.register(KEY_FIRST, () -> io.reactivex.schedulers.Schedulers.from(EventExecutors.primary));
        hub.register(KEY_SECOND, () -> io.reactivex.schedulers.Schedulers.from(EventExecutors.secondary));
        // Schedulers.newThread gives a scheduler whose workers each run on a thread of their own.
        hub.register(KEY_THIRD, io.reactivex.schedulers.Schedulers::newThread);

    }

    public static Scheduler getFirstStream() {
        return StreamHub.getInstance().get(KEY_FIRST);
    }

    /**
     * The stream work goes on when the caller names no other: the first one.
     */
    public static Scheduler getDefaultStream() {
        return getFirstStream();
    }


    public static Scheduler getSecondStream() {
        return StreamHub.getInstance().get(KEY_SECOND);
    }

    public static Scheduler getThirdStream() {
        return StreamHub.getInstance().get(KEY_THIRD);
    }


}
