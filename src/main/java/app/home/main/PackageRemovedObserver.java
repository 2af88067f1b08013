/*
 * Drops uninstalled apps from the home app row. On a package-removed action for a package that
 * DeviceUtils reports as active, it deletes the app record. It then removes the first adapter item
 * with that package name and notifies the adapter of that index.
 */
package app.home.main;

import app.ad.data.AppInfo;
import app.appinfo.AppInfoVm;
import app.device2.DeviceUtils;
import app.event2.PackageActionEvent;
import c.n.d.rx.SubscriptionManager;

public class PackageRemovedObserver extends SubscriptionManager<PackageActionEvent>.ResponseSubscriber<PackageActionEvent> {
    private final MainFragment mainFragment;

    public PackageRemovedObserver(MainFragment proxy, SubscriptionManager manager) {
        manager.super();
        mainFragment = proxy;
    }

    @Override
    public void handleValue(PackageActionEvent response) {
        if (response.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
            if (DeviceUtils.isAppActive(response.getPackageName())) {
                DeviceUtils.deleteApp(new AppInfo(response.getPackageName()));
                for (int j = 0; mainFragment.appAdapter.getItems().size() > j; j++) {
                    if (response.getPackageName().equals(((AppInfoVm) mainFragment.appAdapter.getItems().get(j)).getAppInfo().getPackageName())) {
                        // Returning right after the first match removes at most one entry per
                        // event and stops the scan once indexes have shifted.
                        mainFragment.appAdapter.getItems().remove(j);
                        mainFragment.appAdapter.onItemRemoved(j);
                        return;
                    }
                }
            }
        }
    }
}
