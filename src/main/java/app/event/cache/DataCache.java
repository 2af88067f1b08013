/*
 * Generic contract for a store of DownloadTask subtypes, looked up and removed by string key, with
 * a batch saveAll and whole-store clear, open and close; AppDataCache implements it for
 * AppDownloadInfo.
 */
package app.event.cache;

import app.exception.PayloadException;
import app.task.model.DownloadTask;

import java.util.List;

/**
 * Store of download tasks; every operation throws a PayloadException when it cannot run.
 */
public interface DataCache<T extends DownloadTask> {
    List<T> getAll() throws PayloadException;

    void save(T async) throws PayloadException;

    void add(T async) throws PayloadException;

    void remove(T entity) throws PayloadException;

    void update(T entity) throws PayloadException;

    T getById(String key) throws PayloadException;

    void removeById(String key) throws PayloadException;

    void clear() throws PayloadException;

    void saveAll(List<T> entities) throws PayloadException;

    void close() throws PayloadException;

    void open() throws PayloadException;
}
