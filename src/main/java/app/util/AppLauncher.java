/*
 * Opens content items described by jump configs. openItem launches an installed target app, either
 * through a hand-built intent or through PageJumper. Otherwise it sends the user to
 * DownloadDialogShowActivity with the package to fetch, preferring the item's packageX when one is
 * set. Package checks go through getPackageInfoOrNull, and the Intent extra helpers supply a
 * fallback for missing or empty strings. Activities started here from the application context
 * carry NEW_TASK.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import app.ad.data.ContentInfo;
import app.jump.config.model.RouterInfo;
import app.sysinfo.StringUtils;
import app.route.PageJumper;

import com.jalmezo.aslauncher.application.ASApplication;
import com.jalmezo.aslauncher.ui.download.DownloadDialogShowActivity;

public class AppLauncher {

    /**
     * Returns null rather than throwing for a null context, an empty name or any lookup failure,
     * such as NameNotFoundException for a package that is not installed.
     */
    private static PackageInfo getPackageInfoOrNull(Context context, String packageName, int flags) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, flags);
        } catch (Exception e) {
            packageInfo = null;
        }
        return packageInfo;
    }

    /**
     * A null intent, a missing extra, or a value StringUtils.isEmpty accepts all yield "", so
     * callers never receive null.
     */
    public static String getStringExtraOrEmpty(Intent intent, String name) {
        if (intent == null) {
            return "";
        }
        String result = intent.getStringExtra(name);
        if (!StringUtils.isEmpty(result)) {
            return result;
        }
        return "";
    }

    /**
     * Same rule as getStringExtraOrEmpty, but the caller picks the fallback, and defaultValue may
     * itself be null.
     */
    public static String getStringExtraOrDefault(Intent intent, String name, String defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        String result = intent.getStringExtra(name);
        if (!StringUtils.isEmpty(result)) {
            return result;
        }
        return defaultValue;
    }

    public static void openItem(ContentInfo contentInfo) {
        // Dereferences contentInfo first, so a null item throws NullPointerException here. After
        // that, an item without a jump, a param or a package name is ignored.
        contentInfo.toString();
        if (contentInfo.getJump() == null || contentInfo.getJump()
                .getParam() == null || StringUtils.isEmpty(contentInfo.getJump()
                .getParam().getPackageName())) {
            return;
        }
        if (AppUtils.isAppInstalled(contentInfo.getJump().getParam().getPackageName())) {
            // Start type 4 builds its own intent from the action object; every other type hands
            // the whole jump config to PageJumper.
            if (contentInfo.getJump().getParam().getStartType() == 4) {
                RouterInfo.ActionObjectBean action = contentInfo.getJump().getParam().getActionObject();
                Intent intent  = new Intent();

                String uri = action.getActionUri();
                if(uri!=null)
                    intent.setData(Uri.parse(uri));

                // The second setAction replaces the first, so the intent goes out with the
                // NDEF_DISCOVERED action plus the optional URI data. CLEAR_TOP with SINGLE_TOP
                // reuses an existing instance of the target activity rather than stacking a new
                // one.
                intent.setAction(Intent.ACTION_MAIN);
                intent.setAction("android.nfc.action.NDEF_DISCOVERED");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ASApplication.instance.startActivity(intent);
            } else {
                PageJumper.jumpTo(ASApplication.instance, contentInfo.getJump());
            }
            return;
        } else {//未安装父类包
            // With no packageX, the jump's own package is offered for download. Otherwise packageX
            // names an app that must be present first: it is launched if installed, or else
            // offered for download.
            if (TextUtils.isEmpty(contentInfo.getPackageX())) {//这个可以直接下载
                Intent intent = new Intent(ASApplication.instance, DownloadDialogShowActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("pk", contentInfo.getJump().getParam().getPackageName());
                ASApplication.instance.startActivity(intent);
                contentInfo.getJump().getParam().getStartType();
                contentInfo.getJump().getParam().getStartType();
            } else {//这个不能直接下载，请到app 下载
                contentInfo.getPackageX();

                if (isPackageInstalled(ASApplication.instance, contentInfo.getPackageX())) {
                    AppUtils.launchApp(contentInfo.getPackageX());
                } else {
                    Intent intent = new Intent(ASApplication.instance, DownloadDialogShowActivity.class);
                    intent.putExtra("pk", contentInfo.getPackageX());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ASApplication.instance.startActivity(intent);

                }

            }
        }
    }

    /** Starts the intent from the application in a new task; a null intent starts nothing. */
    public static void launch(Intent intent) {
        if (intent == null) {
            return;
        }
        // The application context is not an activity, so starting from it needs NEW_TASK; the flag
        // is added to the caller's own intent object.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ASApplication.instance.startActivity(intent);
    }

    public static boolean isPackageInstalled(Context context,
              String packageName) {
        // GET_ACTIVITIES only widens the info fetched; the result depends solely on whether the
        // package info was found.
        return getPackageInfoOrNull(context, packageName, PackageManager.GET_ACTIVITIES)
                != null;
    }

}
