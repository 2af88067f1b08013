/*
 * Serializable event carrying either an AppInfo or an update flag.
 */
package app.event2;

import app.ad.data.AppInfo;

import java.io.Serializable;

public class RecommendAppEvent implements Serializable {
    public boolean isRecommandAppUpdate = false;
    public AppInfo appInfo;

    /**
     * Leaves the update flag false.
     */
    public RecommendAppEvent(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * Leaves appInfo null; the flag has no getter, so readers use the public field.
     */
    public RecommendAppEvent(boolean isRecommandAppUpdate) {
        this.isRecommandAppUpdate = isRecommandAppUpdate;
    }

    public AppInfo getAppInfo() {
        return this.appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
