/*
 * Installs two layers of crash protection. A callback placed on ActivityThread's internal handler
 * runs activity lifecycle messages inside a try, so a failure there finishes only the affected
 * activity and is reported. The default uncaught-exception handler reports every other crash and,
 * for the main thread, restarts Looper.loop for good so the app keeps handling messages. Both
 * paths read the static exceptionHandler and finisher, which only init sets.
 */
package c.n.a.l.handler;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.finish.reflect.ActivityFinisher;
import app.finish.reflect.ActivityFinisherV1;
import app.finish.reflect.ActivityFinisherV2;
import app.finish.reflect.ActivityFinisherV3;
import app.finish.reflect.ActivityFinisherV4;
import app.finish.reflect.ActivityFinisherV5;

import java.lang.reflect.Field;

/**
 * 描述: 崩溃保护. An exception while the main thread launches, resumes, pauses or stops an activity
 * finishes that activity (through the finisher for the running API level) and goes to the
 * handler's onException. Any other uncaught exception goes to onUncaughtException; the thread it
 * ended is gone, but the process lives on, and on the main thread the message loop is resumed.
 */
public final class CrashHandler {

    // ActivityThread.H message codes
    private static final int LAUNCH_ACTIVITY = 100;
    private static final int PAUSE_ACTIVITY = 101;
    private static final int PAUSE_ACTIVITY_FINISHING = 102;
    private static final int STOP_ACTIVITY_SHOW = 103;
    private static final int STOP_ACTIVITY_HIDE = 104;
    private static final int RESUME_ACTIVITY = 107;
    /**
     * From API 28 on, activity lifecycle steps arrive as transactions under EXECUTE_TRANSACTION
     * instead of the separate codes above.
     */
    private static final int EXECUTE_TRANSACTION = 159;

    private static ExceptionHandler exceptionHandler;
    private static ActivityFinisher finisher;
    /**
     * installed keeps the hooks from being placed twice; mainLoopResumed lets the main loop be
     * restarted only once, since resumeMainLoop never returns.
     */
    private static boolean installed;
    private static boolean mainLoopResumed;

    private CrashHandler() {
    }

    /**
     * Installs once per process; a later call only replaces the handler.
     */
    public static synchronized void init(Context context, ExceptionHandler handler) {
        exceptionHandler = handler;
        if (installed) {
            return;
        }
        installed = true;
        // Created before the hook goes live, because the callback uses it on the first failing
        // message.
        finisher = createFinisher();
        hookActivityMessages();
        // Replaces any earlier default handler without chaining to it, so that handler no longer
        // sees crashes.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler::onUncaught);
    }

    private static ActivityFinisher createFinisher() {
        // Newest first: API 30 gets V5, 26-27 V4, 24-25 V3, 21-23 V2, and anything older V1.
        if (Build.VERSION.SDK_INT >= 28) {
            return new ActivityFinisherV5();
        } else if (Build.VERSION.SDK_INT >= 26) {
            return new ActivityFinisherV4();
        } else if (Build.VERSION.SDK_INT >= 24) {
            return new ActivityFinisherV3();
        } else if (Build.VERSION.SDK_INT >= 21) {
            return new ActivityFinisherV2();
        }
        return new ActivityFinisherV1();
    }

    /**
     * Puts a callback in front of the activity thread's handler that runs the activity messages
     * itself, inside a try. Without access to that handler only the uncaught path is installed.
     */
    private static void hookActivityMessages() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = threadClass.getDeclaredMethod("currentActivityThread").invoke(null);
            Field handlerField = threadClass.getDeclaredField("mH");
            // mH and mCallback are private, hence setAccessible. Handler.dispatchMessage asks
            // mCallback first and calls its own handleMessage only when that returns false.
            handlerField.setAccessible(true);
            final Handler handler = (Handler) handlerField.get(activityThread);
            Field callbackField = Handler.class.getDeclaredField("mCallback");
            callbackField.setAccessible(true);
            // A callback that is already there is kept and asked first, so an earlier hook keeps
            // working.
            final Handler.Callback previous = (Handler.Callback) callbackField.get(handler);
            callbackField.set(handler, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (!isActivityMessage(msg.what)) {
                        // Other messages keep their usual route: false lets dispatchMessage fall
                        // through to the handler's own handleMessage.
                        return previous != null && previous.handleMessage(msg);
                    }
                    try {
                        if (previous == null || !previous.handleMessage(msg)) {
                            // Called here rather than left to dispatchMessage, so that the
                            // exception is thrown inside this try.
                            handler.handleMessage(msg);
                        }
                    } catch (Throwable e) {
                        // The activity is finished and the exception reported without rethrowing,
                        // so the main loop carries on.
                        finishActivityOf(msg);
                        exceptionHandler.reportException(e);
                    }
                    // true on both paths marks the message as handled, so dispatchMessage does not
                    // run it a second time.
                    return true;
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static boolean isActivityMessage(int what) {
        switch (what) {
            case LAUNCH_ACTIVITY:
            case PAUSE_ACTIVITY:
            case PAUSE_ACTIVITY_FINISHING:
            case STOP_ACTIVITY_SHOW:
            case STOP_ACTIVITY_HIDE:
            case RESUME_ACTIVITY:
            case EXECUTE_TRANSACTION:
                return true;
            default:
                return false;
        }
    }

    private static void finishActivityOf(Message msg) {
        // Only codes that pass isActivityMessage reach here, so default covers exactly the two
        // STOP codes.
        switch (msg.what) {
            case LAUNCH_ACTIVITY:
            case EXECUTE_TRANSACTION:
                finisher.handleToken(msg);
                break;
            case RESUME_ACTIVITY:
                finisher.handleObj(msg);
                break;
            case PAUSE_ACTIVITY:
            case PAUSE_ACTIVITY_FINISHING:
                finisher.handleArg(msg);
                break;
            default:
                finisher.handleRecord(msg);
                break;
        }
    }

    private static void onUncaught(Thread thread, Throwable e) {
        // Reported first for every thread; a worker thread still ends once this returns.
        exceptionHandler.dispatchUncaught(thread, e);
        // The flag is read and set on the main thread itself, and resumeMainLoop never returns, so
        // later main-thread crashes arrive from inside it and are only reported.
        if (thread == Looper.getMainLooper().getThread() && !mainLoopResumed) {
            mainLoopResumed = true;
            resumeMainLoop();
        }
    }

    /**
     * Runs the main loop again after each exception; every one of them goes through the default
     * handler chain (and so back to onUncaught, which now only reports it).
     */
    private static void resumeMainLoop() {
        while (true) {
            try {
                // loop leaves only by throwing here; the next round goes on with the messages
                // still queued.
                Looper.loop();
            } catch (Throwable e) {
                // Looked up each time, so a handler set after init gets these too. With the
                // handler from init, this reaches onUncaught, which now only reports, because
                // mainLoopResumed is already true.
                Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
                if (handler != null) {
                    handler.uncaughtException(Thread.currentThread(), e);
                }
            }
        }
    }
}
