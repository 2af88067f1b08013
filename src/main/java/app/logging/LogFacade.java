/*
 * Static entry point for logging. initialize stores one process-wide LogDelegate, and each level
 * method checks that setup and then forwards its arguments to that delegate. The enabled flag
 * gates every level except error and errorWithCause, which always reach the delegate; logThrowable
 * forwards nothing. A logging call made before initialize throws a RuntimeException, except for
 * gated calls while logging is disabled and for logThrowable.
 */
package app.logging;

public class LogFacade {
    /**
     * Set only by initialize and never reset, so a later initialize call just swaps the delegate.
     */
    private static boolean initialized;
    /**
     * Defaults to true. setEnabled(false) silences every level except error and errorWithCause.
     */
    private static boolean enabled = true;
    private static LogDelegate delegate;

    /**
     * Each forwarding method calls this before touching delegate, so an early call fails with a
     * RuntimeException that names the cause rather than a NullPointerException.
     */
    public static void checkInitialized() {
        if (!initialized) {
            throw new RuntimeException("XLog is not initialized yet!");
        } else {
            if (delegate == null) {
                throw new RuntimeException("XLog logDelegate is null!");
            }
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            checkInitialized();
            delegate.debug(tag, msg);
        }
    }

    public static void debugWithCause(String tag, String msg, Throwable tr) {
        if (enabled) {
            checkInitialized();
            delegate.debugWithCause(tag, msg, tr);
        }
    }

    /**
     * Not gated by enabled: after setEnabled(false), errors are still forwarded and still require
     * initialize.
     */
    public static void error(String tag, String msg) {
        checkInitialized();
        delegate.error(tag, msg);
    }

    public static void errorWithCause(String tag, String msg, Throwable tr) {
        checkInitialized();
        delegate.errorWithCause(tag, msg, tr);
    }

    // Intentionally does nothing.
    public static void logThrowable(String tag, Throwable tr) {
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            checkInitialized();
            delegate.info(tag, msg);
        }
    }

    public static void infoWithCause(String tag, String msg, Throwable tr) {
        if (enabled) {
            checkInitialized();
            delegate.infoWithCause(tag, msg, tr);
        }
    }

    public static void initialize(LogDelegate logDelegate) {
        // A null argument selects AndroidLogDelegate. Calling initialize again replaces the
        // delegate, so the last call wins.
        delegate = logDelegate == null ? new AndroidLogDelegate() : logDelegate;
        initialized = true;
    }

    /**
     * Only flips the gate and does not require initialize. For example, setEnabled(false) followed
     * by debug(...) returns silently even when no delegate has been set.
     */
    public static void setEnabled(boolean enabled) {
        LogFacade.enabled = enabled;
    }

    public static void verbose(String tag, String msg) {
        if (enabled) {
            checkInitialized();
            delegate.verbose(tag, msg);
        }
    }

    public static void verboseWithCause(String tag, String msg, Throwable tr) {
        if (enabled) {
            checkInitialized();
            delegate.verboseWithCause(tag, msg, tr);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            checkInitialized();
            delegate.warn(tag, msg);
        }
    }

    public static void warnWithCause(String tag, String msg, Throwable tr) {
        if (enabled) {
            checkInitialized();
            delegate.warnWithCause(tag, msg, tr);
        }
    }

    public static void warnThrowable(String tag, Throwable tr) {
        if (enabled) {
            checkInitialized();
            delegate.warnThrowable(tag, tr);
        }
    }

    public static void wtf(String tag, String msg) {
        if (enabled) {
            checkInitialized();
            delegate.wtf(tag, msg);
        }
    }

    public static void wtfWithCause(String tag, String msg, Throwable tr) {
        if (enabled) {
            checkInitialized();
            delegate.wtfWithCause(tag, msg, tr);
        }
    }

    public static void wtfThrowable(String tag, Throwable tr) {
        if (enabled) {
            checkInitialized();
            delegate.wtfThrowable(tag, tr);
        }
    }
}
