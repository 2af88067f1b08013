/*
 * Pairs an AppDownloadInfo with a message string; both are set only in the constructor, have no
 * setters and may be null.
 */
package app.event.cache;

import app.ad.data.AppDownloadInfo;

import java.io.Serializable;

public class AppEntityMessageEvent implements Serializable {
    private AppDownloadInfo appEntity;
    private String message;

    public AppEntityMessageEvent(AppDownloadInfo appEntity, String message) {
        this.appEntity = appEntity;
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

    public AppDownloadInfo getAppEntity() {
        return this.appEntity;
    }
}
