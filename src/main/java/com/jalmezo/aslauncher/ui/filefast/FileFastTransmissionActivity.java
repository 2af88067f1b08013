/*
 * Lets files be uploaded to this device over the local network. onCreate injects and binds the
 * presenter, sets up a recycler view whose rows come from FileFastViewHolderFactory over a
 * FileFastDataList, starts a FileServerController, polls for its address, subscribes to upload
 * status events and asks the presenter for the file list. The presenter answers through showFiles
 * and showError, and rows call back through onDelete and onOpen. onOpen fills a full-screen
 * preview pager, which Back closes before leaving the screen. onDestroy stops the poll, the server
 * and the subscription, in that order.
 */
package com.jalmezo.aslauncher.ui.filefast;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.ad.data.FastUploadFile;
import app.event2.FileOnUploadStatusEvent;
import app.player.ui.list.SimpleLazyBindAdapter;
import app.sectionlist.BaseSection;
import app.ui.filefast.FileFastContract;
import app.ui.filefast.FileFastPresenter;
import app.ui.filefast.FileFastRefreshTask;
import app.util.NetworkUtils;
import c.n.d.rx.EventBus;
import c.n.d.rx.SubscriptionManager;
import fastfile.adapter.FileFastDataList;
import fastfile.adapter.FileFastViewHolder;
import fastfile.adapter.FileFastViewHolderFactory;
import fastfile.adapter.FilePreviewPagerAdapter;
import fastfile.adapter.PreviewPageTransformer;
import fastfile.server.FileServerController;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.control.view.ZuiVerticalRecyclerView;
import com.jalmezo.aslauncher.control.view.ZuiViewPager;
import com.jalmezo.aslauncher.ui.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 局域网传输：打开时启动上传服务并显示地址，列出收到的图片，每次上传完成后刷新；关闭时停止服务。
 */
public class FileFastTransmissionActivity extends BaseActivity implements FileFastContract.FileFastResultView, FileFastViewHolder.FileFastListener {
    @Inject
    public FileFastPresenter presenter;

    /**
     * Created and started in onCreate and stopped in onDestroy; addressTask reads it in between.
     */
    public FileServerController serverController;
    public FileFastDataList dataList;
    private ZuiVerticalRecyclerView recyclerView;
    private ZuiTextView addressView;
    private ZuiViewPager previewPager;
    private SubscriptionManager<FileOnUploadStatusEvent> uploadSubscription;

    // 服务开始监听后显示地址（端口被占用时会顺延）
    private final Runnable addressTask = new Runnable() {
        @Override
        public void run() {
            String address = serverController.getAddress();
            // An empty address means the server is not listening yet, so the check repeats every
            // 200 ms until it is.
            if (address.isEmpty()) {
                addressView.postDelayed(this, 200);
            } else {
                addressView.setText("http://" + NetworkUtils.getLocalIpAddress() + address.substring(address.lastIndexOf(':')));
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_fast_transmission);
        getViewerComponent().injectFileFastTransmission(this);
        presenter.bind(this);
        addressView = findViewById(R.id.activity_file_fast_address_tv);
        recyclerView = findViewById(R.id.activity_file_fast_rv);
        previewPager = findViewById(R.id.activity_file_fast_preview_vp);
        dataList = new FileFastDataList();
        // The factory gets the activity as its listener, so row actions arrive in onDelete and
        // onOpen.
        dataList.registerBinder(BaseSection.TYPE_DEFAULT, new FileFastViewHolderFactory(this, dataList, this));
        recyclerView.setAdapter(SimpleLazyBindAdapter.newInstance(dataList));

        serverController = new FileServerController(getApplication());
        serverController.start();
        // Posted rather than run at once, so the first check goes through the view's message
        // queue.
        addressView.post(addressTask);

        //上传完成后刷新列表
        uploadSubscription = EventBus.getInstance().register(FileOnUploadStatusEvent.class);
        uploadSubscription.getSource().observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadSubscription.new ResponseSubscriber<FileOnUploadStatusEvent>() {
                    @Override
                    public void handleValue(FileOnUploadStatusEvent event) {
                        // Only finished uploads trigger a refresh; every other status is ignored.
                        if (event.getStatus() == FileOnUploadStatusEvent.STATUS_DONE) {
                            // The refresh task runs directly on the main thread, where the events
                            // are observed.
                            new FileFastRefreshTask(FileFastTransmissionActivity.this).run();
                        }
                    }
                });
        presenter.refreshFiles();
    }

    @Override
    public void showFiles(List<FastUploadFile> list, boolean boolValue) {
        // The new list replaces all old items, and onDataChanged then refreshes the rows.
        dataList.setItems(list);
        dataList.onDataChanged();
    }

    @Override
    public void showError(String string) {
        showToast(string);
    }

    @Override
    public void onShowRetry(String msg) {
        // Retrying from the error view reloads the file list.
        presenter.refreshFiles();
    }

    @Override
    public void onDelete(View view, FastUploadFile item) {
        presenter.deleteFile(item);
    }

    // 全屏预览收到的图片，从所选的一张开始
    @Override
    public void onOpen(View view, FastUploadFile item) {
        List<String> paths = new ArrayList<>();
        // Paths are taken in list order, so each page index equals the item's index in dataList.
        for (FastUploadFile file : dataList.getItems()) {
            paths.add(file.getFilePath());
        }
        previewPager.setAdapter(new FilePreviewPagerAdapter(paths));
        // Passing false keeps the pages in their normal drawing order.
        previewPager.setPageTransformer(false, new PreviewPageTransformer());
        previewPager.setCurrentItem(dataList.getItems().indexOf(item));
        previewPager.setVisibility(View.VISIBLE);
        previewPager.requestFocus();
    }

    @Override
    public void onBackPressed() {
        // While a preview is open, Back only closes it and drops its adapter; a second Back leaves
        // the screen.
        if (previewPager.getVisibility() == View.VISIBLE) {
            previewPager.setVisibility(View.GONE);
            previewPager.setAdapter(null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The poll is removed first, so it cannot call getAddress after the server has stopped.
        addressView.removeCallbacks(addressTask);
        serverController.stop();
        EventBus.getInstance().unregister(FileOnUploadStatusEvent.class, uploadSubscription);
        super.onDestroy();
    }
}
