/*
 * Keeps one shared list of ActivityNotifier listeners and forwards an integer state to each
 * through notifyAllActivities; copy-on-write iteration runs over a snapshot, so a listener may add
 * or remove listeners in the middle of a notification.
 */
package app.receiver;

import app.activity2.ActivityNotifier;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityListenerManager {
    public static ActivityListenerManager instance;
    private List<ActivityNotifier> listeners = new CopyOnWriteArrayList<>();

    public static ActivityListenerManager getInstance() {
        if (instance == null) {
            instance = new ActivityListenerManager();
        }
        return instance;
    }

    public void addListener(ActivityNotifier listener) {
        listeners.add(listener);
    }

    public void notifyAllActivities(int state) {
        for (ActivityNotifier listener : listeners) {
            listener.notifyAllActivity(state);
        }
    }

    public void removeListener(ActivityNotifier listener) {
        // Duplicates are kept: a listener added twice is notified twice and needs two removals.
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

}
