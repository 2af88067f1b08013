/*
 * Holds one download's metadata and progress in a single mutable record with three roles: a
 * database row (each @Column field, with id as primary key), a DownloadTask, and an Android
 * Parcelable. The DownloadTask accessors do not touch fields of the same name. They go through
 * generic columns such as url1, url2, url3, tempUrl, md5v, isPaused and isCancelled, so trace each
 * accessor to its field before changing either one. writeToParcel and the Parcel constructor move
 * all 21 fields in one fixed order, and equals and hashCode depend on id alone.
 */
package com.ant.phrike.aidl.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import app.db.annotation.Column;
import app.task.model.DownloadStatus;
import app.task.model.DownloadTask;

/**
 * 文件名：PhrikeDownloadApkEntity
 * <p>
 * 描  述：下载状况的bean
 */

public class PhrikeDownloadApkEntity implements java.io.Serializable, Cloneable, DownloadTask,Parcelable {

    /**
     * getUrl returns this field and setUrl replaces it. equals and hashCode read only this field,
     * so it must be non-null before either runs and must not change while the entity sits in a
     * hash-based collection.
     */
    @Column(primaryKey = true)
    public String id;//任务肯定有的，唯一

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
     * Written by setCustomName and returned by both getCustomName and getReferer.
     */
    @Column
    public String tempUrl;

    /**
     * Written by setTotalBytes and returned by getTotalBytes; reset sets it back to 0.
     */
    @Column
    public long currentLength;//已经下载的长度

    /**
     * Takes the constructor's int argument widened to long; after that, setDownloadedBytes writes
     * it and getDownloadedBytes returns it. reset leaves it unchanged.
     */
    @Column
    public long totalLength;//文件的总长度

    @Column
    public int streamLength;

    /**
     * New objects start idle, but a parcel carrying -1 restores this field as null, and getStatus
     * then returns that null.
     */
    @Column
    public DownloadStatus status = DownloadStatus.idle;

    /**
     * setSpeed stores its float here widened to double and getSpeed narrows it back; reset sets it
     * to 0.
     */
    @Column
    public double progress;

    @Column
    public String packName;//包名

    /**
     * Written by setAutoRename, read by isResumable, cleared by reset.
     */
    @Column
    public boolean isPaused;

    /**
     * Written by setResumable, read by isAutoRename, cleared by reset.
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
     * setFilePath and setUserAgent write it, getFilePath and getDownloadPath return it, and reset
     * clears it.
     */
    @Column
    public String filePath;

    @Column
    public String extraInfo;

    /**
     * Stores each argument in the column noted at its field. status, currentLength, progress, both
     * flags, streamLength, tryTimes, filePath and extraInfo keep their defaults, so a new entity
     * is idle with nothing downloaded.
     */
    public PhrikeDownloadApkEntity(String id,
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



    public PhrikeDownloadApkEntity() {

    }

    @NonNull
    @Override
    public DownloadStatus getStatus() {
        return status;
    }


    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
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

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Override
    public void setTotalBytes(@NonNull Long fileSize) {
        this.currentLength = fileSize;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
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

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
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
     * Clears progress state: zeroes currentLength and progress, drops both flags and empties
     * filePath. id, the URL columns, totalLength, status and tryTimes stay as they were, so status
     * must be set separately if it should change.
     */
    public void reset() {
        this.currentLength = 0;
        this.progress = 0;
        this.isPaused = false;
        this.isCancelled = false;
        this.filePath = "";
    }


    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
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
     * Object.clone copies field by field, and every field is a primitive, a String or an enum
     * value, so the copy shares only immutable values with the original.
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
        return obj instanceof PhrikeDownloadApkEntity && id.equals(((PhrikeDownloadApkEntity) obj).id);
    }

    @Override
    public void setCookie(@NonNull String cookie) {
        this.extraInfo = cookie;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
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
     * Always returns null; the value given to setTargetPath lives in url2 and comes back through
     * getMimeType.
     */
    @Nullable
    @Override
    public String getTargetPath() {
        return null;
    }

    /**
     * Debug text labelled DownloadEntry; title, icon, versionName, versionCode, isCancelled and
     * extraInfo are left out.
     */
    @Override
    public String toString() {
        return "DownloadEntry{" +
                "id='" + id + '\'' +
                "path='" + filePath + '\'' +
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

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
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
     * Parcels carry no field names, so this write order must match the read order in the Parcel
     * constructor field for field. A new field has to go in at the same position in both places.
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
        // A null status is written as -1; any other status is written as its enum ordinal.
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

    public PhrikeDownloadApkEntity(Parcel in) {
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
        // Turns -1 back into null and any other int into the constant at that ordinal, so both
        // ends must share DownloadStatus's constant order. An int outside that range throws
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
     * Android reads this static CREATOR field to rebuild instances from a Parcel; it delegates to
     * the Parcel constructor.
     */
    public static final Creator<PhrikeDownloadApkEntity> CREATOR = new Creator<PhrikeDownloadApkEntity>() {
        @Override
        public PhrikeDownloadApkEntity createFromParcel(Parcel source) {
            return new PhrikeDownloadApkEntity(source);
        }

        @Override
        public PhrikeDownloadApkEntity[] newArray(int size) {
            return new PhrikeDownloadApkEntity[size];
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
