/*
 * Serializable wrapper around one AppInfoVm, which callers can read or replace through the getter
 * and setter.
 */
package app.appinfo;

import java.io.Serializable;

public class AppInfoHolder implements Serializable {

    public AppInfoVm appInfoVm;

    public AppInfoHolder(AppInfoVm appInfoVm) {
        this.appInfoVm = appInfoVm;
    }

    public AppInfoVm getAppInfoVm() {
        return appInfoVm;
    }

    public void setAppInfoVm(AppInfoVm appInfoVm) {
        this.appInfoVm = appInfoVm;
    }
}
