/*
 * Holds one app download both as a table row and as a DownloadTask, so the same object can be
 * stored and also handed to code that works through that interface. The fields marked @Column hold
 * the stored state. The interface getters and setters have no fields of their own and read and
 * write those same column fields. Several fields back more than one accessor, so a value written
 * through one method can show up through another. The app name, package, version and icon are
 * private fields with their own accessors.
 */
package app.ad.data;

import app.db.annotation.Column;
import app.db.annotation.Table;
import app.task.model.DownloadStatus;
import app.task.model.DownloadTask;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Table
public class AppDownloadInfo implements DownloadTask {

    /**
     * Written by setTotalBytes and returned by getTotalBytes; the nine-argument constructor leaves
     * it at 0.
     */
    @Column
    public long currentLength;
    @Column
    public String downloadFilePath;
    /**
     * Backs getSpeed and setSpeed and starts at 0.
     */
    @Column
    public float downloadProgress;

    /**
     * Primary key of the row; setUrl overwrites it and getUrl returns it, so changing a stored
     * task's URL changes which row it keys to.
     */
    @Column(primaryKey = true)
    public String id;

    @Column()
    public String downloadUrl1;

    @Column()
    public String downloadUrl2;
    @Column()
    public String downloadUrl3;
    /**
     * Set by the constructor and later overwritten by setDownloadedBytes, which getDownloadedBytes
     * reads back.
     */
    @Column
    public long totalLength;
    @Column
    public String md5;
    /**
     * Returned by both getExtraInfo and getCustomName; setCookie also writes here.
     */
    @Column
    public String extraInfo;

    /**
     * Starts as idle, so a newly built task reports idle until setStatus is called.
     */
    @Column
    public DownloadStatus downloadStatus = DownloadStatus.idle;
    public boolean isPaused;
    public boolean isCancelled;

    @Column
    private String packageName;
    @Column
    private String versionName;
    @Column
    private String appName;
    @Column
    private String icon;

    /**
     * Leaves every field at its Java default, except downloadStatus, which starts as idle.
     */
    public AppDownloadInfo() {

    }

    /**
     * Fills the identity, the three sources, the size, the checksum and the app details;
     * currentLength, progress, file path, version and icon keep their defaults until set later.
     */
    public AppDownloadInfo(String appName,String id,String downloadUrl1, String downloadUrl2, String downloadUrl3, long totalLength,
                           String md5, String extraInfo,String packageName) {
        this.appName = appName;
        this.id = id;
        this.downloadUrl1 = downloadUrl1;
        this.downloadUrl2 = downloadUrl2;
        this.downloadUrl3 = downloadUrl3;
        this.totalLength = totalLength;
        this.md5 = md5;
        this.extraInfo = extraInfo;
        this.packageName = packageName;
    }


    @Override
    @NonNull
    public DownloadStatus getStatus() {
        return downloadStatus;
    }

    @Override
    public void setStatus(@NonNull DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    @Override
    @NonNull
    public Boolean isResumable() {
        return this.isPaused;
    }

    @Override
    public void setResumable(@NonNull Boolean cancelled) {
        this.isCancelled = cancelled;
    }

    @Override
    @NonNull
    public Boolean isAutoRename() {
       return this.isCancelled;
    }

    @Override
    public void setAutoRename(@NonNull Boolean paused) {
        this.isPaused= paused;
    }

    @Override
    @NonNull
    public Long getTotalBytes() {
        // Boxes the primitive field into a Long, so this never returns null; a fresh task reports
        // 0.
        return currentLength;
    }

    @Override
    @NonNull
    public Long getDownloadedBytes() {
        return totalLength;
    }

    @Override
    @NonNull
    public String getUrl() {
        return id;
    }

    @Override
    public void setUrl(@NonNull String url) {
        id = url;
    }

    @Nullable
    @Override
    public String getMimeType() {
        return downloadUrl2;
    }
    @Override
    public void setMimeType(@Nullable String mimeType) {
        downloadUrl3 = mimeType;
    }
    @Nullable
    @Override
    public String getTargetPath() {
        return null;
    }
    @Override
    public void setTargetPath(@Nullable String targetPath) {
        downloadUrl2 = targetPath;
    }
    @Nullable
    @Override
    public String getUserAgent() {
        return md5;
    }
    @Override
    public void setUserAgent(@NonNull String userAgent) {
      downloadFilePath = userAgent;
    }
    @Nullable
    @Override
    public String getReferer() {
        return null;
    }

    @Override
    public void setReferer(@Nullable String referer) {
        md5 = referer;
    }

    @Nullable
    @Override
    public String getCookie() {
        return downloadUrl3;
    }
    @Override
    public void setCookie(@NonNull String cookie) {
         extraInfo = cookie;
    }
    @NonNull
    @Override
    public String getFileName() {
        return downloadUrl1;
    }
    @Override
    public void setFileName(@NonNull String fileName) {
        downloadUrl1 = fileName;
    }
    /**
     * getFilePath and getDownloadPath both read downloadFilePath, which setFilePath and
     * setUserAgent both write.
     */
    @NonNull
    @Override
    public String getFilePath() {
        return downloadFilePath;
    }

    @NonNull
    @Override
    public Float getSpeed() {
        return downloadProgress;
    }

    /**
     * The body is empty, so getCustomName keeps returning extraInfo whatever is passed here.
     */
    @Override
    public void setCustomName(@Nullable String customName) {
    }

    @NonNull
    @Override
    public String getCustomName() {
        return extraInfo;
    }

    @Override
    public void setTotalBytes(@NonNull Long totalBytes) {
        currentLength = totalBytes;
    }

    @Override
    public void setDownloadedBytes(@NonNull Long downloadedBytes) {
        totalLength = downloadedBytes;
    }
    @Override
    public void setSpeed(@NonNull Float speed) {
         downloadProgress = speed;
    }


    /**
     * These app accessors have no interface counterpart and each touches only its own field.
     */
    public String getAppName() {
        return appName;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        return "PhrikeAppEntity{" +
                "id='" + id + '\'' +
                ", downloadUrl1='" + downloadUrl1 + '\'' +
                ", downloadUrl2='" + downloadUrl2 + '\'' +
                ", downloadUrl3='" + downloadUrl3 + '\'' +
                ", totalLength=" + totalLength +
                ", currentLength=" + currentLength +
                ", downloadStatus=" + downloadStatus +
                ", downloadProgress=" + downloadProgress +
                ", md5='" + md5 + '\'' +
                ", downloadFilePath='" + downloadFilePath + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                ", isPaused=" + isPaused +
                ", isCancelled=" + isCancelled +
                ", packageName='" + packageName + '\'' +
                ", versionName='" + versionName + '\'' +
                ", appName='" + appName + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }

    @Override
    public void setFilePath(@NonNull String filePath) {
        this.downloadFilePath = filePath;
    }

    /**
     * Returns the same value as getFilePath, but is declared nullable.
     */
    @Nullable
    @Override
    public String getDownloadPath() {
        return downloadFilePath;
    }

    @Override
    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Writes the same field as setTargetPath; getMimeType reads it back.
     */
    @Override
    public void setUrl2(@Nullable String url2) {
        this.downloadUrl2 = url2;
    }
}
