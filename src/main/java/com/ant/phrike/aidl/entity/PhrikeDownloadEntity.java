/*
 * Holds one download record as annotated table columns, lets download code read and write it
 * through the DownloadTask getter and setter pairs, and can be written to and rebuilt from an
 * Android Parcel. Each accessor is backed by one of the stored fields, and some fields back more
 * than one accessor. All fields are boxed and may be null, so the getters turn null into defaults.
 * The Parcel constructor must read fields in the same order that writeToParcel writes them.
 */
package com.ant.phrike.aidl.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.db.annotation.Column;
import app.db.annotation.Table;
import app.task.model.DownloadStatus;
import app.task.model.DownloadTask;

@Table(tableName = "PhrikeDownloadEntry")
public class PhrikeDownloadEntity implements DownloadTask, Cloneable, Parcelable {

    @Column(primaryKey = true)
    public String id;

    @Column
    public String downloadUrl;
    @Column
    public Long totalLength;
    @Column
    public Long currentLength;
    @Column
    public DownloadStatus downloadStatus;
    @Column
    public Float downloadProgress;
    @Column
    public String downloadFilePath;
    @Column
    public Boolean isPaused;
    @Column
    public Boolean isCanceled;
    @Column
    public String extraInfo;

    /**
     * Reads fields in the exact order writeToParcel writes them, so a reordered or added field
     * must change both methods. Boxed fields go through readValue so that a null written by
     * writeValue comes back as null.
     */
    public PhrikeDownloadEntity(Parcel in) {
        id = in.readString();
        downloadUrl = in.readString();
        totalLength = (Long) in.readValue(Long.class.getClassLoader());
        currentLength = (Long) in.readValue(Long.class.getClassLoader());
        // -1 marks a null status
        int tmpDownloadStatus = in.readInt();
        // The int is used as an index into DownloadStatus.values(), so reordering or removing enum
        // constants changes what a stored ordinal decodes to. An index past the end throws
        // ArrayIndexOutOfBoundsException.
        downloadStatus = tmpDownloadStatus == -1 ? null : DownloadStatus.values()[tmpDownloadStatus];
        downloadProgress = (Float) in.readValue(Float.class.getClassLoader());
        downloadFilePath = in.readString();
        isPaused = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isCanceled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        extraInfo = in.readString();
    }

    public static final Creator<PhrikeDownloadEntity> CREATOR = new Creator<PhrikeDownloadEntity>() {
        @Override
        public PhrikeDownloadEntity createFromParcel(Parcel in) {
            return new PhrikeDownloadEntity(in);
        }

        @Override
        public PhrikeDownloadEntity[] newArray(int size) {
            return new PhrikeDownloadEntity[size];
        }
    };

    public PhrikeDownloadEntity() {
    }

    /**
     * Sets only the key and downloadUrl; every other field stays null until set, and the getters
     * report defaults for them.
     */
    public PhrikeDownloadEntity(String id, String downloadUrl) {
        this.id = id;
        this.downloadUrl = downloadUrl;
    }

    @Nullable
    @Override
    public String getTargetPath() {
        return null;
    }

    @Override
    public void setTargetPath(@Nullable String targetPath) {

    }

    @NonNull
    @Override
    public String getUrl() {
        // The URL is the primary key column, so setUrl also changes which row this entity maps to.
        return id;
    }

    @Override
    public void setUrl(@NonNull String url) {
        id = url;
    }

    @Nullable
    @Override
    public String getMimeType() {
        return null;
    }

    @Override
    public void setMimeType(@Nullable String type) {

    }

    @Nullable
    @Override
    public String getReferer() {
        return null;
    }

    @Override
    public void setReferer(@Nullable String referer) {

    }

    @Nullable
    @Override
    public String getCookie() {
        return null;
    }

    @Override
    public void setCookie(@NonNull String cookie) {
        // The cookie is kept in extraInfo, which getCustomName and getExtraInfo return; getCookie
        // itself returns null.
        extraInfo = cookie;
    }

    @Nullable
    @Override
    public String getUserAgent() {
        return null;
    }

    @Override
    public void setUserAgent(@NonNull String agent) {
        // The agent is kept in downloadFilePath, so getFilePath and getDownloadPath return it
        // until setFilePath writes that field again.
        downloadFilePath = agent;
    }

    @NonNull
    @Override
    public String getFileName() {
        return downloadUrl;
    }

    @Override
    public void setFileName(@NonNull String name) {
        downloadUrl = name;
    }

    @NonNull
    @Override
    public String getCustomName() {
        return extraInfo;
    }

    @Override
    public void setCustomName(@Nullable String newName) {

    }

    @Override
    public void setTotalBytes(@NonNull Long totalBytes) {
        // setTotalBytes and getTotalBytes both use currentLength, while the downloaded-bytes pair
        // uses totalLength, so each pair reads back what it wrote.
        currentLength = totalBytes;
    }

    @NonNull
    @Override
    public DownloadStatus getStatus() {

        // A null status reads as idle, for example on an entity built with the two-argument
        // constructor.
        return downloadStatus == null ? DownloadStatus.idle : downloadStatus;

    }

    @Override
    public void setStatus(@NonNull DownloadStatus status) {
        downloadStatus = status;
    }

    @Override
    public void setDownloadedBytes(@NonNull Long downloadedBytes) {

        totalLength = downloadedBytes;

    }

    @NonNull
    @Override
    public String getFilePath() {

        // Never returns null; an unset path reads as an empty string, unlike getDownloadPath.
        return downloadFilePath == null ? "" : downloadFilePath;

    }

    @Override
    public void setResumable(@NonNull Boolean resumable) {

        // setResumable writes isCanceled, which isAutoRename reads; setAutoRename writes isPaused,
        // which isResumable reads.
        isCanceled = resumable;

    }

    @Override
    public void setSpeed(@NonNull Float progress) {

        downloadProgress = progress;

    }

    @Override
    public void setAutoRename(@NonNull Boolean autoRename) {

        isPaused = autoRename;

    }

    @NonNull
    @Override
    public Boolean isResumable() {

        // A null flag reads as true.
        return isPaused == null ? true : isPaused;

    }

    @NonNull
    @Override
    public Long getTotalBytes() {

        // Reads 0 until setTotalBytes has stored a value.
        return currentLength == null ? 0 : currentLength;

    }

    @NonNull
    @Override
    public Long getDownloadedBytes() {

        return totalLength == null ? 0 : totalLength;

    }

    @NonNull
    @Override
    public Float getSpeed() {

        return downloadProgress == null ? 0 : downloadProgress;

    }

    @NonNull
    @Override
    public Boolean isAutoRename() {

        // A null flag reads as false.
        return isCanceled == null ? false : isCanceled;

    }

    @Override
    public int describeContents() {

        return 0;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(id);
        dest.writeString(downloadUrl);
        dest.writeValue(totalLength);
        dest.writeValue(currentLength);
        // The status is written as a plain int ordinal so that the constructor can read it back
        // with readInt.
        dest.writeInt(downloadStatus == null ? -1 : downloadStatus.ordinal());
        dest.writeValue(downloadProgress);
        dest.writeString(downloadFilePath);
        dest.writeValue(isPaused);
        dest.writeValue(isCanceled);
        dest.writeString(extraInfo);

    }


    @Override
    public void setFilePath(@NonNull String filePath) {
        this.downloadFilePath = filePath;
    }

    @Nullable
    @Override
    public String getDownloadPath() {
        return downloadFilePath;
    }

    @Override
    public String getExtraInfo() {
        return extraInfo;
    }

    @Override
    public void setUrl2(@Nullable String url2) {
        // Shares downloadUrl with setFileName, so whichever runs last decides getFileName.
        this.downloadUrl = url2;
    }
}
