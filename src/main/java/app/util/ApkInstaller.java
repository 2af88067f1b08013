/*
 * Installs APKs through the system package installer and helps obtain permission to do so.
 * copyStream writes a stream to a file. downloadAndInstall uses copyStream to copy a bundled asset
 * named apk/<package> into the external cache dir, then fires an install intent. installApk fires
 * an install intent for a file that already exists. installFromCacheOrDownload launches the
 * package if AppUtils reports it installed, and otherwise goes through downloadAndInstall;
 * requestUnknownSourcesPermission opens the unknown-sources settings page when installs are not
 * yet allowed.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.jalmezo.aslauncher.application.ASApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Description: apk安装
 */

public class ApkInstaller {
    /**
     * Copies until read returns -1, writing only the i bytes each read filled, so a 2,500-byte
     * stream is written as 1,024 + 1,024 + 452. Both streams are closed in finally, so the caller
     * gives up ownership of in. IOExceptions are printed and not rethrown, so the caller gets no
     * signal of failure.
     */
    public static void copyStream(InputStream in, File target) {
        OutputStream fos = null;
        try {
            fos = new FileOutputStream(target);
            byte[] bytes = new byte[1024];
            int i = 0;
            while ((i = in.read(bytes)) != -1) {
                fos.write(bytes, 0, i);
            }
            System.out.println("Done!");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 直接弹出安装界面;
     */
    @SuppressLint("InlinedApi")
    public static void installApk(Context context, File file) {
        String msg = "install InlinedApi" +
                " " + "context：" + context + ",file:" + file;
        // A null or missing file is a silent no-op; no installer screen appears.
        if (file == null || file.exists() == false) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri data;
            if (Build.VERSION.SDK_INT >= 24) {//如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
                // The authority must match a FileProvider declared for this app, or getUriForFile
                // throws IllegalArgumentException, which the empty catch drops.
                String authority = context.getApplicationContext().getPackageName() + ".sfileprovider";
                data = FileProvider.getUriForFile(context, authority, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                data = Uri.fromFile(file);
            }
            String type = "application/vnd.android.package-archive";
            intent.setDataAndType(data, type);
            // Starts only if some activity resolves the intent, which avoids
            // ActivityNotFoundException; any other failure ends in the empty catch.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }


    public static void installFromCacheOrDownload(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // An installed package is launched instead of reinstalled; only a non-empty name that is
        // not installed reaches the copy-and-install path.
        if (AppUtils.isAppInstalled(packageName)) {
            AppUtils.launchApp(packageName);
            return;
        }
        downloadAndInstall(context, packageName);
    }

    public static void downloadAndInstall(Context context, String packageName) {
        try {
            File file = null;
            // The APK is staged as <packageName>.apk in the external cache dir. If that dir is
            // unavailable, getExternalCacheDir returns null, the NullPointerException lands in the
            // generic catch, and nothing is launched.
            String apkPath = context.getExternalCacheDir().getPath() + "/" + packageName + ".apk";
            file = new File(apkPath);
            if (!file.exists()) {
                file.createNewFile();
            }
            // Reads the bundled asset apk/<packageName>, with no .apk suffix; copyStream closes
            // this stream once copying ends.
            InputStream open = context.getAssets().open("apk/" + packageName);
            ApkInstaller.copyStream(open, file);
            Uri uri = null;
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // API 24+ uses a FileProvider content URI with ACTION_INSTALL_PACKAGE and a read
            // grant. Older releases use a file URI with ACTION_VIEW, and setFlags there leaves
            // NEW_TASK as the only flag.
            if (Build.VERSION.SDK_INT >= 24) {//如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
                uri = FileProvider.getUriForFile(context, AppUtils.getAppPackageName() + ".fileprovider", file);
                intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // No resolveActivity check precedes this start, so a missing handler surfaces as
            // ActivityNotFoundException, which is printed.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void requestUnknownSourcesPermission() {
        Context context = ASApplication.instance.getApplicationContext();
        try {
            // On API 26+ the method returns early when installs are already allowed. Below that,
            // canRequestPackageInstalls is not available, so the settings page is always
            // attempted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean hasInstallPermission = context.getPackageManager().canRequestPackageInstalls();
                if (hasInstallPermission) {
                    return;
                }
            }
            Intent localIntent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
            // The settings screen opens only if some activity handles its action. The application
            // context is not an activity, hence NEW_TASK; any Throwable is swallowed.
            boolean hasSettingsPage = context.getPackageManager().queryIntentActivities(
                    localIntent, 0).size() > 0;
            if (hasSettingsPage) {
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(localIntent);
            }
        } catch (Throwable throwable) {
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void grantInstallPermission(Context context) {
        requestUnknownSourcesPermission();

        // Records after_apply_permission = 1 in the isSkip preferences file right after asking,
        // whether or not the permission was granted; apply writes it asynchronously.
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("isSkip", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("after_apply_permission", 1);
        editor.apply();
    }


}
