/*
 * Mutable upload progress record for one file: path, name, size, type, percent, download URL,
 * status and upload id, exposed both as public fields and through getters and setters. Unlike the
 * other event classes here, it is not Serializable.
 */
package app.event2;

public class FileOnUploadStatusEvent {
    /**
     * Status codes; a new instance has status 0, which matches none of them until setStatus is
     * called, and setStatus accepts any int.
     */
    public static final int STATUS_IDLE = 0x1;
    public static final int STATUS_UPLOADING = 0x2;
    public static final int STATUS_DONE = 0x3;
    public static final int STATUS_FAILED = 0x4;
    public String filePath;
    public String fileName;
    public long fileSize;
    public int fType;
    public long percent;
    public String downloadUrl;
    public int status;
    public int uploadId;

    /**
     * Prints only status, fType and percent, leaving out path, name, size, URL and upload id.
     */
    @Override
    public String toString() {
        return "FileOnUploadStatusEvent{status=" + this.status + ", fType=" + this.fType + ", percent=" + this.percent + '}';
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public int getUploadId() {
        return this.uploadId;
    }

    public String getFileName() {
        return this.fileName;
    }

    public long getPercent() {
        return this.percent;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public int getStatus() {
        return this.status;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public int getFType() {
        return this.fType;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setUploadId(int uploadId) {
        this.uploadId = uploadId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPercent(long percent) {
        this.percent = percent;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFType(int fType) {
        this.fType = fType;
    }
}
