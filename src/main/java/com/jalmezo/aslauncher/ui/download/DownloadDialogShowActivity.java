package com.jalmezo.aslauncher.ui.download;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmezo.aslauncher.ui.base.BaseActivity;

import app.api.model.AppDownloadResponse;
import app.ui.download.DownloadContract;
import app.ui.download.DownloadPresenter;

/**
 * 应用下载对话框: opened with the extras "pk" (package), "appid" and "isUpdate"; shows the app's
 * download information from the server and asks for the download address on confirm.
 */
public class DownloadDialogShowActivity extends BaseActivity implements DownloadContract.DownloadResultView {
    public DownloadPresenter presenter;

    private TextView titleView;
    private TextView infoView;
    private Button downloadButton;
    private String packageName;
    private String appId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        titleView = new TextView(this);
        infoView = new TextView(this);
        downloadButton = new Button(this);
        downloadButton.setText(android.R.string.ok);
        downloadButton.setEnabled(false);
        root.addView(titleView);
        root.addView(infoView);
        root.addView(downloadButton);
        setContentView(root);

        packageName = getIntent().getStringExtra("pk");
        appId = String.valueOf(getIntent().getExtras() == null ? "" : getIntent().getExtras().get("appid"));
        getViewerComponent().injectDownloadDialog(this);
        downloadButton.setOnClickListener(v -> presenter.startDownload(packageName, appId));
        presenter.loadDownloadInfo(packageName);
    }

    @Override
    public void showResult(AppDownloadResponse response) {
        if (response == null || response.getData() == null) {
            downloadButton.setEnabled(false);
            return;
        }
        AppDownloadResponse.AppDownloadInfo info = response.getData();
        titleView.setText(info.getAppTitle());
        infoView.setText(info.getBanben() + "  " + info.getAppSize());
        downloadButton.setEnabled(true);
    }

    @Override
    public void onShowRetry(String msg) {
        showErrorView(msg);
    }
}
