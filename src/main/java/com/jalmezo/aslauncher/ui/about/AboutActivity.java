/*
 * An about screen that shows the version name and, when the check button is pressed, asks
 * AboutPresenter for the self-update info. The answer comes back in onRequestSelfUpdate. The
 * presenter is injected from the screen component and bound to this view in onCreate, before any
 * click can reach it.
 */
package com.jalmezo.aslauncher.ui.about;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ad.data.HomeUpdateInfo;
import app.device2.DeviceInfo;
import app.ui.about.AboutContract;
import app.ui.about.AboutPresenter;
import app.update.UpdateUtils;

import com.jalmezo.aslauncher.ui.base.BaseActivity;
import com.jalmezo.aslauncher.ui.update.UpdateActivity;
import com.mobox.launcher.R;

import javax.inject.Inject;

/**
 * Shows the installed version and checks the server for a newer one: a newer version opens the
 * update flow, otherwise the screen says it is up to date.
 */
public class AboutActivity extends BaseActivity implements AboutContract.View2 {

    @Inject
    public AboutPresenter updatePresenter;

    private TextView statusView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Injection must come before bind, because updatePresenter is null until injectAbout fills
        // it.
        getViewerComponent().injectAbout(this);
        updatePresenter.bind(this);

        TextView versionView = findViewById(R.id.activity_about_version_tv);
        versionView.setText(getString(R.string.about_version, DeviceInfo.getShared().getVersionName()));
        statusView = findViewById(R.id.activity_about_status_tv);
        findViewById(R.id.activity_about_check_btn).setOnClickListener(v -> {
            // The status text says "checking" until the presenter answers; onRequestSelfUpdate
            // then replaces it.
            statusView.setText(R.string.update_title_checking);
            updatePresenter.checkSelfUpdate();
        });
    }

    @Override
    public void onRequestSelfUpdate(HomeUpdateInfo homeUpdateInfo) {
        // A null result is reported as a failed check, and no status is computed.
        if (homeUpdateInfo == null) {
            statusView.setText(R.string.about_check_failed);
            return;
        }
        int status = UpdateUtils.getUpdateStatus(homeUpdateInfo);
        // Only the forced and optional statuses open UpdateActivity; every other status counts as
        // up to date. Both the status and the info are passed as the extras "updateStatus" and
        // "updateEntity".
        if (status == UpdateUtils.STATUS_FORCED_UPDATE || status == UpdateUtils.STATUS_OPTIONAL_UPDATE) {
            statusView.setText(R.string.update_title_new_version);
            Intent intent = new Intent(this, UpdateActivity.class);
            intent.putExtra("updateStatus", status);
            intent.putExtra("updateEntity", homeUpdateInfo);
            startActivity(intent);
        } else {
            statusView.setText(R.string.update_title_up_to_date);
        }
    }

    @Override
    public void onShowRetry(String msg) {
    }
}
