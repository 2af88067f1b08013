/*
 * Installs a global crash handler through CrashHandler.init. Its only active callback logs
 * uncaught exceptions together with the thread; the caught, non-fatal and finish callbacks do
 * nothing.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import c.n.a.l.handler.CrashHandler;
import c.n.a.l.handler.ExceptionHandler;

/**
 * Description:接管系统应用崩溃的异常捕获处理类
 */

public class CrashReporter {

    /**
     * 注册全局异常捕获处理
     */
    public static void initCrashHandler(Context context) {
        CrashHandler.init(context, new ExceptionHandler() {

            @Override
            public void onException(Throwable ex) {
            }

            @Override
            public void onUncaughtException(Thread thread, Throwable ex) {
                // The AndroidRuntime tag makes these entries show up next to the platform's own
                // crash logs.
                Log.e("AndroidRuntime","--->onUncaughtExceptionHappened:" + thread + "<---", ex);
            }

            @Override
            public void onNonFatal(Throwable ex) {
            }

            @Override
            public void onFinish() {
            }

        });
    }

}
