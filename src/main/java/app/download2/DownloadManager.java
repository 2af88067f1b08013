/*
 * Turns download requests into Intents for PhrikeDownloadService, and reads and repairs the stored
 * download records through EntityStore. Each request carries an entity or a list, the entity class
 * and an integer action code under key_download_action. Most requests first pass a shared time
 * throttle and a configuration check. Reading records also resets completed entries whose file is
 * gone or has the wrong size. Listeners are attached through DownloadRegistry, keyed by the entity
 * class.
 */
package app.download2;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.database.EntityStore;
import app.download.DownloadConfig;
import app.exception.DownloadException;
import app.task.listener.DownloadListener;
import app.task.model.DownloadStatus;

import com.ant.phrike.aidl.entity.PhrikeDownloadFileEntity;
import com.ant.phrike.core.PhrikeDownloadService;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class DownloadManager {

    /**
     * Lazily created by getInstance without locking. The constructor is public as well, so other
     * instances can exist alongside it.
     */
    public static DownloadManager instance;

    /**
     * Fixed to PhrikeDownloadFileEntity. It is sent with every request and is the key for
     * DownloadRegistry and the class for EntityStore lookups.
     */
    private Class entityClass = PhrikeDownloadFileEntity.class;
    private EntityObserver observer;
    /**
     * Time of the last accepted throttled request. It is shared by every throttled method, so a
     * start can cause a pause that follows quickly to be dropped.
     */
    private long lastRequestTime;
    /**
     * Taken from DownloadConfig when the instance is built; checkConfig throws while it is null.
     */
    private Context context;
    private String downloadPath;

    /**
     * 已完成的下载若文件缺失或大小不符，删除文件并重置状态为idle
     */
    private void resetMissingFile(PhrikeDownloadFileEntity ent) {
        if (ent == null) return;
        // Only completed entries are checked. An entry stays completed when its file exists with
        // exactly getDownloadedBytes bytes. Example: 2048 downloaded bytes and a 1000-byte file
        // cause a reset.
        if (ent.getStatus().ordinal() == DownloadStatus.completed.ordinal()) {
            File file = new File(ent.getFilePath());
            if (!file.exists() || file.length() != ent.getDownloadedBytes()) {
                // Deletes the file DownloadConfig locates for the URL, rather than the path stored
                // on the entity.
                file = DownloadConfig.getInstance().findDownloadedFile(entityClass, ent.getUrl());
                if (file != null && file.exists()) {
                    file.delete();
                }
                ent.setUserAgent("");
                ent.setTotalBytes(0L);
                ent.setStatus(DownloadStatus.idle);
                // Saved right away, so merely reading records can change them. The downloaded
                // bytes and the file path are left as they were.
                EntityStore.getInstance().save(ent);
            }
        }
    }

    private boolean shouldProceed() {
        long current = System.currentTimeMillis();
        // getBufferSize is used as a window in milliseconds, and a request inside it is dropped
        // with no error. Example: with a window of 500 and an accepted call at 1000, a call at
        // 1300 returns false and one at 1600 passes. A call exactly at the edge is also dropped,
        // because the test is strictly greater.
        if (current - lastRequestTime > DownloadConfig.getInstance().getBufferSize()) {
            lastRequestTime = current;
            return true;
        }
        return false;
    }

    private void checkConfig() {
        if (context == null) {
            throw new DownloadException("you must register downloadConfig first in application");
        }
        if (entityClass == null) {
            throw new DownloadException("you must register your downloadEntity class for this downloadManager");
        }
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public DownloadManager() {
        // DownloadConfig must already hold a context at this point, or checkConfig throws on every
        // later call.
        this.context = DownloadConfig.getInstance().getContext();
    }

    /**
     * 新建一个下载子线程
     *
     * @param ent
     */
    public void start(PhrikeDownloadFileEntity ent) {
        if (!shouldProceed()) {
            return;
        }
        checkConfig();
        // Action 1, with the single entity under key_download_entry. The entity must be
        // Serializable or the cast throws.
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra("key_download_entry", (Serializable) ent);
        intent.putExtra("key_download_action", 1);
        intent.putExtra("key_download_class", entityClass);
        context.startService(intent);
    }

    public void startAll(List<PhrikeDownloadFileEntity> tasks) {
        if (!shouldProceed()) {
            return;
        }
        checkConfig();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        // Action 7, with the whole list under key_download_all_entry. The List implementation
        // itself must be Serializable.
        intent.putExtra("key_download_all_entry", (Serializable) tasks);
        intent.putExtra("key_download_action", 7);
        intent.putExtra("key_download_class", entityClass);
        context.startService(intent);
    }

    public void pause(PhrikeDownloadFileEntity ent) {
        if (!shouldProceed()) {
            return;
        }
        checkConfig();
        // Differs from start only in action code 4.
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra("key_download_entry", (Serializable) ent);
        intent.putExtra("key_download_class", entityClass);
        intent.putExtra("key_download_action", 4);
        context.startService(intent);
    }

    public void pauseAll(List<PhrikeDownloadFileEntity> tasks) {
        if (!shouldProceed()) {
            return;
        }
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        // Action 8, using the same keys as startAll.
        intent.putExtra("key_download_all_entry", (Serializable) tasks);
        intent.putExtra("key_download_action", 8);
        intent.putExtra("key_download_class", entityClass);
        context.startService(intent);

    }

    /**
     * 清空所有已注册的下载项目
     */
    public boolean resetAll() {
        // For each stored record, deletes the located file and then the row, and returns true
        // whenever nothing throws.
        checkConfig();
        // getAllEntities may first save resets for completed records whose file is broken.
        List<PhrikeDownloadFileEntity> entities = getAllEntities();
        if (entities == null) {
            return true;
        }
        File file;
        for (PhrikeDownloadFileEntity entity : entities) {
            int totalBytes = 0;
            entity.setTotalBytes((long) totalBytes);
            entity.setAutoRename(false);
            entity.setResumable(false);
            entity.setUserAgent("");
            file = DownloadConfig.getInstance().findDownloadedFile(entityClass, entity.getUrl());
            if (file != null && file.exists()) {
                file.delete();
            }
            EntityStore.getInstance().deleteEntity(entityClass, entity);
        }
        return true;
    }

    public void retry(@NonNull PhrikeDownloadFileEntity entity) {
        checkConfig();
        // Not throttled, so a retry is sent even right after another request; it uses action code
        // 9.
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra("key_download_entry", (Serializable) entity);
        intent.putExtra("key_download_class", entityClass);
        intent.putExtra("key_download_action", 9);
        context.startService(intent);
    }

    public <T> void retryById(String id) {
        // The lookup includes the missing-file repair. An unknown id sends nothing.
        PhrikeDownloadFileEntity entity = getEntity(id);
        if (entity != null) {
            retry(entity);
        }
    }

    public Context getContext() {
        checkConfig();
        return context;
    }

    public String getDownloadPath() {
        checkConfig();
        return downloadPath;
    }

    public void resume(PhrikeDownloadFileEntity entry) {
        if (!shouldProceed()) {
            return;
        }
        checkConfig();
        // Differs from start only in action code 2.
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra("key_download_entry", (Serializable) entry);
        intent.putExtra("key_download_class", entityClass);
        intent.putExtra("key_download_action", 2);
        context.startService(intent);
    }

    public void resumeById(String id) {
        PhrikeDownloadFileEntity entity = getEntity(id);
        if (entity != null) {
            resume(entity);
        }
    }

    public void stopAll() {
        if (!shouldProceed()) {
            return;
        }
        checkConfig();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        // Action 5 carries no entity, only the class.
        intent.putExtra("key_download_class", entityClass);
        intent.putExtra("key_download_action", 5);
        context.startService(intent);
    }

    /**
     * 获取所有已经在数据库注册的下载项目
     *
     * @return 所有下载项
     */
    public List<PhrikeDownloadFileEntity> getAllEntities() {
        checkConfig();
        // The raw list from EntityStore. Each element is cast to PhrikeDownloadFileEntity, and
        // each completed one is checked for its file.
        List list = EntityStore.getInstance().queryAll(entityClass);
        for (Object o : list) {
            PhrikeDownloadFileEntity entry = (PhrikeDownloadFileEntity) o;
            resetMissingFile(entry);
        }
        return list;
    }

    public PhrikeDownloadFileEntity getEntity(String id) {
        checkConfig();
        // null when no row has this id; resetMissingFile accepts null.
        PhrikeDownloadFileEntity entity = EntityStore.getInstance().findById(PhrikeDownloadFileEntity.class, id);
        resetMissingFile(entity);
        return entity;
    }

    /**
     * 注册应用内下载监听器
     */
    public void register(DownloadListener observer) {
        if (context != null) {
            // Starts the service with no extras before adding the listener under the entity class.
            Intent srv = new Intent(context, PhrikeDownloadService.class);
            context.startService(srv);
            DownloadRegistry.getInstance().register(entityClass, observer);
        } else {
            try {
                throw new DownloadException("you have already registered before");
            } catch (DownloadException e) {
                e.printStackTrace();
            }
        }

    }

    public void cancel(PhrikeDownloadFileEntity ent) {
        if (!shouldProceed()) {
            return;
        }
        checkConfig();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra("key_download_entry", (Serializable) ent);
        intent.putExtra("key_download_class", entityClass);
        // Differs from start only in action code 3.
        intent.putExtra("key_download_action", 3);
        context.startService(intent);
    }

    public void setDownloadPath(String downloadPath) {
        checkConfig();
        this.downloadPath = downloadPath;
    }

    public void unregister() {
        DownloadRegistry.getInstance().unregister(entityClass);
        if (observer != null) {
            DownloadRegistry.getInstance().deleteObserver(observer);
            observer = null;
            // With context cleared, every later checkConfig call on this instance throws.
            context = null;
        }
    }
}
