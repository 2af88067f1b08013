package app.runtime;

import android.os.Environment;

import app.storage.FilePathConfig;

import com.jalmezo.aslauncher.application.ASApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A crash handler utility class (singleton class).
 * Collects uncaught errors and saves them to a log file on external storage.
 * <p>
 * Call register() to install it as the default uncaught exception handler.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = CrashHandler.class.getSimpleName();

    private Thread.UncaughtExceptionHandler previousHandler;

    /**
     * Static inner class singleton mode
     * No synchronization locks, but ensures thread safety and ensures lazy loading.
     */
    public static class CrashHandlerHolder {
        // The initialization of a static nested class's static member variables is synchronized during loading.
        private static CrashHandler INSTANCE = new CrashHandler();

        private CrashHandlerHolder() {

        }

        public static CrashHandler getInstance() {
            return INSTANCE;
        }
    }

    private CrashHandler() {
    }

    /**
     * Get the only CrashHandler object.
     */
    public static CrashHandler getInstance() {
        return CrashHandlerHolder.getInstance();
    }

    /**
     * Falls back to the app cache directory when external storage is not mounted; the result
     * always ends with a separator.
     */
    private String getLogDir() {
        String log_dir = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            log_dir = Environment.getExternalStorageDirectory().toString() + File.separator;
        } else {
            log_dir = ASApplication.instance.getCacheDir().getAbsoluteFile() + File.separator;
        }
        return log_dir;
    }

    /**
     * The initialization method used to hand over the system's default exception handler.
     */
    public void register() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * The log is written on the crashing thread before the previous handler runs.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Write the crash log, then pass the exception on to the previous handler.
        writeCrashLog(e);
        // Null when no default handler was installed before register(); the exception is then not
        // passed on.
        if (previousHandler != null)
            previousHandler.uncaughtException(t, e);
    }

    /**
     * Writes the crash log file to external storage.
     */
    private void writeCrashLog(Throwable throwable) {
        StringBuilder sb = new StringBuilder();

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        // printStackTrace already prints the "Caused by" chain, so each cause appears more than
        // once in the log.
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = stringWriter.toString();
        sb.append(result);
        try {
            long timestamp = System.currentTimeMillis();
            // The wall-clock time plus epoch millis keeps names unique, e.g.
            // 2000-01-01-00-00-00-946684800000.log.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
            String time = simpleDateFormat.format(new Date());
            String fileName = time + "-" + timestamp + ".log";

            // When storage is not mounted no file is written, even though getLogDir has a cache
            // fallback.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                String path = getLogDir() + FilePathConfig.ROOT.dir + FilePathConfig.APP_CRASH.dir;//create path

                File dir = new File(path);
                if (!dir.exists()) dir.mkdirs();

                FileOutputStream fos = new FileOutputStream(path + fileName);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
        } catch (Exception ignored) {
        }
    }
}
