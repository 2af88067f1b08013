/*
 * Runnable that asks the given activity's presenter to reload its file list. The activity's
 * presenter field must already be injected when run is called.
 */
package app.ui.filefast;

import com.jalmezo.aslauncher.ui.filefast.FileFastTransmissionActivity;

public final class FileFastRefreshTask implements Runnable {
    public final FileFastTransmissionActivity activity;
    public FileFastRefreshTask(FileFastTransmissionActivity fileFastTransmissionActivity) {
        this.activity = fileFastTransmissionActivity;
    }
    @Override
    public final void run() {
        this.activity.presenter.refreshFiles();
    }
}
