/*
 * Wraps a DownloadClient bound to AppDownloadInfo behind the DataCache interface, through one
 * shared instance from getInstance. initialize must run first: it sets the context and debug flag
 * on DownloadConfig, registers AppDownloadInfo with EntityStore, builds the client and, if given,
 * registers a listener. Each DataCache method then checks that the client exists, throwing
 * PayloadException if not, and forwards to one client call. The mapping follows the code, not the
 * names: clear pauses all tasks, close deletes all, open restarts active ones, save pauses, update
 * cancels, remove resumes and add starts.
 */
package app.event.cache;

import android.content.Context;

import app.ad.data.AppDownloadInfo;
import app.database.EntityStore;
import app.download.DownloadConfig;
import app.download2.DownloadClient;
import app.download2.DownloadRegistry;
import app.exception.PayloadException;
import app.sysinfo.CollectionUtils;
import app.task.listener.DownloadListener;
import app.task.model.DownloadTask;

import java.util.ArrayList;
import java.util.List;

public class AppDataCache implements DataCache<AppDownloadInfo> {

    /**
     * Holds the single instance, created when this holder class is first initialized, which the
     * first getInstance call triggers; class initialization runs once even across threads.
     */
    public static class SingletonHolder {
        public static AppDataCache instance = new AppDataCache();

        private SingletonHolder() {
        }
    }

    /**
     * Every PayloadException thrown here uses this message, whether the client is missing or an
     * argument is null or empty.
     */
    private final String nullPointerMessage = "_phrike_nullpoint_exception";
    private final String taskNotFoundMessage = "_phrike_task_not_found_exception";
    private final String taskExistsMessage = "_phrike_task_already_exists_exception";
    /**
     * Set only by initialize; until then it is null and each DataCache method throws.
     */
    private DownloadClient cacheManager;


    public static AppDataCache getInstance() {
        return SingletonHolder.instance;
    }


    @Override
    public void clear() throws PayloadException {

        if (this.cacheManager == null) {
            throw new PayloadException(nullPointerMessage);
        }

        this.cacheManager.pauseAll();
    }

    @Override
    public List<AppDownloadInfo> getAll() throws PayloadException {

        if (this.cacheManager == null) {
            throw new PayloadException(nullPointerMessage);
        }

        // The cast is unchecked, so elements are not checked here; a wrong element type shows up
        // as ClassCastException only when an element is read as AppDownloadInfo.
        return (List<AppDownloadInfo>) this.cacheManager.getEntities();
    }

    @Override
    public void open() throws PayloadException {
        if (this.cacheManager == null) {
            throw new PayloadException(nullPointerMessage);
        }

        this.cacheManager.restartActive();
    }

    @Override
    public void close() throws PayloadException {
        if (this.cacheManager == null) {
            throw new PayloadException(nullPointerMessage);
        }

        this.cacheManager.deleteAll();
    }

    @Override
    public void removeById(final String key) throws PayloadException {
        if (this.cacheManager == null) {
            throw new PayloadException(nullPointerMessage);
        }

        this.cacheManager.deleteByKey(key);
    }

    @Override
    public void saveAll(final List<AppDownloadInfo> entities) throws PayloadException {
        // A list that CollectionUtils.isEmpty reports as empty is rejected with the same message
        // as a missing client, so startAll never gets an empty batch.
        if (this.cacheManager == null
                || CollectionUtils.isEmpty(entities)) {
            throw new PayloadException(nullPointerMessage);
        }

        // Collects the entities into one DownloadTask list so the client starts them in a single
        // startAll call; for example, three entities give one three-element batch.
        final List<DownloadTask> taskList = new ArrayList<>();
        CollectionUtils.forEach(entities, entity -> {
            addEntity(taskList, entity);
        });

        this.cacheManager.startAll(taskList);
    }

    /**
     * Needs no cast because AppDownloadInfo is a DownloadTask; it adds the entity as is, with no
     * null check.
     */
    public static void addEntity(List<DownloadTask> taskList, AppDownloadInfo entity) {
        taskList.add(entity);
    }

    @Override
    public void update(final AppDownloadInfo entity) throws PayloadException {
        if (entity == null
                || this.cacheManager == null) {
            throw new PayloadException(nullPointerMessage);
        }

        this.cacheManager.cancel(entity);
    }

    @Override
    public void save(final AppDownloadInfo entity) throws PayloadException {
        if (entity == null
                || this.cacheManager == null) {
            throw new PayloadException(nullPointerMessage);
        }

        this.cacheManager.pause(entity);
    }

    @Override
    public AppDownloadInfo getById(final String key) throws PayloadException {
        if (this.cacheManager == null) {
            throw new PayloadException(nullPointerMessage);
        }

        // A non-null result is cast to AppDownloadInfo, so a different entity type under the key
        // would throw ClassCastException; when the client finds nothing, null is returned.
        final AppDownloadInfo entity = (AppDownloadInfo) this.cacheManager.findEntity(key);
        if (entity == null) {
            return null;
        }

        return entity;
    }

    /**
     * Must run before any DataCache method. Calling it again builds a new DownloadClient that
     * replaces the previous one and repeats the registrations; a null listener only skips the
     * listener registration.
     */
    public void initialize(final Context context, final DownloadListener listener, final boolean isDebug) {
        DownloadConfig.getInstance().setContext(context);
        DownloadConfig.getInstance().setDebugMode(isDebug);

        EntityStore.getInstance().registerEntity(AppDownloadInfo.class);
        this.cacheManager = new DownloadClient(AppDownloadInfo.class);

        if (listener != null) {
            DownloadRegistry.getInstance().register(AppDownloadInfo.class, listener);
        }
    }

    @Override
    public void remove(final AppDownloadInfo entity) throws PayloadException {
        if (entity == null
                || this.cacheManager == null) {
            throw new PayloadException(nullPointerMessage);
        }

        this.cacheManager.resume(entity);
    }

    @Override
    public void add(final AppDownloadInfo entity) throws PayloadException {
        // The checks run client-first here, unlike save, update and remove, but all throw the same
        // exception.
        if (
                this.cacheManager == null
                        || entity == null
        ) {
            throw new PayloadException(nullPointerMessage);
        }

        this.cacheManager.start(entity);
    }
}
