/*
 * Update screen that picks its fragment from an integer status in the intent and carries the
 * update details as a serializable intent extra. Status 2 shows the forced-update fragment, 3 the
 * optional one, and 6 the checking one; 6 is also used when the intent or extra is missing, and
 * any other value shows the latest-version fragment. startDownload queues the download in the app
 * data cache when storage write permission is granted, then shows the download fragment. Back is
 * consumed without closing for status 2, and a new intent replaces the stored one and rebuilds the
 * fragment.
 */
package com.jalmezo.aslauncher.ui.update;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.ad.data.AppDownloadInfo;
import app.ad.data.HomeUpdateInfo;
import app.event.cache.AppDataCache;
import app.event.cache.AppEntityFactory;
import app.receiver.PermissionConfig;
import app.update.DownloadFragment;
import app.update.ForceUpdateFragment;
import app.update.LatestVersionFragment;
import app.update.OptionalUpdateFragment;
import app.update.UpdateCheckFragment;
import app.update.UpdateUtils;
import app.util.ResourceUtils;

import c.n.d.rx.EventBus;
import app.settings.BaseSettingsActivity;

import com.mobox.launcher.R;

public class UpdateActivity extends BaseSettingsActivity {

    /**
     * The initial 5 is overwritten each time createFragment runs.
     */
    private int status = 5;
    private final String statusExtraKey = "updateStatus";
    private final String entityExtraKey = "updateEntity";

    @Override
    public Fragment createFragment() {
        status = getIntent() == null ? 6 : getIntent().getIntExtra(statusExtraKey, 6);
        switch (status) {
            case 2:
                return new ForceUpdateFragment();
            case 3:
                return new OptionalUpdateFragment();
            case 6:
                return new UpdateCheckFragment();
            default:
                return new LatestVersionFragment();
        }
    }

    public HomeUpdateInfo getUpdateEntity() {
        HomeUpdateInfo info = null;
        // Returns null when there is no intent or no entity extra; getUpdateName turns that into
        // an empty description.
        if (getIntent() != null && getIntent().getSerializableExtra(entityExtraKey) != null) {
            info = (HomeUpdateInfo) getIntent().getSerializableExtra(entityExtraKey);
            return info;
        }
        return info;
    }

    public String getUpdateName() {
        HomeUpdateInfo info = getUpdateEntity();
        if (null != info) {
            return info.getUpdateDes();
        }
        return "";
    }

    /**
     * 下载
     */
    public void startDownload() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // 直接下载应用
            HomeUpdateInfo info = getUpdateEntity();
            if (info != null) {
                // The checksum is lower-cased before it is stored in the download entry.
                AppDownloadInfo downloadInfo = AppEntityFactory.create(info.getTitle(), info.getId(), info.getDownurl(),
                        info.getReurl1(), info.getReurl2(), (long) info.getContentLength(),
                        info.getMd5v().toLowerCase(), info.getPackname());
                try {
                    // A failure to queue is swallowed, and the download fragment is still shown
                    // below.
                    AppDataCache.getInstance().add(downloadInfo);
                } catch (Throwable e) {
                }
            }
        } else {
            // Without permission, the method posts a permission event and a toast and returns
            // without changing the fragment.
            EventBus.getDefault().post(new PermissionConfig());
            try {
                Toast.makeText(this, ResourceUtils.getString(R.string.update_permission_sdcard), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
            return;
        }
        replaceFragment(new DownloadFragment());
    }

    public void setUpdateEntity(HomeUpdateInfo entity) {
        if (entity == null) {
            return;
        }
        if (getIntent() != null) {
            // The entity is written into the current intent, which is where getUpdateEntity reads
            // it back; a null entity is ignored.
            getIntent().putExtra(entityExtraKey, entity);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HomeUpdateInfo info = getUpdateEntity();
            if (info == null) {
                return super.onKeyDown(keyCode, event);
            }
            // Status 2 is the value createFragment maps to the forced-update fragment; for it back
            // is consumed and the screen stays, any other status closes it, and with no entity
            // back falls through to default handling.
            int status = UpdateUtils.getUpdateStatus(info);
            if (status != 2) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is replaced first so that createFragment reads the new status.
        setIntent(intent);
        replaceFragment(createFragment());
    }
}
