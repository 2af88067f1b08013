/*
 * Posts a task to the main looper that hands an exception to the default uncaught-exception
 * handler, then checks three things: the handler never returns into the task, the looper still
 * runs later tasks, and a crash log with the message appears on external storage.
 * INSTRUMENTATION_TEST mode runs the main looper on its own thread, so posted tasks run apart from
 * the test thread, and the test waits on a latch and polls the log folder.
 */
package app.runtime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import app.storage.FilePathConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** The crash handlers ASApplication installs, with the main looper on its own thread as on a device. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class CrashHandlingTest {

    @Test
    public void mainThreadExceptionIsLoggedAndTheLoopGoesOn() throws Exception {
        // The log is expected on external storage, so the state is reported as mounted before
        // anything crashes.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The crash folder is the root folder followed by the crash subfolder, both taken from
        // FilePathConfig, under the external storage root.
        File dir = new File(Environment.getExternalStorageDirectory(), FilePathConfig.ROOT.dir + FilePathConfig.APP_CRASH.dir);
        Handler main = new Handler(Looper.getMainLooper());
        AtomicBoolean handlerReturned = new AtomicBoolean();
        // what the end of the main thread's loop does with an exception nothing caught; were the
        // handler to return, the main thread would end
        main.post(() -> {
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), new IllegalStateException("crash test"));
            handlerReturned.set(true);
        });
        // Posted after the crashing task, so it can only run if the looper kept dispatching
        // messages after the exception.
        CountDownLatch alive = new CountDownLatch(1);
        main.post(alive::countDown);
        assertTrue(alive.await(5, TimeUnit.SECONDS));
        // The flag stays false when the handler has not returned into the crashing task, even
        // though the looper went on.
        assertFalse(handlerReturned.get());
        File[] logs = null;
        // Polls up to 100 times with 50 ms sleeps, about 5 s in all; listFiles gives null while
        // the folder doesn't exist yet, which the loop also treats as not done.
        for (int i = 0; i < 100 && (logs == null || logs.length == 0); i++) {
            Thread.sleep(50);
            logs = dir.listFiles();
        }
        // If no file appeared in time, logs is null or empty and this line throws rather than
        // failing an assertion.
        assertTrue(new String(Files.readAllBytes(logs[0].toPath())).contains("crash test"));
    }
}
