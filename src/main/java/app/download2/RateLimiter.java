/*
 * Process-wide throttle: tryAcquire grants a permit only when at least 100 ms have passed since
 * the last grant, records the new grant time, and locks so concurrent callers cannot both pass.
 */
package app.download2;

public class RateLimiter {

    private long lastAcquireTime;
    private long interval = 100;
    private static RateLimiter instance;

    private RateLimiter() {
    }

    public static synchronized RateLimiter getInstance() {
        if (instance == null) {
            instance = new RateLimiter();
        }
        return instance;
    }

    public synchronized boolean tryAcquire() {
        long current = System.currentTimeMillis();
        if (current - lastAcquireTime >= interval) {
            lastAcquireTime = current;
            return true;
        }
        return false;
    }
}
