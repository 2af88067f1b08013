/*
 * Process-wide holder of the executors that upload tasks run on. Both make daemon threads named
 * report-upload, which do not keep the VM from exiting.
 */
package app.upload.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The report uploads' thread pools: a cached pool for uploads that go out at once, and one thread
 * that keeps cache and batch work in order.
 */
public class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    /**
     * Starts a thread per concurrent task and reuses idle ones, so immediate uploads never queue
     * behind each other.
     */
    private final ExecutorService cachedExecutor = Executors.newCachedThreadPool(ThreadPoolManager::daemon);
    /**
     * One worker runs tasks one at a time in submission order, so a task starts only after the
     * previous one, including its blocking upload, has finished.
     */
    private final ExecutorService singleExecutor = Executors.newSingleThreadExecutor(ThreadPoolManager::daemon);

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public ExecutorService getCachedExecutor() {
        return cachedExecutor;
    }

    public ExecutorService getSingleExecutor() {
        return singleExecutor;
    }

    private static Thread daemon(Runnable r) {
        Thread thread = new Thread(r, "report-upload");
        thread.setDaemon(true);
        return thread;
    }
}
