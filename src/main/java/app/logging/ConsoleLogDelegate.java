/*
 * Prints every log call to standard output as one string of the form [level][tag]message, with no
 * filtering by level. Each level has its own marker: D, E, I, V, W or WTF. The methods that take a
 * Throwable append its stack frames through stackTraceToString, one frame per line.
 */
package app.logging;

public class ConsoleLogDelegate implements LogDelegate {
    /**
     * Joins only the stack frames of tr, each followed by a newline, so a two-frame trace gives
     * "frameA\nframeB\n". The exception's type, message and cause are not included. A null tr
     * returns null, which string concatenation prints as "null".
     */
    private String stackTraceToString(Throwable tr) {
        if (tr == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement stackTraceElement : tr.getStackTrace()) {
            sb.append(stackTraceElement.toString());
            sb.append("\n");
        }
        return sb.toString();
    }

    @Override
    public void debug(String tag, String msg) {
        // For tag "Net" and msg "up" this prints "[D][Net]up", with no space between the closing
        // bracket and the message.
        System.out.println("[D][" + tag + "]" + msg);
    }

    @Override
    public void debugWithCause(String tag, String msg, Throwable tr) {
        // The frames follow a comma and a space, so the first frame shares the message's line and
        // each later frame starts a new line.
        System.out.println("[D][" + tag + "]" + msg + ", " + stackTraceToString(tr));
    }

    @Override
    public void error(String tag, String msg) {
        System.out.println("[E][" + tag + "]" + msg);
    }

    @Override
    public void errorWithCause(String tag, String msg, Throwable tr) {
        System.out.println("[E][" + tag + "]" + msg + ", " + stackTraceToString(tr));
    }

    @Override
    public void info(String tag, String msg) {
        System.out.println("[I][" + tag + "]" + msg);
    }

    @Override
    public void infoWithCause(String tag, String msg, Throwable tr) {
        System.out.println("[I][" + tag + "]" + msg + ", " + stackTraceToString(tr));
    }

    @Override
    public void verbose(String tag, String msg) {
        System.out.println("[V][" + tag + "]" + msg);
    }

    @Override
    public void verboseWithCause(String tag, String msg, Throwable tr) {
        System.out.println("[V][" + tag + "]" + msg + ", " + stackTraceToString(tr));
    }

    @Override
    public void warn(String tag, String msg) {
        System.out.println("[W][" + tag + "]" + msg);
    }

    @Override
    public void warnWithCause(String tag, String msg, Throwable tr) {
        System.out.println("[W][" + tag + "]" + msg + ", " + stackTraceToString(tr));
    }

    @Override
    public void warnThrowable(String tag, Throwable tr) {
        // There is no message here, so the frames follow the bracketed tag directly, for example
        // "[W][Net]frameA".
        System.out.println("[W][" + tag + "]" + stackTraceToString(tr));
    }

    @Override
    public void wtf(String tag, String msg) {
        System.out.println("[WTF][" + tag + "]" + msg);
    }

    @Override
    public void wtfWithCause(String tag, String msg, Throwable tr) {
        System.out.println("[WTF][" + tag + "]" + msg + ", " + stackTraceToString(tr));
    }

    @Override
    public void wtfThrowable(String tag, Throwable tr) {
        System.out.println("[WTF][" + tag + "]" + stackTraceToString(tr));
    }
}
