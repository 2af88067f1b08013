/*
 * Downloads one task's resource over HTTP into a local file, making up to three attempts. run
 * resolves the destination file, then calls doDownload repeatedly until the finished flag is set
 * or tryCount reaches MAX_TRIES. Each attempt picks a source URL by tryCount, may send a Range
 * header, and writes the body either through a memory-mapped region or by seeking in a
 * RandomAccessFile. Progress builds up in the task's totalBytes, and the expected length is kept
 * in downloadedBytes; the resumable and autoRename flags are checked before every chunk and stop
 * the copy. finishDownload applies the final status to the file and saves the task through
 * EntityStore, while both listeners hear progress, errors and the outcome.
 */
package app.download2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.download.constants.DownloadConstants;
import app.database.EntityStore;
import app.download.DownloadConfig;
import app.task.model.DownloadStatus;
import app.task.model.DownloadTask;
import app.sysinfo.Md5Util;
import app.util.UrlHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class DownloadTask2 implements Runnable {

    /**
     * The task record being downloaded; its fields are read and rewritten throughout and saved
     * through EntityStore after every attempt.
     */
    private DownloadTask info;
    private DownloadListener listener;
    /**
     * Optional second listener; every call on it is null-checked, so it may be absent.
     */
    private app.task.listener.DownloadListener statusListener;
    private final Class<? extends DownloadTask> taskClass;
    private String taskId;
    /**
     * Offset used both in the Range header and as the write start; it is recomputed on every
     * attempt.
     */
    private long rangeStart;
    /**
     * When true, the retry loop in run stops; it is set on completion, pause, cancel, and by
     * pauseWithRetry after the last failed attempt.
     */
    private boolean finished = false;
    private File destFile;
    private FileChannel fileChannel;
    private Context context;
    /**
     * Attempt index from 0 to 2. It picks the URL source in doDownload and decides between
     * retrying and pausing; failures and resetFile increment it, and resetProgress or a terminal
     * status resets it to 0.
     */
    private int tryCount;

    /**
     * doDownload's own checks use the literal 2, which is MAX_TRIES - 1, as the last attempt.
     */
    private static final int MAX_TRIES = 3;

    public DownloadTask2(Class<? extends DownloadTask> cls, Context context, DownloadTask info,
                         DownloadListener listener, app.task.listener.DownloadListener statusListener) {
        this.taskClass = cls;
        this.context = context;
        this.info = info;
        this.listener = listener;
        this.statusListener = statusListener;
        taskId = System.currentTimeMillis() + "";
    }

    /**
     * Makes the file readable by everyone but writable only by its owner; the setters' boolean
     * results are ignored.
     */
    private void setFilePermission(String file) {
        File target = new File(file);
        target.setReadable(true, false);
        target.setWritable(true, true);
    }

    private void doDownload() {
        boolean connected = statusListener != null;
        if (connected) {
            info.setStatus(DownloadStatus.connecting);
            statusListener.onPaused(info);
        }
        // Clearing both flags lets the copy loops run, since either flag being set stops them
        // before the next read.
        info.setResumable(false);
        info.setAutoRename(false);
        // Saves the current file path via setUserAgent before connecting, so the stored record
        // points at the file even if the attempt fails.
        if (destFile != null && destFile.exists()) {
            info.setUserAgent(destFile.getAbsolutePath());
        }
        EntityStore.getInstance().save(info);
        HttpURLConnection connection = null;
        BufferedInputStream inputStream = null;
        RandomAccessFile fos = null;
        String downloadUrl;
        try {
            // Resolves the file again if it was deleted, for example by resetFile in an earlier
            // attempt, and saves the new path at once.
            if (destFile == null || !destFile.exists()) {
                destFile = DownloadConfig.getInstance().getDownloadFile(taskClass, info);
                info.setUserAgent(destFile.getAbsolutePath());
                EntityStore.getInstance().save(info);
                logMessage(info, "destFile is not exist, now is create " + destFile);
            }
            // Source per attempt: 0 uses fileName, 1 uses mimeType and 2 uses cookie. An empty
            // field on attempts 1 or 2 leaves connection null, and the fallback below handles it.
            switch (tryCount) {
                case 2:
                    //cookie
                    if (!TextUtils.isEmpty(info.getCookie())) {
                        downloadUrl = UrlHelper.formatUrl(info.getCookie().trim());
                        connection = ((HttpURLConnection) new URL(downloadUrl.trim()).openConnection());
                    } else {
                        downloadUrl = null;
                    }
                    if (DownloadConfig.getInstance().isDebugMode()) {
                        info.getCookie();
                        System.currentTimeMillis();
                    }
                    break;
                case 1:
                    //mime
                    if (!TextUtils.isEmpty(info.getMimeType())) {
                        downloadUrl = UrlHelper.formatUrl(info.getMimeType().trim());
                        connection = (HttpURLConnection) new URL(downloadUrl.trim()).openConnection();
                    } else {
                        downloadUrl = null;
                    }
                    if (DownloadConfig.getInstance().isDebugMode()) {
                        info.getMimeType();
                        System.currentTimeMillis();
                    }
                    break;
                case 0:
                default:
                    //url
                    downloadUrl = UrlHelper.formatUrl(info.getFileName().trim());
                    connection = (HttpURLConnection) new URL(downloadUrl.trim()).openConnection();
                    if (DownloadConfig.getInstance().isDebugMode()) {
                        info.getFileName();
                        System.currentTimeMillis();
                    }
                    break;
            }
            logMessage(info, "downloadurl: " + downloadUrl + "　filePath: " + (destFile != null ? destFile.getAbsolutePath() : info.getFilePath()));
            // Falls back to the fileName URL, so every attempt opens a connection.
            if (connection == null) {
                downloadUrl = UrlHelper.formatUrl(info.getFileName().trim());
                connection = (HttpURLConnection) new URL(downloadUrl.trim()).openConnection();
            }
            // Writes the URL actually used back into the cookie field, which case 2 reads on a
            // later attempt.
            info.setCookie(downloadUrl);
            // A resume offset of totalBytes - 1 is kept only when an expected length exists and
            // the offset lies inside it. With totalBytes 500 and downloadedBytes 1000, rangeStart
            // is 499 and the header is "bytes=499-". With totalBytes 1500, 1499 > 999 gives 0.
            // With totalBytes 0, -1 fails the check and gives 0.
            rangeStart = info.getTotalBytes() - 1;
            if (info.getDownloadedBytes() > 0 && rangeStart >= 0) {
                if (rangeStart > info.getDownloadedBytes() - 1) {
                    rangeStart = 0;
                }
            } else {
                rangeStart = 0;
            }
            // Zero means a full request with no Range header.
            if (rangeStart != 0) {
                connection.setRequestProperty("Range", "bytes=" + rangeStart + "-");
            }
            connection.setDefaultUseCaches(false);
            connection.setUseCaches(false);
            connection.setDoOutput(false);
            connection.setDoInput(true);
            // Redirects are not followed, so a 302 reaches the response-code check itself.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(DownloadConstants.connectTimeout);
            connection.setReadTimeout(DownloadConstants.readTimeout);
            // Identity encoding keeps Content-Length equal to the raw byte count, which is used
            // for the mapping size and the length check.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.connect();
            int responseCode = connection.getResponseCode();
            // getContentLength gives -1 when the length is unknown; the int is widened to long
            // here.
            long streamLength = connection.getContentLength();
            setFilePermission(destFile.getPath());
            if (DownloadConfig.getInstance().isDebugMode()) {
                System.currentTimeMillis();
            }
            // Only 200, 206, or a 302 on the last attempt are accepted. For example, a 404 at
            // tryCount 0 raises it to 1, and run retries with the mimeType source; the same 404 at
            // tryCount 2 pauses the task.
            if (responseCode != 206 && responseCode != 200 && (responseCode != 302 || 2 != tryCount)) {
                logMessage(info, "download connection return responseCode: " + responseCode + " TRY_TIMES: " + tryCount);
                if (tryCount < 2) {
                    finished = false;
                    tryCount++;
                } else {
                    pauseWithRetry();
                }
            } else {
                if (DownloadConfig.getInstance().isDebugMode()) {
                    System.currentTimeMillis();
                    destFile.getAbsolutePath();
                }
                if (responseCode == 302 && 2 == tryCount) {
                    logMessage(info, "responseCode: 302" + " ,still download because of last downloading");
                }
                info.setStatus(DownloadStatus.downloading);
                // On a fresh download, the content length is recorded as the expected size that
                // the file length is later compared against.
                if (info.getDownloadedBytes() == 0 && streamLength >= 0) {
                    info.setDownloadedBytes(streamLength);
                }
                inputStream = new BufferedInputStream(connection.getInputStream());
                fos = new RandomAccessFile(destFile, "rw");
                fileChannel = fos.getChannel();
                // Progress before copying, so that a failed mapping can resume the stream copy at
                // rangeStart plus the bytes already put into the map.
                long writtenBefore = info.getTotalBytes();
                // With an unknown length no region can be mapped, so the body is copied by
                // seeking. Afterwards, if there is still no expected size and no flag was raised,
                // the file length becomes the expected size.
                if (streamLength < 0) {
                    // length unknown, nothing to map
                    writeStream(fos, inputStream, rangeStart);
                    if (info.getDownloadedBytes() <= 0 && !info.isResumable() && !info.isAutoRename()) {
                        info.setDownloadedBytes(destFile.length());
                    }
                } else {
                    try {
                        writeMapped(fileChannel, inputStream, rangeStart, streamLength);
                    } catch (IOException e) {
                        // mapping failed, continue by seeking in the file
                        e.printStackTrace();
                        if (statusListener != null)
                            statusListener.onIoError(info, e.toString());
                        logMessage(info, " NIO map IO Exception " + e.getMessage() + ", e.toString() " + e.toString());
                        // Example: rangeStart 0, totalBytes 0 before and 3072 after a partial
                        // mapped write gives a resume offset of 3072; if map itself threw, the
                        // offset is just rangeStart.
                        writeStream(fos, inputStream, rangeStart + info.getTotalBytes() - writtenBefore);
                    }
                }
                // Verification runs when progress equals the expected size, or when neither stop
                // flag was raised and so the stream ended. A length mismatch on attempts 0 or 1
                // deletes the file and counts an attempt; on attempt 2 the mismatch check is
                // skipped.
                if (info.getTotalBytes().longValue() == info.getDownloadedBytes().longValue() || !info.isResumable() && !info.isAutoRename()) {
                    if (destFile.length() != info.getDownloadedBytes() && (tryCount < 2)) {
                        logMessage(info, "downloading failed: downloading file length is not the same: \n" +
                                "destFileLength: " + destFile.length() + "\n" + "streamLength: " + info.getDownloadedBytes());
                        resetFile(info, destFile);
                    } else if (!TextUtils.isEmpty(info.getUserAgent())) {
                        String md5 = Md5Util.getFileMd5(destFile);
                        if (!md5.equals(info.getUserAgent()) && (tryCount < 2)) {
                            logMessage(info, "downloading failed: md5 is not the same");
                            resetFile(info, destFile);
                        } else {
                            info.setSpeed(100.0F);
                            info.setStatus(DownloadStatus.completed);
                        }
                    } else {
                        logMessage(info, "download success: TRY_TIMES: " + tryCount + " ");
                        info.setSpeed(100.0F);
                        info.setStatus(DownloadStatus.completed);
                    }
                }
            }

            // Outcome: autoRename leads to cancelled, which clears progress and deletes the file;
            // a completed status notifies both listeners. Any other status leaves finished false,
            // so run tries again with the tryCount already advanced.
            if (!info.isResumable() || info.getTotalBytes().equals(info.getDownloadedBytes())) {
                if (info.isAutoRename()) {
                    info.setStatus(DownloadStatus.cancelled);
                    finishDownload(destFile);
                    finished = true;
                    listener.onCancelled();
                } else if (info.getStatus() == DownloadStatus.completed) {
                    logMessage(info, "downloading finish " + " TRY_TIMES: " + tryCount);
                    finishDownload(destFile);
                    finished = true;
                    listener.onCompleted();
                    if (statusListener != null)
                        statusListener.onProgress(info, tryCount);
                }
            } else {
                // Progress fell short and resumable was raised, so the task is paused with the
                // partial file and progress kept.
                info.setStatus(DownloadStatus.paused);
                finishDownload(destFile);
                finished = true;
                listener.onPaused();
            }
        } catch (IOException ex) {
            if (DownloadConfig.getInstance().isDebugMode()) {
                System.currentTimeMillis();
            }
            ex.printStackTrace();
            if (statusListener != null)
                statusListener.onIoError(info, ex.toString());
            logMessage(info, "downloading IO Exception: " + ex.toString());
            // Messages with "space" or "No such file" count as storage failures and discard the
            // partial file. resetFile already increments tryCount, so the increment below can
            // advance one storage error by two attempts.
            if (ex.toString().contains("space") || ex.toString().contains("No such file")) {
                if (statusListener != null)
                    statusListener.onStorageError(info);
                resetFile(info, destFile);
            }
            if (tryCount < 2) {
                finished = false;
                tryCount++;
            } else {
                pauseWithRetry();
            }
        } catch (Exception ex) {
            DownloadConfig.getInstance().isDebugMode();
            if (statusListener != null)
                statusListener.onError(info, ex.toString());
            logMessage(info, "download Exception: " + ex.toString());
            // Other exceptions discard the file and retry through resetFile's increment, or pause
            // on the last attempt.
            if (tryCount < 2) {
                finished = false;
                resetFile(info, destFile);
            } else {
                pauseWithRetry();
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (fileChannel != null) {
                    fileChannel.close();
                }
            } catch (Exception e) {
                // close failures are ignored
            }
            // A terminal status resets the attempt counter to 0.
            if (info != null && (info.getStatus() == DownloadStatus.paused
                    || info.getStatus() == DownloadStatus.cancelled
                    || info.getStatus() == DownloadStatus.completed
                    || info.getStatus() == DownloadStatus.error)) {
                tryCount = 0;
            }
            // Runs for every attempt even after the outcome branches above already called it, so
            // the task is saved, or deleted for error, at the end of each attempt.
            finishDownload(destFile);
        }
    }

    private void pauseWithRetry() {
        // Raising autoRename stops any copy loop; the paused status makes finishDownload save the
        // task rather than delete it, and finished ends the retry loop.
        info.setAutoRename(true);
        info.setStatus(DownloadStatus.paused);
        listener.onPaused();
        finished = true;
    }

    /*
     *  Applies the final status to the file:
     *  cancelled resets the progress and deletes the file,
     *  error removes the stored task and deletes the file,
     *  otherwise the file path is saved.
     */
    private void finishDownload(File destFile) {
        if (this.info.getStatus() == DownloadStatus.cancelled) {
            this.info.setSpeed(0.0F);
            this.info.setTotalBytes(0l);
            this.info.setDownloadedBytes(0l);
            if (destFile.exists()) {
                this.info.setUserAgent("");
                destFile.delete();
            }
        } else if (this.info.getStatus() == DownloadStatus.error) {
            EntityStore.getInstance().deleteEntity(taskClass, info);
            if (destFile.exists()) {
                destFile.delete();
            }
        } else {
            if (destFile.exists())
                this.info.setUserAgent(destFile.getAbsolutePath());
            // Saves for paused, completed and any other status, including downloading after
            // resetFile.
            EntityStore.getInstance().save(this.info);
        }
    }

    /**
     * Discards the partial download and counts a failed attempt. The status goes back to
     * downloading so finishDownload saves instead of deleting, and the cleared progress makes the
     * next attempt request from offset 0.
     */
    private void resetFile(DownloadTask info, File destFile) {
        info.setSpeed(0.0F);
        info.setTotalBytes(0l);
        info.setDownloadedBytes(0l);
        info.setStatus(DownloadStatus.downloading);
        tryCount++;
        if (destFile.exists()) {
            info.setUserAgent("");
            destFile.delete();
        }
    }

    /**
     * Like resetFile but keeps the file and restarts the attempt count; run uses it when no file
     * exists at start.
     */
    private void resetProgress(DownloadTask info) {
        info.setSpeed(0.0F);
        info.setTotalBytes(0l);
        info.setDownloadedBytes(0l);
        info.setStatus(DownloadStatus.downloading);
        tryCount = 0;
    }

    private void logMessage(DownloadTask info, String traceMessage) {
        // Logs at error level with the current progress as a prefix, then forwards the same text
        // through statusListener.onConnected; listener exceptions are caught, so logging cannot
        // abort an attempt.
        Log.e("-----------------traceMessage", info.getTotalBytes() + "  " + traceMessage);
        try {
            if (statusListener != null)
                statusListener.onConnected(info, traceMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 方式1：指定的文件磁盘映射到内存。
     */
    private void writeMapped(FileChannel channel, BufferedInputStream bis, long startPos, long mappedSize) throws IOException {
        if (DownloadConfig.getInstance().isDebugMode()) {
            System.currentTimeMillis();
        }
        // Reads and writes in 3 KB chunks.
        byte[] localBytes = new byte[3 * 1024];
        // Read-write mapping of mappedSize bytes from startPos extends the file to cover the
        // region. A stream longer than mappedSize makes put throw BufferOverflowException, which
        // is not an IOException and reaches doDownload's general handler.
        MappedByteBuffer mbuffer = channel.map(FileChannel.MapMode.READ_WRITE, startPos, mappedSize);
        if (DownloadConfig.getInstance().isDebugMode()) {
            System.currentTimeMillis();
        }
        while (true) {
            // Setting either flag stops the copy before the next read.
            if (info.isAutoRename() || info.isResumable()) {
                break;
            }
            int readLength = bis.read(localBytes, 0, localBytes.length);
            if (-1 == readLength) {
                break;
            }
            mbuffer.put(localBytes, 0, readLength);
            // Each chunk adds to totalBytes, the running progress that the listener receives.
            info.setTotalBytes(info.getTotalBytes() + readLength);
            listener.onProgress(info.getTotalBytes());
        }
    }

    /**
     * 方式2：读取文件流,放入内存，seek到指定RandomAccessFile进行存储。
     */
    private void writeStream(RandomAccessFile raf, BufferedInputStream bis, long offset) throws IOException {
        // If either argument is null, nothing is copied and no error is raised.
        if (raf != null && bis != null) {
            byte[] localBytes = new byte[3 * 1024];
            // Seeking past the end is allowed; writes there extend the file.
            raf.seek(offset);
            while (true) {
                if (info.isAutoRename() || info.isResumable()) {
                    break;
                }
                final int readLength = bis.read(localBytes, 0, localBytes.length);
                if (-1 == readLength) {
                    break;
                }
                raf.write(localBytes, 0, readLength);
                info.setTotalBytes(info.getTotalBytes() + readLength);
                listener.onProgress(info.getTotalBytes());
            }
        }
    }

    @Override
    public void run() {
        // Resolves the file once up front; an existing file's path is stored via setUserAgent.
        destFile = DownloadConfig.getInstance().getDownloadFile(taskClass, info);
        if (destFile.exists()) {
            info.setUserAgent(destFile.getAbsolutePath());
        }
        boolean connected = statusListener != null;
        if (connected) {
            info.setStatus(DownloadStatus.start);
            statusListener.onStarted(info);
        }
        // A missing file means there is no partial data, so progress is cleared and tryCount
        // restarts at 0.
        if (destFile == null || !destFile.exists()) {
            resetProgress(info);
        }

        // Stops when an attempt sets finished or tryCount reaches MAX_TRIES, whichever comes
        // first.
        while (!finished && tryCount < MAX_TRIES) {
            logMessage(info, "download start: \n" + "TRY_TIMES: " + tryCount);
            if (DownloadConfig.getInstance().isDebugMode()) {
                System.currentTimeMillis();
            }
            doDownload();
        }
    }

    /**
     * Callbacks to the owner. onProgress receives the running totalBytes value, and onPaused fires
     * both for a raised resumable flag and for exhausted retries.
     */
    public static interface DownloadListener {
        public void onPaused();

        public void onProgress(long currentBytes);

        public void onCompleted();

        public void onCancelled();
    }

}
