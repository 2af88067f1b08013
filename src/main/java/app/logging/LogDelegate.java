/*
 * Declares the sink that LogFacade forwards to. It has one method per level (debug, error, info,
 * verbose, warn and wtf), each in a plain form and a WithCause form that carries a Throwable. Warn
 * and wtf also have a form that takes only a Throwable.
 */
package app.logging;

public interface LogDelegate {
    void debug(String tag, String msg);

    void debugWithCause(String tag, String msg, Throwable tr);

    void error(String tag, String msg);

    void errorWithCause(String tag, String msg, Throwable tr);

    void info(String tag, String msg);

    void infoWithCause(String tag, String msg, Throwable tr);

    void verbose(String tag, String msg);

    void verboseWithCause(String tag, String msg, Throwable tr);

    void warn(String tag, String msg);

    void warnWithCause(String tag, String msg, Throwable tr);

    void warnThrowable(String tag, Throwable tr);

    void wtf(String tag, String msg);

    void wtfWithCause(String tag, String msg, Throwable tr);

    void wtfThrowable(String tag, Throwable tr);
}
