/*
 * Variant of the snapshot tab that hides the secondary text, hides the settings and network
 * shortcuts in touch mode, and ignores recommended-app results, so appAdapter is never created and
 * the app row stays empty.
 */
package com.jalmezo.aslauncher.ui.wallpaper.mywallpaper.view;

import app.appinfo.AppInfoVm;
import app.util.ViewUtils;

import java.util.List;

public class SnapshotFragment2 extends SnapshotFragment {

    @Override
    public void initViews() {
        super.initViews();
        ViewUtils.hide(secondaryText);

        if (settingTitle != null) {
            if (settingTitle.isInTouchMode()) {
                ViewUtils.hide(settingTitle);
            }
        }

        if (wifiSettingTitle != null) {
            if (wifiSettingTitle.isInTouchMode()) {
                ViewUtils.hide(wifiSettingTitle);
            }
        }

    }

    @Override
    public void onRequestAppInfo(List<AppInfoVm> data) {
        //do nothing
    }

}
