/*
 * Process-wide registry of RxJava schedulers keyed by int. register stores a factory; the first
 * get for that key builds the scheduler and keeps it for every later call until the key is
 * registered again.
 */
package app.stream;

import io.reactivex.Scheduler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Schedulers by int key: each is built by its registered factory on first use, then kept.
 */
public final class StreamHub {

    public interface Factory {
        Scheduler create();
    }

    private static final StreamHub INSTANCE = new StreamHub();

    private final Map<Integer, Factory> factories = new ConcurrentHashMap<>();
    private final Map<Integer, Scheduler> streams = new ConcurrentHashMap<>();

    public static StreamHub getInstance() {
        return INSTANCE;
    }

    public void register(int key, Factory factory) {
        factories.put(key, factory);
        // Drops the cached scheduler so that the next get builds one from the new factory.
        streams.remove(key);
    }

    /**
     * Null for a key never registered.
     */
    public Scheduler get(int key) {
        // Lock-free fast path; the lock is taken only when nothing is cached yet.
        Scheduler scheduler = streams.get(key);
        if (scheduler == null) {
            Factory factory = factories.get(key);
            if (factory == null) {
                return null;
            }
            synchronized (this) {
                // Checked again under the lock, so two threads that miss at the same moment still
                // create only one scheduler.
                scheduler = streams.get(key);
                if (scheduler == null) {
                    scheduler = factory.create();
                    streams.put(key, scheduler);
                }
            }
        }
        return scheduler;
    }
}
