/*
 * Default target of EventTracker: both the params and the action are dropped here.
 */
package app.event;

import java.util.HashMap;

/**
 * Handler of tracked events that does nothing with them; reporting handlers extend it.
 */
public class NoopEventHandler {

    public void handle(HashMap<String, String> params, String eventAction) {
    }
}
