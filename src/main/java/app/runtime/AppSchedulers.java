/*
 * Every getter funnels into mainThread, which fills the volatile field on first use if init was
 * not called earlier.
 */
package app.runtime;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The scheduler results are delivered on: the main thread, where presenters touch their views.
 * Callers ask for it under several names; all return the same scheduler.
 */
public final class AppSchedulers {

    private static volatile Scheduler resultScheduler;

    private AppSchedulers() {
    }

    public static void init() {
        // Can be called before first use to set the field early; calling it again just stores the
        // scheduler again.
        resultScheduler = AndroidSchedulers.mainThread();
    }

    public static Scheduler mainThread() {
        // Two threads may both see null and both run init. Each stores a main-thread scheduler, so
        // callers get one either way.
        if (resultScheduler == null) {
            init();
        }
        return resultScheduler;
    }

    public static Scheduler main() {
        return mainThread();
    }

    public static Scheduler ui() {
        return mainThread();
    }

    public static Scheduler io() {
        return mainThread();
    }

    public static Scheduler applySchedulers() {
        return mainThread();
    }

    public static Scheduler observeScheduler() {
        return mainThread();
    }

    public static Scheduler getObserveScheduler() {
        return mainThread();
    }

    public static Scheduler getResultScheduler() {
        return mainThread();
    }

    public static Scheduler defaultScheduler() {
        return mainThread();
    }

    public static Scheduler scheduler() {
        return mainThread();
    }
}
