/*
 * Callback interface for download lifecycle events, each receiving the task. Progress carries an
 * int, completion the file path, and the error callbacks a message string.
 */
package app.task.listener;

import app.task.model.DownloadTask;

/**
 * @desc 下载回调接口
 */
public interface DownloadListener {

    void onPending(DownloadTask task);

    void onConnected(DownloadTask task, String mimeType);

    void onResumed(DownloadTask task);

    void onStarted(DownloadTask task);

    void onProgress(DownloadTask task, int progress);

    void onPaused(DownloadTask task);

    void onCancelled(DownloadTask task);

    void onComplete(DownloadTask task, String filePath);

    void onError(DownloadTask task, String error);

    void onIoError(DownloadTask task, String error);

    void onStorageError(DownloadTask task);
}
