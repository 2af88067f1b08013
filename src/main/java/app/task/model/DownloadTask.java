/*
 * Contract for a serializable, cloneable download task. It describes the source URL, naming, local
 * paths, byte counts, speed, status, resume flag, and HTTP details such as cookie, referer and
 * user agent. DownloadConfig.getDownloadFile reads getTargetPath, getUrl and getFileName to pick
 * the local file, and a stored task's getFilePath locates an earlier download. Setters marked
 * RestrictTo LIBRARY_GROUP are for the library's own use.
 */
package app.task.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.io.Serializable;

/**
 * 下载任务描述.
 */
public interface DownloadTask extends Serializable, Cloneable {

    /**
     * The URL also serves as the EntityStore lookup key in findDownloadedFile.
     */
    @NonNull
    public String getUrl();

    @NonNull
    public String getFileName();

    @Nullable
    public String getCustomName();

    public void setCustomName(@Nullable String customName);

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setFileName(@Nullable String fileName);

    /**
     * Although this is annotated NonNull, findDownloadedFile still treats an empty value as having
     * no stored file.
     */
    @NonNull
    String getFilePath();

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    void setTotalBytes(@NonNull Long totalBytes);

    @NonNull
    public Long getTotalBytes();

    @NonNull
    public Long getDownloadedBytes();


    void setDownloadedBytes(@NonNull Long downloadedBytes);

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    void setUrl(@NonNull String url);

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    void setAutoRename(@NonNull Boolean autoRename);

    @NonNull
    Float getSpeed();

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    void setSpeed(@NonNull Float speed);

    @NonNull
    Boolean isAutoRename();

    /**
     * When this is non-null, DownloadConfig tries this exact path before any directory.
     */
    @Nullable
    public String getTargetPath();

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setStatus(@NonNull DownloadStatus status);

    @NonNull
    public DownloadStatus getStatus();

    @NonNull
    public Boolean isResumable();

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setResumable(@NonNull Boolean resumable);

    @Nullable
    public String getCookie();

    public void setCookie(@Nullable String cookie);

    @Nullable
    public String getMimeType();

    public void setMimeType(@Nullable String mimeType);

    @Nullable
    public String getReferer();

    public void setReferer(@Nullable String referer);

    public void setFilePath(@NonNull String filePath);

    @Nullable
    public String getUserAgent();

    public void setUserAgent(@NonNull String userAgent);

    public void setTargetPath(@Nullable String targetPath);

    @Nullable
    String getDownloadPath();

    String getExtraInfo();

    void setUrl2(@Nullable String url2);
}
