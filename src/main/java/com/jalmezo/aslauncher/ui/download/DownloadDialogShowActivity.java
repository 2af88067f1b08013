/*
 * Builds its layout in code: a title, an info line, a hidden horizontal progress bar from 0 to
 * 100, and a download button that stays disabled until the server answers. onCreate reads the
 * extras, injects the presenter, subscribes to AppEntityEvent and then asks for the download info.
 * showResult fills the views and enables the button; a click builds a download task from the
 * stored info and hands it to AppDataCache, and each later event moves the progress bar. The
 * subscription made in onCreate is dropped in onDestroy.
 */
package com.jalmezo.aslauncher.ui.download;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalmezo.aslauncher.ui.base.BaseActivity;
import com.mobox.launcher.R;

import app.ad.data.AppDownloadInfo;
import app.api.model.AppDownloadResponse;
import app.event.cache.AppDataCache;
import app.event.cache.AppEntityEvent;
import app.event.cache.AppEntityFactory;
import app.ui.download.DownloadContract;
import app.ui.download.DownloadPresenter;
import c.n.d.rx.EventBus;
import c.n.d.rx.SubscriptionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 应用下载对话框: opened with the extras "pk" (package), "appid" and "isUpdate"; shows the app's
 * download information from the server (by app id when one is given, else by package), starts the
 * download through AppDataCache (PhrikeDownloadService) on confirm and shows its progress; the
 * finished file is installed by DownloadEventHandler.
 */
public class DownloadDialogShowActivity extends BaseActivity implements DownloadContract.DownloadResultView {
    /**
     * Filled by injectDownloadDialog in onCreate. loadInfo uses it, so injection has to come
     * first.
     */
    public DownloadPresenter presenter;

    private TextView titleView;
    private TextView infoView;
    private ProgressBar progressBar;
    private Button downloadButton;
    private String packageName;
    private String appId;
    /**
     * Set only by a successful showResult; startDownload and showProgress both read it.
     */
    private AppDownloadResponse.AppDownloadInfo info;
    private SubscriptionManager<AppEntityEvent> progressSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        titleView = new TextView(this);
        infoView = new TextView(this);
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        downloadButton = new Button(this);
        // The extra only chooses the button text. If "isUpdate" is missing, it defaults to false
        // and the button shows the download text.
        downloadButton.setText(getIntent().getBooleanExtra("isUpdate", false) ? R.string.app_action_update : R.string.download_notification);
        downloadButton.setEnabled(false);
        root.addView(titleView);
        root.addView(infoView);
        root.addView(progressBar);
        root.addView(downloadButton);
        setContentView(root);

        packageName = getIntent().getStringExtra("pk");
        appId = getIntent().getStringExtra("appid");
        // Injection comes after the extras are read and before loadInfo, which needs the
        // presenter.
        getViewerComponent().injectDownloadDialog(this);
        downloadButton.setOnClickListener(v -> startDownload());

        // progress of this app's download, from DownloadEventHandler
        progressSubscription = EventBus.getInstance().register(AppEntityEvent.class);
        // Events are observed on the main thread, so showProgress can touch the views.
        progressSubscription.getSource().observeOn(AndroidSchedulers.mainThread())
                .subscribe(progressSubscription.new ResponseSubscriber<AppEntityEvent>() {
                    @Override
                    public void handleValue(AppEntityEvent event) {
                        showProgress(event.getAppEntity());
                    }
                });
        // Called last, once the views, the presenter and the subscription are all ready.
        loadInfo();
    }

    private void loadInfo() {
        // With an app id, the presenter is given both the package and the id; otherwise it is
        // given the package alone, which is null if the "pk" extra is missing.
        if (appId != null) {
            presenter.startDownload(packageName, appId);
        } else {
            presenter.loadDownloadInfo(packageName);
        }
    }

    private void startDownload() {
        // Relies on info being set, which holds because the button is only enabled after
        // showResult stores it. The MD5 is lower-cased, and the content length is cast to long.
        AppDownloadInfo task = AppEntityFactory.create(info.getAppTitle(), info.getAppId(), info.getDownUrl(),
                info.getReUrl(), info.getReUrl2(), (long) info.getContentLength(),
                info.getMd5v().toLowerCase(), info.getPackName());
        // If AppDataCache rejects the task, the exception message is shown as a toast and the
        // button stays enabled, so the user can press again.
        try {
            AppDataCache.getInstance().add(task);
        } catch (Exception e) {
            showToast(e.getMessage());
            return;
        }
        // Disabling the button means the task is added only once from this screen.
        downloadButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void showProgress(AppDownloadInfo task) {
        // Events for other apps, and any that arrive before the info, are ignored; events are
        // matched by package name.
        if (info == null || task == null || !info.getPackName().equals(task.getPackageName())) {
            return;
        }
        // the speed field carries the percentage
        progressBar.setProgress(task.getSpeed().intValue());
    }

    @Override
    public void showResult(AppDownloadResponse response) {
        // A null response or null data shows the error view. Its retry button calls onShowRetry,
        // which runs loadInfo again.
        if (response == null || response.getData() == null) {
            downloadButton.setEnabled(false);
            showErrorView(getString(R.string.hint_download_err));
            return;
        }
        // Clears any error view left from an earlier failed attempt.
        hideErrorView();
        info = response.getData();
        titleView.setText(info.getAppTitle());
        // getBanben() and getAppSize() are joined by two spaces; for example, "a" and "b" give "a
        // b".
        infoView.setText(info.getBanben() + "  " + info.getAppSize());
        downloadButton.setEnabled(true);
        downloadButton.requestFocus();
    }

    @Override
    public void onShowRetry(String msg) {
        loadInfo();
    }

    @Override
    protected void onDestroy() {
        // Drops the subscription registered in onCreate, so events no longer reach this screen.
        EventBus.getInstance().unregister(AppEntityEvent.class, progressSubscription);
        super.onDestroy();
    }
}
