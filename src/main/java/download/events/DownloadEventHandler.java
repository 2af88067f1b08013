/*
 * Listens to download task callbacks and turns them into EventBus posts, plus an APK install once
 * a task has a file path. Most callbacks cast the task to AppDownloadInfo and so require that
 * type. onProgress installs after a short delay unless the package is the launcher's own, and
 * onResumed throttles its update events through the lastEventTime field.
 */
package download.events;

import android.os.Build;

import androidx.annotation.RequiresApi;

import app.device2.DeviceUtils;
import app.event2.ErrorEvent;
import app.event.cache.AppEntityEvent;
import app.event.cache.AppEntityMessageEvent;
import app.util.ApkInstaller;
import app.ad.data.AppDownloadInfo;
import c.n.d.rx.EventBus;
import app.rx.RequestObserver;
import app.sysinfo.StringUtils;
import app.task.model.DownloadStatus;
import app.task.model.DownloadTask;
import app.task.listener.DownloadListener;

import com.jalmezo.aslauncher.application.ASApplication;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class DownloadEventHandler implements DownloadListener {
    private static final String TAG = "a";

    /**
     * Time of the last event onResumed posted; it starts at 0, so the first call always posts.
     */
    private long lastEventTime;

    @Override
    public void onProgress(final DownloadTask task, final int progress) {
        task.getUrl();
        if (task instanceof AppDownloadInfo) {
            DeviceUtils.getPackageInfo2(((AppDownloadInfo) task).getPackageName());
        }
        // Nothing happens until the task has a file path.
        if (!StringUtils.isEmpty(task.getFilePath())) {
            // Tasks that are not AppDownloadInfo get a null package name, which never equals the
            // app's own, so they take the install branch.
            final String myPackagename = (task instanceof AppDownloadInfo) ? ((AppDownloadInfo) task).getPackageName() : null;

            if (ASApplication.instance.getPackageName().equals(myPackagename)) {
                // The launcher's own package is not installed from here; only an update event is posted.
                EventBus.getInstance()
                        .post(new AppEntityEvent((AppDownloadInfo) task));
            } else {
                // Observable.timer with no scheduler fires on RxJava's computation scheduler, so
                // the install starts about 300 ms later and off the calling thread.
                Observable
                        .timer(300, TimeUnit.MILLISECONDS)
                        .subscribe(new RequestObserver<Long>() {
                            @Override
                            public void onSubscribed(Disposable d) {

                            }

                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                            public void onResult(Long aLong) {
                                if (task instanceof AppDownloadInfo) {
                                    ((AppDownloadInfo) task).getAppName();
                                    ((AppDownloadInfo) task).getPackageName();
                                    ((AppDownloadInfo) task).getUserAgent();
                                }
                                // Installs from the task's file path as it stands when the timer
                                // fires.
                                ApkInstaller.installApk(ASApplication.instance, new File(task.getFilePath()));
                            }
                        });
            }
            getClass().getName();
        }
    }

    @Override
    public void onConnected(DownloadTask task, String type) {
        task.toString();
    }

    @Override
    public void onError(DownloadTask task, String exception) {
        task.toString();
        // The cast requires an AppDownloadInfo task; any other DownloadTask throws
        // ClassCastException before either event is posted.
        EventBus
                .getInstance()
                .post(new AppEntityMessageEvent((AppDownloadInfo) task, "onPhrikeIOException = " + exception));
        EventBus
                .getInstance()
                .post(new ErrorEvent("download_error", "onPhrikeIOException downloadEntry = " + task + " exception = " + exception,
                        ((AppDownloadInfo) task).getPackageName()));
    }

    @Override
    public void onPending(DownloadTask task) {
        // A null task is ignored; any other task gets an AppEntityEvent posted for it.
        if (task == null) {
            return;
        }
        task.toString();
        AppEntityEvent event = new AppEntityEvent(((AppDownloadInfo) task));
        EventBus.getInstance().post(event);
    }

    @Override
    public void onStarted(DownloadTask task) {
        task.toString();
        // Posts an ErrorEvent keyed by the task URL rather than by package name.
        EventBus
                .getInstance()
                .post(new ErrorEvent("download_error", "onPhrikeError = " + task.toString(), task.getUrl()));
    }

    @Override
    public void onComplete(DownloadTask task, String filePath) {
        task.toString();
        // Posts an AppEntityMessageEvent carrying the file path and an ErrorEvent keyed by package
        // name, in the same shape as onError.
        EventBus
                .getInstance()
                .post(new AppEntityMessageEvent((AppDownloadInfo) task, "onPhrikeException = " + filePath));
        EventBus
                .getInstance()
                .post(new ErrorEvent("download_error", "onPhrikeException downloadEntry = " + task + " exception = " + filePath,
                        ((AppDownloadInfo) task).getPackageName()));
    }

    @Override
    public void onPaused(DownloadTask task) {
        task.toString();
    }

    @Override
    public void onCancelled(DownloadTask task) {

        task.getUrl();
        getClass().getName();
        if (task instanceof AppDownloadInfo) {
            ((AppDownloadInfo) task).getAppName();
            ((AppDownloadInfo) task).getPackageName();
            ((AppDownloadInfo) task).getUserAgent();
        }
    }

    @Override
    public void onResumed(DownloadTask task) {
        if (task == null) {
            return;
        }
        task.toString();
        // Drops the event when under 100 ms have passed since the last posted one, the task is
        // still downloading and the byte counts differ. For example, with the last post at 1000
        // and now 1050, a half-finished download is dropped; at 1120, or once downloaded equals
        // total, it posts and lastEventTime moves.
        if (System.currentTimeMillis() - lastEventTime < 100 && !task.getTotalBytes().equals(task.getDownloadedBytes()) && task.getStatus() == DownloadStatus.downloading) {
            return;
        }
        // Updated only when an event is actually posted, so dropped calls do not push the window
        // forward.
        lastEventTime = System.currentTimeMillis();
        AppEntityEvent event = new AppEntityEvent(((AppDownloadInfo) task));
        EventBus.getInstance().post(event);
    }

    @Override
    public void onIoError(DownloadTask task, String error) {
        // I/O errors reuse onError with the given text, so they post the same two events.
        onError(task, error);
    }

    @Override
    public void onStorageError(DownloadTask task) {
        // Storage errors reuse onError with the fixed text storage, so they also post both events.
        onError(task, "storage");
    }
}
