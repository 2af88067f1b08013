/*
 * Mutable, Serializable holder for one AppDownloadInfo; Java serialization of it succeeds only if
 * that entity is serializable or null.
 */
package app.event.cache;

import app.ad.data.AppDownloadInfo;

import java.io.Serializable;

public class AppEntityEvent implements Serializable {
    private AppDownloadInfo appEntity;

    public AppEntityEvent(AppDownloadInfo appEntity) {
        this.appEntity = appEntity;
    }

    public AppDownloadInfo getAppEntity() {
        return this.appEntity;
    }

    public void setAppEntity(AppDownloadInfo appEntity) {
        this.appEntity = appEntity;
    }
}
