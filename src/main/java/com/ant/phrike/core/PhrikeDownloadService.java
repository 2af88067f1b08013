/*
 * Runs a download queue as an Android service. Each intent names a task class, an action code and
 * either one task or a list, and is dispatched by code. For every task class, the static taskMaps
 * hold one running controller per URL and waitingQueues hold the tasks that wait for a free slot.
 * submitDownload starts a task while the running count is below DownloadConfig's task count and
 * queues it otherwise. Messages posted to the service's Handler land in handleMessage, which drops
 * the task's entry and pulls the next waiting task. Status changes are pushed through
 * DownloadRegistry.notifyEntity, and some are also saved through EntityStore.
 */
package com.ant.phrike.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.download.DownloadConfig;
import app.database.EntityStore;
import app.download2.DownloadRegistry;
import app.task.model.DownloadStatus;
import app.task.model.DownloadTask;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class PhrikeDownloadService extends Service implements Handler.Callback {
    /**
     * These codes are read from the "key_download_action" extra and from Message.what.
     * handleMessage gives some of them another meaning: there ACTION_START cancels the task and
     * ACTION_RESTART pauses it.
     */
    public final static int ACTION_START = 1;
    public final static int ACTION_PAUSE = 2;
    public final static int ACTION_RESTART = 3;
    public final static int ACTION_CANCEL = 4;
    public final static int ACTION_PAUSE_ALL = 5;
    public final static int ACTION_FINISH = 6;


    /**
     * startForeground needs a non-zero id, and this id is reused for the service's one foreground
     * notification.
     */
    private final static int NOTIFICATION_ID = 1;

    public static final String TAG = PhrikeDownloadService.class.getSimpleName();
    /**
     * Handed to every controller that startTask creates; this service is its callback, so its
     * messages end in handleMessage.
     */
    private Handler handler;
    private ExecutorService executor;
    /**
     * Set in onCreate. Android runs onCreate before onStartCommand, so dispatched actions never
     * see it null.
     */
    private DownloadRegistry downloadCache;

    /**
     * Static, so it is shared by every instance of the service: task class, then URL, then running
     * controller. startTask adds entries, removeAndStartNext removes one, and pauseAll clears the
     * whole map. Its size is the running count that submitDownload checks against the limit.
     */
    private static final HashMap<Class, HashMap<String, app.download2.DownloadTaskController>> taskMaps = new HashMap<>();
    /**
     * FIFO per task class. pollNextWaiting takes the head, so waiting tasks start in the order
     * they were queued.
     */
    private static final HashMap<Class, LinkedBlockingQueue<DownloadTask>> waitingQueues = new HashMap<>();


    /**
     * A Handler built with no Looper binds to the Looper of the thread that constructs the
     * service, so handleMessage runs on that thread.
     */
    public PhrikeDownloadService() {
        handler = new Handler(this);
    }


    /**
     * Example with a task count of 2, where A and B are running and X is new: X is neither running
     * nor queued, so it is offered to the queue, marked waiting, saved and notified. A URL that is
     * already running is dropped quietly. Below the limit the task goes to startTask.
     */
    private void submitDownload(Class<? extends DownloadTask> clz, DownloadTask task) {

        // A completed task is only reported again. It never takes a slot or a queue place.
        if (task.getStatus() == DownloadStatus.completed) {
            downloadCache.notifyEntity(clz, task);
            return;
        }
        final HashMap<String, app.download2.DownloadTaskController> taskMap = getTaskMap(clz);
        //if download-task list reach to max, add it to wait-queue-list
        if (taskMap.size() >= DownloadConfig.getInstance().getTaskCount()) {
            // The duplicate-URL check runs only when the limit is reached. Below it, startTask's
            // containsKey check stops a second worker.
            Set<String> keys = taskMap.keySet();
            for (String url : keys) {
                if (url != null && url.equals(task.getUrl())) {
                    if (DownloadConfig.getInstance().isDebugMode()) {
                        String message = TAG + "--------------已经包含该信息了: " + task;
                    }
                    return;
                }
            }
            final LinkedBlockingQueue<DownloadTask> waitingQueue = getWaitingQueue(clz);

            final String url = task.getUrl();
            boolean hasContained = false;
            // A URL that is already queued is not offered again. Its status is corrected to
            // waiting only when it differs, so the queue keeps one entry per URL from this path.
            for (DownloadTask entry1 : waitingQueue) {
                if (url.equals(entry1.getUrl())) {
                    if (task.getStatus() != DownloadStatus.waiting) {
                        task.setStatus(DownloadStatus.waiting);
                        EntityStore.getInstance().save(task);
                        downloadCache.notifyEntity(clz, task);
                    }
                    hasContained = true;
                    break;
                }
            }
            if (!hasContained) {
                if (DownloadConfig.getInstance().isDebugMode()) {
                    String message = TAG + "--------------添加一个下载到等待队列中: " + task;
                }
                // The queue is unbounded, so offer cannot fail here.
                waitingQueue.offer(task);
                task.setStatus(DownloadStatus.waiting);
                EntityStore.getInstance().save(task);
                downloadCache.notifyEntity(clz, task);
            }
            return;
        }

        if (DownloadConfig.getInstance().isDebugMode()) {
            String message = TAG + "--------------开始进行一个下载: " + task;
        }

        startTask(clz, task);
    }

    /**
     * Appends with no duplicate-URL check, unlike submitDownload.
     */
    private void addToWaitingQueue(Class clz, DownloadTask task) {
        final LinkedBlockingQueue<DownloadTask> waitingQueue = getWaitingQueue(clz);
        waitingQueue.add(task);
    }

    /**
     * batch cancel-download
     */
    private void cancelAll(Class<? extends DownloadTask> clz, List<? extends DownloadTask> data) {
        if (data == null) {
            return;
        }
        for (DownloadTask task : data) {
            cancelDownload(clz, task);
        }
    }


    /**
     * The file is deleted first. A running controller gets its delete flag and its entity is
     * marked cancelled, but its taskMaps entry stays until removeAndStartNext. A task that is not
     * running is taken out of the waiting queue. Either way the given task is reset to cancelled
     * with zero byte counts, then notified and persisted.
     */
    private void cancelDownload(Class<? extends DownloadTask> clz, DownloadTask task) {
        String url = task.getUrl();
        deleteFile(clz, url);
        app.download2.DownloadTaskController downloadTask = getTaskMap(clz).get(url);

        if (downloadTask != null) {
            downloadTask.setDeleteFlag();
            if (downloadTask.getEntity() != null) {
                downloadTask.getEntity().setStatus(DownloadStatus.cancelled);
            }
        } else {
            boolean removed = removeFromWaitingQueue(clz, task);
            if (DownloadConfig.getInstance().isDebugMode()) {
                final String info = "cancelDownload:waiting:" + removed + ":" + task;
            }
        }
        task.setStatus(DownloadStatus.cancelled);
        task.setTotalBytes(0L);
        task.setDownloadedBytes(0L);
        downloadCache.notifyEntity(clz, task);
        downloadCache.persistEntity(clz, task);

    }

    /**
     * The running entry is removed before the next task is polled, so the count has already
     * dropped when submitDownload runs. Example with a limit of 2, running {A, B} and queue [C]:
     * when A ends, the map becomes {B}, C is polled, 1 < 2, and C starts.
     */
    private void removeAndStartNext(Class<? extends DownloadTask> clz, DownloadTask task) {
        final app.download2.DownloadTaskController runningTask = getTaskMap(clz).remove(task.getUrl());
        final boolean found = removeFromWaitingQueue(clz, task);
        if (runningTask != null) {
            runningTask.setDeleteFlag();
        }
        DownloadTask next = pollNextWaiting(clz);
        if (next != null) {
            submitDownload(clz, next);
        }
    }

    /**
     * Same removal as cancelDownload, but the task's status and byte counts are left alone. The
     * URL is posted to the registry after the file is deleted.
     */
    private void deleteDownload(Class<? extends DownloadTask> clz, DownloadTask task) {
        String url = task.getUrl();
        app.download2.DownloadTaskController downloadTask = getTaskMap(clz).get(url);
        if (downloadTask != null) {
            downloadTask.setDeleteFlag();
        } else {
            removeFromWaitingQueue(clz, task);
        }
        deleteFile(clz, url);
        DownloadRegistry.getInstance().postMessage(clz, task.getUrl());
    }

    /**
     * A null result or a file that is not there is ignored.
     */
    private void deleteFile(Class<? extends DownloadTask> clz, String url) {
        final File file = DownloadConfig.getInstance().findDownloadedFile(clz, url);
        if (file != null && file.exists()) {
            file.delete();
        }
    }


    /**
     * Unknown codes fall to default and do nothing. This includes -1, the value when the action
     * extra is missing. ACTION_PAUSE_ALL ignores the task.
     */
    private void handleAction(Class<? extends DownloadTask> clz, int action, final DownloadTask task) {
        switch (action) {
            case ACTION_START:
                submitDownload(clz, task);
                break;
            case ACTION_PAUSE:
                pauseDownload(clz, task);
                break;
            case ACTION_RESTART:
                restartDownload(clz, task);
                break;
            case ACTION_CANCEL:
                cancelDownload(clz, task);
                break;
            case ACTION_PAUSE_ALL:
                pauseAll(clz);
                break;
            case 9:
                deleteDownload(clz, task);
                break;
            default:
                return;
        }
    }

    /**
     * Only codes 7 and 8 act on a list.
     */
    private void handleBatchAction(Class<? extends DownloadTask> clz, int action, final List<DownloadTask> data) {
        switch (action) {
            case 7:
                startAll(clz, data);
                break;
            case 8:
                cancelAll(clz, data);
                break;
            default:
                return;
        }
    }


    /**
     * Created on first use, so callers never receive null. The same holds for getTaskMap.
     */
    private
    @NonNull
    LinkedBlockingQueue<DownloadTask> getWaitingQueue(Class<? extends DownloadTask> clz) {
        LinkedBlockingQueue<DownloadTask> rtn = waitingQueues.get(clz);
        if (rtn == null) {
            rtn = new LinkedBlockingQueue<>();
            waitingQueues.put(clz, rtn);
        }
        return rtn;
    }

    private
    @NonNull
    HashMap<String, app.download2.DownloadTaskController> getTaskMap(Class<? extends DownloadTask> clz) {
        HashMap<String, app.download2.DownloadTaskController> rtn = taskMaps.get(clz);
        if (rtn == null) {
            rtn = new HashMap<>();
            taskMaps.put(clz, rtn);
        }
        return rtn;
    }


    /**
     * Every waiting task is polled and marked paused. Each running controller then gets
     * setDownloading, and the map is cleared, so no slot stays taken for this class.
     */
    private void pauseAll(Class<? extends DownloadTask> clz) {

        //quary from waitingqueue ----->wait list
        final LinkedBlockingQueue<DownloadTask> waitingQueue = getWaitingQueue(clz);
        while (waitingQueue.iterator().hasNext()) {
            DownloadTask task = waitingQueue.poll();
            task.setStatus(DownloadStatus.paused);//mark assign to paused from waiting-status
            downloadCache.notifyEntity(clz, task);
        }
        //pause the started ------>started list
        final HashMap<String, app.download2.DownloadTaskController> taskMap = getTaskMap(clz);
        for (Map.Entry<String, app.download2.DownloadTaskController> entry : taskMap.entrySet()) {
            app.download2.DownloadTaskController downloadTask = entry.getValue();
            downloadTask.setDownloading();
        }
        taskMap.clear();

    }

    /**
     * A running controller gets setDownloading and keeps its map entry. A task that is not running
     * and not completed loses its first queued entry with the same URL, then is marked paused,
     * saved and notified. A completed task is only notified again.
     */
    private void pauseDownload(Class<? extends DownloadTask> clz, DownloadTask task) {
        final HashMap<String, app.download2.DownloadTaskController> taskMap = getTaskMap(clz);
        String url = task.getUrl();
        app.download2.DownloadTaskController downloadTask = taskMap.get(url);
        if (downloadTask != null) {
            downloadTask.setDownloading();
        } else {
            if (task.getStatus() != DownloadStatus.completed) {
                final LinkedBlockingQueue<DownloadTask> waitingQueue = getWaitingQueue(clz);
                final Iterator<DownloadTask> iterator = waitingQueue.iterator();
                while (iterator.hasNext()) {
                    DownloadTask entity = iterator.next();
                    if (url.equals(entity.getUrl())) {
                        iterator.remove();
                        break;
                    }
                }
                task.setStatus(DownloadStatus.paused);
                EntityStore.getInstance().save(task);
                downloadCache.notifyEntity(clz, task);
                return;
            } else {
                task.setStatus(DownloadStatus.completed);
            }
            downloadCache.notifyEntity(clz, task);
        }
    }


    /**
     * pull nextTask from waitingQueue
     *
     * @return nextTask
     */
    private DownloadTask pollNextWaiting(Class clz) {
        final LinkedBlockingQueue<DownloadTask> waitingQueue = getWaitingQueue(clz);
        return waitingQueue.poll();
    }


    /**
     * Removes only the first entry with a matching URL and reports whether one was found. Every
     * queued task must have a non-null URL.
     */
    private boolean removeFromWaitingQueue(Class clz, DownloadTask task) {
        final LinkedBlockingQueue<DownloadTask> waitingQueue = getWaitingQueue(clz);
        final Iterator<DownloadTask> iterator1 = waitingQueue.iterator();
        while (iterator1.hasNext()) {
            DownloadTask info1 = iterator1.next();
            if (info1.getUrl().equals(task.getUrl())) {
                iterator1.remove();
                return true;
            }
        }
        return false;
    }


    /**
     * A restart is a plain submit, so a URL that is already running gets no second controller.
     */
    private void restartDownload(Class<? extends DownloadTask> clz, DownloadTask task) {
        submitDownload(clz, task);
    }


    private void startAll(Class<? extends DownloadTask> clz, List<DownloadTask> data) {
        if (data == null) {
            return;
        }
        for (DownloadTask task : data) {
            submitDownload(clz, task);
        }
    }


    /**
     * One string resource serves as the channel id, the channel name, the title and the text. The
     * channel must exist before the builder refers to its id. If no NotificationManager is
     * returned, startForeground is skipped.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startForegroundNotification() {
        this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        int channelName = app.R.string.download_notification;
        NotificationChannel channel = new NotificationChannel(getString(channelName), getString(channelName), NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager notificationManager1 = this.notificationManager;
        if (notificationManager1 != null) {
            notificationManager1.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), getString(channelName))
                    .setContentTitle(getString(channelName))
                    .setContentText(getString(channelName)).build();
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    private NotificationManager notificationManager;

    /**
     * Synchronized on the service. The controller is started before it is put in the map, keyed by
     * the task's URL.
     */
    private synchronized void startTask(Class<? extends DownloadTask> clz, DownloadTask task) {
        final HashMap<String, app.download2.DownloadTaskController> taskMap = getTaskMap(clz);
        // only one running worker per url
        if (task != null && !taskMap.containsKey(task.getUrl())) {
            app.download2.DownloadTaskController downloadTask = new app.download2.DownloadTaskController(clz, task, handler, executor, this, downloadCache.getListener(clz));
            downloadTask.startOrResume();
            taskMap.put(task.getUrl(), downloadTask);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // NotificationChannel and this Notification.Builder constructor need API 26, hence the
        // guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundNotification();
        }
        // One thread per configured task slot, so up to getTaskCount() workers run at once.
        executor = Executors.newFixedThreadPool(Math.max(1, DownloadConfig.getInstance().getTaskCount()));
        downloadCache = DownloadRegistry.getInstance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Runs for every intent that is not null, even a list-only one. In that case the entity is
        // null and action 7 or 8 hits handleAction's default.
        if (intent != null) {
            final DownloadTask entity = (DownloadTask) intent.getSerializableExtra("key_download_entry");
            final Class clz = (Class) intent.getSerializableExtra("key_download_class");
            handleAction(clz, intent.getIntExtra("key_download_action", -1), entity);
        }
        if (intent != null) {
            // Both blocks read the same action extra. The list path runs only for a list that is
            // not empty.
            List<DownloadTask> data = (List<DownloadTask>) intent.getSerializableExtra("key_download_all_entry");
            final int action = intent.getIntExtra("key_download_action", -1);
            final Class clz = (Class) intent.getSerializableExtra("key_download_class");
            if (data != null && data.size() > 0) {
                handleBatchAction(clz, action, data);
            }
        }
        // With START_STICKY the system may restart the service with a null intent, and both null
        // checks cover that.
        return Service.START_STICKY;
    }

    /**
     * The task comes from msg.obj and its class from the data bundle. Each of the four handled
     * codes ends in removeAndStartNext to free the slot. ACTION_PAUSE notifies only while the task
     * is still downloading. Returning false lets Handler's own handleMessage run, which does
     * nothing by default.
     */
    @Override
    public boolean handleMessage(Message msg) {
        DownloadTask task = (DownloadTask) msg.obj;
        final Class clz = (Class) msg.getData().getSerializable("key_download_class");
        switch (msg.what) {
            case ACTION_START: {
                cancelDownload(clz, task);
                removeAndStartNext(clz, task);
                break;
            }
            case ACTION_FINISH:
            case ACTION_CANCEL: {
                removeAndStartNext(clz, task);
                break;
            }
            case ACTION_RESTART: {
                pauseDownload(clz, task);
                removeAndStartNext(clz, task);
                break;
            }
        }
        if (msg.what == ACTION_PAUSE) {
            DownloadStatus currentStatus = task.getStatus();
            if (currentStatus != DownloadStatus.downloading) {
                return false;
            }
        }
        // Runs after removeAndStartNext, so the next task may already have started before this
        // one's status is reported.
        downloadCache.notifyEntity(clz, task);
        return false;
    }
}
