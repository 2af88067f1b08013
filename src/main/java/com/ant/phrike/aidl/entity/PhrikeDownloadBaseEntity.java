/*
 * Keeps one download's metadata and progress as a mutable record that is at once a database row
 * (each @Column field, keyed by id), a DownloadTask and a Parcelable. Most DownloadTask getters
 * and setters map onto generically named columns rather than fields of their own name, so follow
 * each accessor to the field it touches. The parcel methods move all 21 fields in one shared
 * order, and equality and hashing use only id.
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

/**
 * 描  述：下载状况的bean
 */

public class PhrikeDownloadBaseEntity implements Serializable, Cloneable, DownloadTask, Parcelable {

    /**
     * Returned by getUrl and replaced by setUrl. Because equals and hashCode use nothing else, it
     * must be non-null when they run and must stay fixed while the entity is a key in a hash-based
     * collection.
     */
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

    @Column
    public String url1;

    /**
     * Filled by the constructor's targetPath argument, by setTargetPath and by setUrl2, and
     * returned by getMimeType.
     */
    @Column
    public String url2;

    /**
     * Filled by the constructor's mimeType argument and by setMimeType, and returned by getCookie.
     */
    @Column
    public String url3;

    /**
     * setCustomName writes it; getCustomName and getReferer both return it.
     */
    @Column
    public String tempUrl;

    /**
     * Written by setTotalBytes and returned by getTotalBytes; reset zeroes it.
     */
    @Column
    public long currentLength;//已经下载的长度

    /**
     * Starts as the constructor's int argument widened to long, then follows setDownloadedBytes
     * and getDownloadedBytes; reset does not touch it.
     */
    @Column
    public long totalLength;//文件的总长度

    @Column
    public int streamLength;

    /**
     * Starts idle, but the Parcel constructor restores a written -1 as null, which getStatus then
     * returns.
     */
    @Column
    public DownloadStatus status = DownloadStatus.idle;

    /**
     * setSpeed widens its float into this double, getSpeed narrows it back, and reset zeroes it.
     */
    @Column
    public double progress;

    @Column
    public String packName;//包名

    /**
     * Set by setAutoRename, read by isResumable, cleared by reset.
     */
    @Column
    public boolean isPaused;

    /**
     * Set by setResumable, read by isAutoRename, cleared by reset.
     */
    @Column
    public boolean isCancelled;

    /**
     * Filled by the constructor's userAgent argument and by setReferer, and returned by
     * getUserAgent.
     */
    @Column
    public String md5v;

    @Column
    public int tryTimes;

    /**
     * Written by setFilePath and setUserAgent, read by getFilePath and getDownloadPath, cleared by
     * reset.
     */
    @Column
    public String filePath;

    @Column
    public String extraInfo;

    /**
     * Routes each argument to the column noted at its field. Every other field keeps its default,
     * so the entity starts idle with currentLength and progress at 0.
     */
    public PhrikeDownloadBaseEntity(String id,
                                   String fileName,
                                   String packName,
                                   String userAgent,
                                   int totalLength,
                                   String targetPath,
                                   String mimeType,
                                   String title,
                                   String icon,
                                   String versionName,
                                   String versionCode) {
        this.url1 = fileName;
        this.id = id;
        this.packName = packName;
        this.totalLength = totalLength;
        this.url2 = targetPath;
        this.url3 = mimeType;
        this.md5v = userAgent;
        this.title = title;
        this.icon = icon;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }



    public PhrikeDownloadBaseEntity() {

    }

    @NonNull
    @Override
    public DownloadStatus getStatus() {
        return status;
    }


    @Override
    public void setStatus(@NonNull DownloadStatus statusName) {
        this.status = statusName;
    }

    @NonNull
    @Override
    public Boolean isResumable() {
        return isPaused;
    }


    @NonNull
    @Override
    public Long getTotalBytes() {
        return (long) currentLength;
    }

    @NonNull
    @Override
    public String getUrl() {
        return id;
    }

    @Nullable
    @Override
    public String getMimeType() {
        return url2;
    }

    @Override
    public void setUrl(@NonNull String url) {
        this.id = url;
    }

    @NonNull
    @Override
    public Long getDownloadedBytes() {
        return (long) totalLength;
    }


    @Override
    public void setMimeType(@Nullable String mimeType) {
        this.url3 = mimeType;
    }

    @Nullable
    @Override
    public String getReferer() {
        return tempUrl;
    }


    @Override
    public void setReferer(@Nullable String referer) {
        this.md5v = referer;
    }

    @Override
    public void setFileName(@NonNull String fileName) {
        this.url1 = fileName;
    }

    @Override
    public void setTotalBytes(@NonNull Long fileSize) {
        this.currentLength = fileSize;
    }

    @Override
    public void setCustomName(@Nullable String name) {
        this.tempUrl = name;
    }


    @Override
    public void setDownloadedBytes(@NonNull Long downloadedBytes) {
        this.totalLength = downloadedBytes;
    }

    @NonNull
    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public void setResumable(@NonNull Boolean isResumable) {
        this.isCancelled = isResumable;
    }

    @NonNull
    @Override
    public Float getSpeed() {
        return (float) progress;
    }

    /**
     * Zeroes currentLength and progress, drops both flags and empties filePath, while id, the URL
     * columns, totalLength, status and tryTimes are kept; status has to be changed separately.
     */
    public void reset() {
        this.currentLength = 0;
        this.progress = 0;
        this.isPaused = false;
        this.isCancelled = false;
        this.filePath = "";
    }


    @Override
    public void setAutoRename(@NonNull Boolean autoRename) {
        this.isPaused = autoRename;
    }

    @Nullable
    @Override
    public String getCookie() {
        return url3;
    }

    /**
     * Object.clone copies each field, and all fields are primitives, Strings or an enum, so the
     * clone shares only immutable values.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @NonNull
    @Override
    public String getFileName() {
        return url1;
    }

    /**
     * Compares by id, with entities of this class only.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof PhrikeDownloadBaseEntity && id.equals(((PhrikeDownloadBaseEntity) obj).id);
    }

    @Override
    public void setCookie(@NonNull String cookie) {
        this.extraInfo = cookie;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public void setSpeed(@NonNull Float speed) {
        this.progress = speed;
    }

    @NonNull
    @Override
    public Boolean isAutoRename() {
        return isCancelled;
    }

    /**
     * Always returns null; a target path passed to setTargetPath is stored in url2 and read back
     * through getMimeType.
     */
    @Nullable
    @Override
    public String getTargetPath() {
        return null;
    }

    /**
     * Debug text labelled DownloadEntry; title, icon, versionName, versionCode, isCancelled,
     * filePath and extraInfo are not included.
     */
    @Override
    public String toString() {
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

    @Nullable
    @Override
    public String getDownloadPath() {
        return filePath;
    }

    @Override
    public void setUserAgent(@NonNull String userAgent) {
        this.filePath = userAgent;
    }

    @NonNull
    @Override
    public String getExtraInfo() {
        return extraInfo;
    }

    @Override
    public void setUrl2(@Nullable String url2) {
        this.url2 = url2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here and the read order in the Parcel constructor must match field for
     * field, since a Parcel is read back purely by position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.icon);
        dest.writeString(this.versionName);
        dest.writeString(this.versionCode);
        dest.writeString(this.url1);
        dest.writeString(this.url2);
        dest.writeString(this.url3);
        dest.writeString(this.tempUrl);
        dest.writeLong(this.currentLength);
        dest.writeLong(this.totalLength);
        dest.writeInt(this.streamLength);
        // Null is sent as -1; any other status is sent as its ordinal.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeDouble(this.progress);
        dest.writeString(this.packName);
        dest.writeByte(this.isPaused ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCancelled ? (byte) 1 : (byte) 0);
        dest.writeString(this.md5v);
        dest.writeInt(this.tryTimes);
        dest.writeString(this.filePath);
        dest.writeString(this.extraInfo);
    }

    public PhrikeDownloadBaseEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.icon = in.readString();
        this.versionName = in.readString();
        this.versionCode = in.readString();
        this.url1 = in.readString();
        this.url2 = in.readString();
        this.url3 = in.readString();
        this.tempUrl = in.readString();
        this.currentLength = in.readLong();
        this.totalLength = in.readLong();
        this.streamLength = in.readInt();
        int tmpStatus = in.readInt();
        // Maps -1 to null and other ints to the constant at that ordinal, so writer and reader
        // need the same DownloadStatus order. An int out of range throws
        // ArrayIndexOutOfBoundsException.
        this.status = tmpStatus == -1 ? null : DownloadStatus.values()[tmpStatus];
        this.progress = in.readDouble();
        this.packName = in.readString();
        this.isPaused = in.readByte() != 0;
        this.isCancelled = in.readByte() != 0;
        this.md5v = in.readString();
        this.tryTimes = in.readInt();
        this.filePath = in.readString();
        this.extraInfo = in.readString();
    }

    /**
     * The static CREATOR field is what Android uses to rebuild instances from a Parcel; it defers
     * to the Parcel constructor.
     */
    public static final Creator<PhrikeDownloadBaseEntity> CREATOR = new Creator<PhrikeDownloadBaseEntity>() {
        @Override
        public PhrikeDownloadBaseEntity createFromParcel(Parcel source) {
            return new PhrikeDownloadBaseEntity(source);
        }

        @Override
        public PhrikeDownloadBaseEntity[] newArray(int size) {
            return new PhrikeDownloadBaseEntity[size];
        }
    };

    @Nullable
    @Override
    public String getCustomName() {
        return tempUrl;
    }

    @Nullable
    @Override
    public String getUserAgent() {
        return md5v;
    }

    @Override
    public void setFilePath(@NonNull String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void setTargetPath(@Nullable String targetPath) {
        this.url2 = targetPath;
    }
}
