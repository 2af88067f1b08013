/*
 * Keeps the app-list adapter in step with package install and removal events. Each event first
 * schedules a reload of the activity's app info on the main thread. Once the fragment has an
 * adapter, a removal drops the first matching entry. An addition replaces any existing entry for
 * the package with a freshly built one, stores it, re-sorts and re-appends the fixed entries. Both
 * paths edit the adapter's items2 list in place, then regroup it into rows and notify.
 */
package app.home.inject;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import app.appinfo.AppInfoVm;
import app.ad.data.AppInfo;
import app.device.TvApp;
import app.device2.DeviceUtils;
import app.event2.PackageActionEvent;
import c.n.d.rx.SubscriptionManager;

import com.jalmezo.aslauncher.application.ASApplication;
import com.jalmezo.aslauncher.ui.main.MainActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;

public class PackageEventSubscriber extends SubscriptionManager<PackageActionEvent>.ResponseSubscriber<PackageActionEvent> {

    public final AppListFragment fragment;

    public PackageEventSubscriber(AppListFragment fragment, SubscriptionManager<PackageActionEvent> subscriptionManager
    ) {
        subscriptionManager.super();
        this.fragment = fragment;
    }

    @Override
    public void handleValue(PackageActionEvent value) {
        String log = value.getPackageName() + value.getAction();
        // The app pickers list MainActivity.getAppList: it loads again once this event is handled.
        AndroidSchedulers.mainThread().scheduleDirect(() -> ((MainActivity) fragment.getActivity()).presenter.loadAppInfo());
        // Before the first load there is no list to edit, but the reload scheduled above still
        // runs.
        if (fragment.adapter == null) {
            return;
        }
        if (value.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
            List<AppInfoVm> appInfos = fragment.adapter.getItems2();
            for (int i = 0; appInfos.size() > i; i++) {
                // Entries without a model are skipped; only the first match is removed, after
                // which the rows are rebuilt and the handler returns.
                if (appInfos.get(i).getModel() != null && value.getPackageName().equals(appInfos.get(i).getModel().getPackageName())) {
                    fragment.adapter.getItems2().remove(i);
                    fragment.adapter.setItems(fragment.adapter.groupIntoRows());
                    fragment.adapter.onDataChanged();
                    return;
                }
            }
        } else if (value.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            List<AppInfoVm> appInfos = fragment.adapter.getItems2();
            String log1 = value.getPackageName();
            for (int i = 0; appInfos.size() > i; i++) {
                // An earlier entry for the same package is removed first, so the package appears
                // only once after the add.
                if (appInfos.get(i).getModel().getPackageName().equals(value.getPackageName())) {
                    appInfos.remove(i);
                    break;
                }
            }
            PackageManager pm = ASApplication.instance.getPackageManager();
            // The new entry takes its label from the installed package, uses the banner when there
            // is one and the icon otherwise, and gets the current time as updateTime.
            PackageInfo appInfoName = DeviceUtils.getPackageInfo2(value.getPackageName());
            AppInfo appInfo = new AppInfo();
            appInfo.setAppname(DeviceUtils.getAppLabel(TvApp.getInstance().getApplication(), pm, appInfoName, appInfoName.packageName));
            appInfo.setPackageName(appInfoName.packageName);
            Drawable banner = DeviceUtils.getAppBanner(pm, appInfoName.packageName);
            appInfo.setHasBanner(banner != null);
            appInfo.setIcon((Drawable) (banner == null ? DeviceUtils.getAppIcon(pm, appInfoName.packageName) : banner));
            appInfo.setUpdateTime(System.currentTimeMillis());
            AppInfoVm appInfoVm = new AppInfoVm(appInfo);
            DeviceUtils.saveApp(appInfo);
            // drop the three trailing fixed entries before re-sorting; they are appended again below
            if(appInfos.size() > 2) {
                appInfos.remove(appInfos.size() - 1);
                appInfos.remove(appInfos.size() - 1);
                appInfos.remove(appInfos.size() - 1);
            }
            // The new app is sorted in among the others, and then types 1, 9 and 2 go back on the
            // end in the same order refreshAppInfos uses. For example, 10 apps plus 3 fixed
            // entries shrink to 10, grow to 11 after the add, and end at 14.
            appInfos.add(appInfoVm);
            Collections.sort(appInfos);
            appInfos.add(new AppInfoVm(new AppInfo().setType(1)));
            appInfos.add(new AppInfoVm(new AppInfo().setType(9)));
            appInfos.add(new AppInfoVm(new AppInfo().setType(2)));
            fragment.adapter.setItems(fragment.adapter.groupIntoRows());
            fragment.adapter.onDataChanged();
        }
    }
}
