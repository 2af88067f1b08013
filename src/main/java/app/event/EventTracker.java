/*
 * Static front for a swappable handler; each action goes out with a new, empty params map.
 */
package app.event;

import java.util.HashMap;

/**
 * Tracks user actions by name through the handler the application sets.
 */
public final class EventTracker {

    /**
     * Volatile, so a handler set on one thread is seen by events fired on others. Until then,
     * events go to the no-op default.
     */
    private static volatile NoopEventHandler handler = new NoopEventHandler();

    private EventTracker() {
    }

    public static void setHandler(NoopEventHandler eventHandler) {
        handler = eventHandler;
    }

    public static void onEvent(String eventAction) {
        handler.handle(new HashMap<String, String>(), eventAction);
    }
}
