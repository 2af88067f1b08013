/*
 * Holds one downloadable file record: a key, title, icon, version data, package name, three URL
 * fields, counters, status and flags. The fields carry @Column annotations, and the class serves
 * as a DownloadTask through getter and setter pairs that map onto those fields. It also
 * round-trips through an Android Parcel in a fixed field order. Equality and hashing use only the
 * id, so the id must be set before an instance goes into a hashed collection. Counters and flags
 * are primitives, so their getters cannot return null, but String and status fields can.
 */
package com.ant.phrike.aidl.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.db.annotation.Column;
import app.task.model.DownloadStatus;
import app.task.model.DownloadTask;

import java.io.Serializable;

public class PhrikeDownloadFileEntity implements Serializable, Cloneable, DownloadTask, Parcelable {

    @Column(primaryKey = true)
    public String id;

    @Column
    public String title;
    @Column
    public String icon;
    @Column
    public String versionName;
    @Column
    public String versionCode;
    /*下载的地址*/
    @Column
    public String url1;
    @Column
    public String url2;
    @Column
    public String url3;
    @Column
    public String tempUrl;
    /**
     * Primitive fields start at zero or false; currentLength is the field behind getTotalBytes and
     * setTotalBytes.
     */
    @Column
    public long currentLength = 0;
    @Column
    public long totalLength = 0;
    @Column
    public int streamLength;

    /**
     * Starts as idle, but the Parcel constructor can set it to null, and getStatus returns the
     * field unchanged.
     */
    @Column
    public DownloadStatus status = DownloadStatus.idle;

    @Column
    public double progress;
    @Column
    public String packName;
    @Column
    public boolean isPaused;
    @Column
    public boolean isCancelled;
    @Column
    public String md5v;
    @Column
    public int tryTimes;
    @Column
    public String filePath;
    @Column
    public String extraInfo;

    /**
     * Must mirror writeToParcel field for field. Strings are read with readString, numbers with
     * typed reads, and the two booleans as single bytes.
     */
    public PhrikeDownloadFileEntity(Parcel in) {
        id = in.readString();
        title = in.readString();
        icon = in.readString();
        versionName = in.readString();
        versionCode = in.readString();
        url1 = in.readString();
        url2 = in.readString();
        url3 = in.readString();
        tempUrl = in.readString();
        currentLength = in.readLong();
        totalLength = in.readLong();
        streamLength = in.readInt();
        // -1 marks a null status
        int tmpStatus = in.readInt();
        // Decodes by index into DownloadStatus.values(), so stored ordinals depend on the enum's
        // declaration order.
        status = tmpStatus == -1 ? null : DownloadStatus.values()[tmpStatus];
        progress = in.readDouble();
        packName = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        isPaused = in.readByte() != 0;
        isCancelled = in.readByte() != 0;
        md5v = in.readString();
        tryTimes = in.readInt();
        filePath = in.readString();
        extraInfo = in.readString();
    }

    public static final Creator<PhrikeDownloadFileEntity> CREATOR = new Creator<PhrikeDownloadFileEntity>() {
        @Override
        public PhrikeDownloadFileEntity createFromParcel(Parcel in) {
            return new PhrikeDownloadFileEntity(in);
        }

        @Override
        public PhrikeDownloadFileEntity[] newArray(int size) {
            return new PhrikeDownloadFileEntity[size];
        }
    };

    public PhrikeDownloadFileEntity() {
    }

    /**
     * Clears only progress state: currentLength, progress and both flags. filePath becomes an
     * empty string rather than null. totalLength, status, tryTimes, URLs and metadata are left as
     * they were.
     */
    public void reset() {

        currentLength = 0;
        progress = 0;
        isPaused = false;
        isCancelled = false;
        filePath = "";

    }

    /**
     * The int totalLength is widened to long. Fields not passed in keep their defaults: status
     * idle, counters zero and flags false.
     */
    public PhrikeDownloadFileEntity(String id, String url1, String packName, String md5v,
            int totalLength, String url2, String url3, String title, String icon, String versionName,
            String versionCode) {

        this.url1 = url1;
        this.id = id;
        this.packName = packName;
        this.totalLength = totalLength;
        this.url2 = url2;
        this.url3 = url3;
        this.md5v = md5v;
        this.title = title;
        this.icon = icon;
        this.versionName = versionName;
        this.versionCode = versionCode;

    }

    @Override
    public String toString() {

        // The text covers keys, URLs, counters, status and a few flags, but leaves out title,
        // icon, version fields, isCancelled, filePath and extraInfo.
        return "DownloadEntry{" +
                "id='" + id + '\'' +
                ", url1='" + url1 + '\'' +
                ", url2='" + url2 + '\'' +
                ", url3='" + url3 + '\'' +
                ", tempUrl='" + tempUrl + '\'' +
                ", currentLength=" + currentLength +
                ", totalLength=" + totalLength +
                ", streamLength=" + streamLength +
                ", status=" + status +
                ", progress=" + progress +
                ", packName='" + packName + '\'' +
                ", isPaused=" + isPaused +
                ", md5v='" + md5v + '\'' +
                ", tryTimes=" + tryTimes +
                '}';

    }

    /**
     * Dereferences this entity's id, so a null id throws NullPointerException here and in
     * hashCode. Because both methods use only id, they stay consistent.
     */
    @Override
    public boolean equals(Object o) {

        // Equality is decided by id alone, among entities of this class.
        return o instanceof PhrikeDownloadFileEntity && id.equals(((PhrikeDownloadFileEntity) o).id);

    }

    @Override
    public int hashCode() {

        return id.hashCode();

    }

    @Override
    public Object clone() throws CloneNotSupportedException {

        // Object.clone makes a shallow copy that shares the same String references and status
        // constant.
        return super.clone();

    }

    @Override
    public void setTargetPath(@Nullable String targetPath) {

        // The target path is kept in url2, which getMimeType returns; getTargetPath always returns
        // null.
        url2 = targetPath;

    }

    @Nullable
    @Override
    public String getTargetPath() {

        return null;

    }

    @NonNull
    @Override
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

        return url2;

    }

    @Override
    public void setMimeType(@Nullable String type) {

        // The type is kept in url3, which getCookie returns.
        url3 = type;

    }

    @Nullable
    @Override
    public String getReferer() {

        return tempUrl;

    }

    @Override
    public void setReferer(@Nullable String referer) {

        // The referer is kept in md5v, which getUserAgent returns.
        md5v = referer;

    }

    @Nullable
    @Override
    public String getCookie() {

        return url3;

    }

    @Override
    public void setCookie(@NonNull String cookie) {

        // The cookie goes to extraInfo, which getExtraInfo returns.
        extraInfo = cookie;

    }

    @Nullable
    @Override
    public String getUserAgent() {

        return md5v;

    }

    @Override
    public void setUserAgent(@NonNull String agent) {

        // The agent goes to filePath, so getFilePath and getDownloadPath return it until
        // setFilePath or reset writes it again.
        filePath = agent;

    }

    @NonNull
    @Override
    public String getFileName() {

        // url1 is also written by setFileName.
        return url1;

    }

    @Override
    public void setFileName(@NonNull String name) {

        url1 = name;

    }

    @NonNull
    @Override
    public String getCustomName() {

        return tempUrl;

    }

    @Override
    public void setCustomName(@Nullable String newName) {

        // The custom name is stored in tempUrl, which getReferer also returns.
        tempUrl = newName;

    }

    @Override
    public void setTotalBytes(@NonNull Long totalBytes) {

        // The Long is unboxed into a primitive, so passing null throws NullPointerException; the
        // same holds for the other Long, Float and Boolean setters.
        currentLength = totalBytes;

    }

    @NonNull
    @Override
    public DownloadStatus getStatus() {

        return status;

    }

    @Override
    public void setStatus(@NonNull DownloadStatus status) {

        this.status = status;

    }

    @Override
    public void setDownloadedBytes(@NonNull Long downloadedBytes) {

        // Downloaded bytes land in totalLength.
        totalLength = downloadedBytes;

    }

    @NonNull
    @Override
    public String getFilePath() {

        // Null after default construction, but an empty string after reset.
        return filePath;

    }

    @Override
    public void setResumable(@NonNull Boolean resumable) {

        // Stored in isCancelled, which isAutoRename reads.
        isCancelled = resumable;

    }

    @Override
    public void setSpeed(@NonNull Float progress) {

        // The Float is widened to double, and getSpeed narrows it back, so a value such as 1.5f
        // returns as 1.5f.
        this.progress = progress;

    }

    @Override
    public void setAutoRename(@NonNull Boolean autoRename) {

        // Stored in isPaused, which isResumable reads.
        isPaused = autoRename;

    }

    @NonNull
    @Override
    public Boolean isResumable() {

        return isPaused;

    }

    @NonNull
    @Override
    public Long getTotalBytes() {

        // Boxes the primitive, so the result is never null; it is 0 before any size is set.
        return Long.valueOf(currentLength);

    }

    @NonNull
    @Override
    public Long getDownloadedBytes() {

        return Long.valueOf(totalLength);

    }

    @NonNull
    @Override
    public Float getSpeed() {

        return (float) progress;

    }

    @NonNull
    @Override
    public Boolean isAutoRename() {

        return isCancelled;

    }

    @Override
    public int describeContents() {

        return 0;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeString(versionName);
        dest.writeString(versionCode);
        dest.writeString(url1);
        dest.writeString(url2);
        dest.writeString(url3);
        dest.writeString(tempUrl);
        dest.writeLong(currentLength);
        dest.writeLong(totalLength);
        dest.writeInt(streamLength);
        // A null status is written as -1; otherwise the status goes as its ordinal.
        dest.writeInt(status == null ? -1 : status.ordinal());
        dest.writeDouble(progress);
        dest.writeString(packName);
        // Each boolean takes one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isPaused ? 1 : 0));
        dest.writeByte((byte) (isCancelled ? 1 : 0));
        dest.writeString(md5v);
        dest.writeInt(tryTimes);
        dest.writeString(filePath);
        dest.writeString(extraInfo);

    }


    @Override
    public void setFilePath(@NonNull String filePath) {
        this.filePath = filePath;
    }

    @Nullable
    @Override
    public String getDownloadPath() {
        return filePath;
    }

    @Override
    public String getExtraInfo() {
        return extraInfo;
    }

    @Override
    public void setUrl2(@Nullable String url2) {
        // url2 is also written by setTargetPath and read by getMimeType.
        this.url2 = url2;
    }
}
