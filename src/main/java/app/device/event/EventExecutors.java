/*
 * Two fixed pools, of four and two threads, created when the class loads; every thread is named
 * "event-stream". Extra tasks wait in each pool's unbounded queue.
 */
package app.device.event;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The thread pools behind EventRegistry's first and second streams.
 */
public final class EventExecutors {

    public static final ExecutorService primary = Executors.newFixedThreadPool(4, EventExecutors::daemon);
    public static final ExecutorService secondary = Executors.newFixedThreadPool(2, EventExecutors::daemon);

    private EventExecutors() {
    }

    /**
     * Daemon threads, so an idle pool never keeps the process from ending.
     */
    private static Thread daemon(Runnable r) {
        Thread thread = new Thread(r, "event-stream");
        thread.setDaemon(true);
        return thread;
    }
}
