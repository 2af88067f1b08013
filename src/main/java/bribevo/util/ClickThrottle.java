/*
 * Shared rate limiter: allowAction allows the first call, then only calls made at least millis
 * after the last allowed one.
 */
package bribevo.util;

public class ClickThrottle {

    private long lastTime = 0;

    private ClickThrottle() {}

    public static ClickThrottle getInstance() {
        return Holder.getInstance();
    }

    /**
     * With millis 500, calls at 0, 300 and 600 ms give true, false and true; refused calls do not
     * move lastTime.
     */
    public boolean allowAction(long millis) {
        if (lastTime == 0) {
            lastTime = System.currentTimeMillis();
        } else {
            if (System.currentTimeMillis() - lastTime >= millis) {
                lastTime = System.currentTimeMillis();
            } else {
                return false;
            }
        }

        return true;
    }

    public static class Holder {
        private static ClickThrottle instance = new ClickThrottle();
        private Holder() {}

        public static ClickThrottle getInstance() {
            return instance;
        }
    }
}
