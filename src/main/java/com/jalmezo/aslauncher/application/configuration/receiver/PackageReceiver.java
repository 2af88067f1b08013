/*
 * Listens for package install, removal and replacement while an activity lives. register ties the
 * receiver to that activity and unregisters it on ON_DESTROY. onReceive pulls the package name out
 * of the broadcast's data URI. It reports a real install, with the app label and signature MD5, or
 * a real uninstall through EventReporter. It then posts a PackageActionEvent on EventBus for every
 * broadcast it gets.
 */
package com.jalmezo.aslauncher.application.configuration.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.report.EventReporter;
import app.device.info.ReportEvent;
import app.util.SignatureUtil;
import app.event2.PackageActionEvent;
import app.device2.DeviceUtils;
import c.n.d.rx.EventBus;

/**
 * @description 包状态广播接收者
 */
public class PackageReceiver extends BroadcastReceiver {


    /**
     * Package broadcasts carry a package: data URI, so the filter needs addDataScheme("package")
     * to match them. Priority 1000 places this receiver early among ordered receivers.
     */
    public static PackageReceiver register(FragmentActivity activity) {
        PackageReceiver receiver = new PackageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        intentFilter.addDataScheme("package");
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        activity.registerReceiver(receiver, intentFilter);
        // 生命周期绑定
        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                try {
                    activity.unregisterReceiver(receiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return receiver;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String dataString = intent.getDataString();
        // Takes everything after the first colon, so "package:com.example.app" becomes
        // "com.example.app". With no colon, indexOf returns -1 and the whole string is kept.
        String packageName = dataString.substring(dataString.indexOf(":") + 1);
        // During an app update, REMOVED and ADDED arrive with EXTRA_REPLACING set to true.
        // Skipping those keeps an update from being reported as an uninstall plus an install.
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) && !replacing) {
            // The package must still be installed to load its label and signature MD5 for the
            // install report.
            PackageInfo packageInfo = DeviceUtils.getPackageInfo2(packageName);
            String appName = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
            String appMd5 = SignatureUtil.getSignatureMd5(context, packageName);
            EventReporter.getInstance().report(
                    ReportEvent.create()
                            .putParam("packagename", packageName)
                            .putParam("app_name", appName)
                            .putParam("app_md5", appMd5)
                            .setEventSuffix("app_installed")
                            .setAction("installed"));
        } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED) && !replacing) {
            EventReporter.getInstance().report(
                    ReportEvent.create()
                            .putParam("packagename", packageName)
                            .setEventSuffix("app_uninstalled")
                            .setAction("uninstalled"));
        }
        // Posted for every action, including REPLACED and the replacing halves of an update, so
        // subscribers see all three actions.
        EventBus.getInstance().post(new PackageActionEvent(intent.getAction(), packageName, intent.getDataString()));
    }
}
