/*
 * Shows download progress for an update and moves to the install step when the download finishes.
 * After each resume, and after a 350 ms delay, it drops any earlier event subscription and
 * subscribes to app download events on the main thread. DownloadObserver forwards each event's
 * download info to applyDownloadInfo, which updates progress while downloading and pushes
 * ApkInstallFragment on completion. The subscription is released again in onDestroy.
 */
package app.update;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ad.data.AppDownloadInfo;
import app.event.cache.AppEntityEvent;
import c.n.d.rx.EventBus;
import c.n.d.rx.SubscriptionManager;
import app.settings.guidedstep.SingleActionGuidedStep;
import app.task.model.DownloadStatus;
import app.util.FileFormatter;
import app.util.ResourceUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.ui.update.UpdateActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;

/**
 * 后台升级
 */
public class DownloadFragment extends SingleActionGuidedStep {

    /**
     * Current event-bus subscription; replaced on each resume and released before replacement and
     * on destroy.
     */
    public SubscriptionManager<AppEntityEvent> downloadHolder;

    /**
     * Latest download info, written by DownloadObserver before each dispatch.
     */
    public AppDownloadInfo downloadInfo;

    @Override
    public String getTitle() {
        return ResourceUtils.getString(R.string.update_title_downloading);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseDownloadObserver();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            // Posted on the view so it runs only after the delay and after layout; if the view is
            // missing nothing is subscribed.
            getView().postDelayed(() -> focusFirstAction(), 350L);
        }
    }

    private void focusFirstAction() {
        showProgress();
        // Releasing first keeps a second resume from leaving an older subscription delivering
        // events alongside the new one.
        releaseDownloadObserver();
        observeDownload();
    }

    private void observeDownload() {
        downloadHolder = EventBus.getInstance().subscribe(AppEntityEvent.class);
        downloadHolder.getSource()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadObserver(this, Objects.requireNonNull(downloadHolder)));
    }

    private void releaseDownloadObserver() {
        if (downloadHolder != null) {
            EventBus.getInstance().unsubscribe(AppEntityEvent.class, downloadHolder);
        }
    }

    /**
     * Static entry point that lets DownloadObserver reach the private applyDownloadInfo.
     */
    public static void dispatchDownloadInfo(DownloadFragment fragment, AppDownloadInfo downloadInfo) {
        fragment.applyDownloadInfo(downloadInfo);
    }

    private void applyDownloadInfo(AppDownloadInfo info) {
        DownloadStatus status = info.getStatus();
        // Statuses other than downloading and completed change nothing on screen.
        if (status == DownloadStatus.downloading) {
            try {
                setProgress(info.getSpeed().intValue());
                setProgressFraction(FileFormatter.getInstance().formatSize(info.getTotalBytes()), FileFormatter.getInstance().formatSize(info.getDownloadedBytes()));
            } catch (Exception ignore) {}
        } else if (status == DownloadStatus.completed) {
            try {
                setProgress(100);
                setProgressText(ResourceUtils.getString(R.string.update_progress_title_downloading_complete));
            } catch (Exception ignore) {}
            // The install step is added even if the progress update above threw, so completion
            // always reaches installation.
            Fragment fragment = new ApkInstallFragment();
            Bundle bundle = new Bundle();
            bundle.putString("apkFilePath", info.getFilePath());
            fragment.setArguments(bundle);
            addFragment(fragment);
        }
    }

    @Override
    public void onPrimaryAction() {

    }

    @Override
    public Drawable getPrimaryIcon() {
        return null;
    }

    @Override
    public String getPrimaryTitle() {
        return ResourceUtils.getString(R.string.update_progress_title_background);
    }

    @Override
    public String getDescription() {
        if(getActivity()!=null && getActivity() instanceof UpdateActivity){
            return ((UpdateActivity)getActivity()).getUpdateName();
        }else{
            return null;
        }
    }
}
