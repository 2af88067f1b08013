/*
 * Turns upload status events into progress updates on the USB import screen, writing directly to
 * that activity's status text, circular progress bar, file count view and adapter. Because it
 * reads the activity's public view fields, it must not receive events before the activity's
 * initView has run. The activity subscribes it on the main thread.
 */
package com.jalmezo.aslauncher.ui.udisk;

import android.view.View;

import app.event2.FileOnUploadStatusEvent;

import c.n.d.rx.SubscriptionManager;

import com.mobox.launcher.R;

public class ProgressObserver extends SubscriptionManager<FileOnUploadStatusEvent>.ResponseSubscriber<FileOnUploadStatusEvent> {

    private final UTransmissionSetActivity outer;

    public ProgressObserver(UTransmissionSetActivity outer, SubscriptionManager<FileOnUploadStatusEvent> subscriptionManager) {
        // Qualified superclass call that binds this subscriber to the given manager as its
        // enclosing instance, as Java requires when extending a non-static inner class.
        subscriptionManager.super();
        this.outer = outer;
    }

    @Override
    public void handleValue(FileOnUploadStatusEvent event) {
        int state = event.getStatus();
        // Status 1 starts an import and takes the bar's total from the upload id, 2 reports
        // progress, and 3 marks completion and clears the selection; any other status is ignored.
        switch (state) {
            case 1:
                outer.statusText.setVisibility(View.VISIBLE);
                outer.statusText.setText(outer.getString(R.string.activity_u_disk_importing));
                outer.progressBar.setTotalProgress(event.getUploadId());
                break;
            case 2:
                outer.statusText.setVisibility(View.VISIBLE);
                outer.statusText.setText(outer.getString(R.string.activity_u_disk_importing));
                outer.progressBar.setProgress((int) event.getPercent());
                // The percent is truncated to an int, so 42.9 shows as "42" in both the bar and
                // the count view.
                outer.fileNumView.setText("" + (int) event.getPercent());
                break;
            case 3:
                outer.progressBar.setProgress(event.getUploadId());
                outer.statusText.setText(outer.getString(R.string.activity_u_disk_import_complete));
                outer.adapter.clearSelection();
                break;
        }
    }
}
