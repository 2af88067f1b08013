/*
 * Lists files from a connected USB disk in a three-column grid, lets the user select some, and has
 * the injected presenter copy the selected files' models into a target path. onCreate inflates the
 * layout, injects the presenter, builds the grid, and subscribes two observers to the event bus:
 * mount events close the screen once USB is gone, and upload status events drive the progress
 * views. The presenter answers through showUsbFiles and onCopyResult. The OK button starts the
 * copy until a copy result relabels it, after which it closes the screen. onDestroy unregisters
 * both subscriptions.
 */
package com.jalmezo.aslauncher.ui.udisk;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.event2.FileOnUploadStatusEvent;
import app.event2.MountEvent;
import app.event2.PathTypeEvent;
import app.player.ui.list.SimpleLazyBindAdapter;
import app.ui.udisk.transmission.TransmissionSetContract;
import app.udisk.adapter.UDiskAdapter;
import app.util.ResourceUtils;
import app.ad.data.WallpaperBean;
import app.wallpaper.model.WallpaperItem;
import app.ui.udisk.transmission.TransmissionSetPresenterImpl;
import ui.dialog.confirm.DeleteDialog;

import app.runtime.AppSchedulers;
import app.config.AppConfig;
import c.n.d.rx.EventBus;
import c.n.d.rx.SubscriptionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.view.CircleProgressBar;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.control.view.ZuiVerticalRecyclerView;
import com.jalmezo.aslauncher.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class UTransmissionSetActivity extends BaseActivity implements TransmissionSetContract.View2, UDiskAdapter.OnItemActionListener, DeleteDialog.DeleteDialogListener {

    public static final int COLUMN_COUNT = 3;
    /**
     * Destination handed to copyFiles; it defaults to the wallpaper key and this class never
     * reassigns it. The forward reference compiles because WALLPAPER_KEY is a compile-time
     * constant.
     */
    @StoragePath
    public String targetPath = WALLPAPER_KEY;
    public static final String WALLPAPER_KEY = "wallpaper";
    public static final String SCREENSAVER_KEY = "Screensaver";
    /**
     * Both subscriptions are kept in fields so onDestroy can unregister the same instances it
     * registered.
     */
    private SubscriptionManager<MountEvent> statusSubscription;
    private SubscriptionManager<FileOnUploadStatusEvent> progressSubscription;
    public static String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public @interface StoragePath {
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, UTransmissionSetActivity.class));
    }

    @Inject
    public TransmissionSetPresenterImpl importer;
    public DeleteDialog transmitPresenter;

    public ZuiVerticalRecyclerView recyclerView;
    public ZuiImageView iconView;
    public ZuiTextView hintView, fileNumView, okButton, statusText;
    public CircleProgressBar progressBar;
    public UDiskAdapter adapter;
    /**
     * Reused buffer for the selected items, rebuilt on every copy request.
     */
    public List<WallpaperItem> items;

    /**
     * 设置适配器：表格
     */
    private void setupRecyclerView(RecyclerView.Adapter adapter) {
        // The gaps between cells are 40 design units, scaled by screen height vertically and by
        // width horizontally.
        recyclerView.setNumColumns(COLUMN_COUNT);
        recyclerView.setVerticalMargin(AppConfig.getInstance().scaleHeight(40));
        recyclerView.setHorizontalMargin(AppConfig.getInstance().scaleWidth(40));
        recyclerView.setAdapter(adapter);
    }

    private RecyclerView.Adapter createAdapter() {
        // The raw adapter stays in a field for selection and item queries, while the grid itself
        // gets the lazy-bind wrapper.
        adapter = new UDiskAdapter(this);
        return SimpleLazyBindAdapter.newInstance(adapter);
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        iconView = findViewById(R.id.activity_u_disk_top_key);
        hintView = findViewById(R.id.activity_u_disk_top_hint);
        fileNumView = findViewById(R.id.activity_file_fast_file_num_tv);
        okButton = findViewById(R.id.ok_tv);
        progressBar = findViewById(R.id.pb);
        statusText = findViewById(R.id.activity_file_fast_file_status_tv);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_fast_transmission_set_new);
        // Injection must come before loadUsbFiles below and before any mount event, because both
        // go through importer.
        getViewerComponent().injectUTransmissionSet(this);
        initView();
        setupRecyclerView(createAdapter());
        statusSubscription = EventBus.getDefault().register(MountEvent.class);
        // Mount events are observed on the app scheduler, unlike upload events, which go to the
        // main thread because their observer touches views.
        statusSubscription.getSource().observeOn(AppSchedulers.scheduler())
                .subscribe(new StatusObserver(this, Objects.requireNonNull(statusSubscription)));

        progressSubscription = EventBus.getDefault().register(FileOnUploadStatusEvent.class);
        progressSubscription.getSource().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(this, Objects.requireNonNull(progressSubscription)));
        // Results come back asynchronously through showUsbFiles.
        importer.loadUsbFiles();
        // Only asks for the write permission if it is missing; no result is handled here, so the
        // request code 0 is never read.
        boolean permissionPass = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!permissionPass)
            ActivityCompat.requestPermissions(this, permissions, 0);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // onCopyResult sets the label to the OK string, so a first click copies the
                // selection (or closes if nothing is selected) and a click after the copy closes
                // the screen.
                if (okButton.getText().equals(getString(R.string.ok))) {
                    finish();
                } else {
                    showNoUsbTip();
                }

            }
        });
        okButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                okButton.setBackgroundResource(hasFocus ? R.drawable.btn_dialog_select : R.drawable.btn_dialog_unselect);
                okButton.setTextColor(hasFocus ? Color.BLACK : Color.WHITE);
            }
        });
    }

    @Override
    public void showUsbFiles(List<WallpaperItem> files) {
        // An empty list leaves the grid untouched; a non-empty one is appended, so repeated calls
        // accumulate items.
        if (files.size() == 0) {
            return;
        }
        adapter.addAll(files);
        adapter.onDataChanged();
    }

    public void focusItem(ZuiVerticalRecyclerView recyclerView, int position) {
        // The 120 ms delay gives the grid time to bind the position; if it is still not laid out
        // the holder is null and focus does not move.
        recyclerView.postDelayed(() -> {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) holder.itemView.requestFocus();
        }, 120);
    }

    /**
     * 复制所选文件，没有选择时关闭
     */
    @Override
    public void showNoUsbTip() {
        if (!adapter.hasSelection()) {
            finish();
        } else {
            // The items are filtered by their own select flag even after hasSelection; if none is
            // flagged, the screen closes instead of copying.
            if (items == null) {
                items = new ArrayList<>();
            } else {
                items.clear();
            }
            for (WallpaperItem item : adapter.getItems()) {
                if (item.isSelect()) {
                    items.add(item);
                }
            }

            if (items.size() > 0) {
                List<WallpaperBean> files = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    files.add(items.get(i).getModel());
                }
                // Progress arrives as upload status events, and completion arrives through
                // onCopyResult.
                importer.copyFiles(files, targetPath);
            } else {
                finish();
            }
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // The status line shows the selected count formatted into a string resource, and the file
        // count view resets to "0" until progress events arrive.
        String fileNum = String.format(ResourceUtils.getString(R.string.activity_u_disk_select), adapter.getSelectedCount());
        statusText.setText(fileNum);
        fileNumView.setText("0");
    }

    @Override
    public void onCopyResult(Integer progress) {
        // A null result skips the success event, but the label still changes to OK so the next
        // click closes the screen.
        if (progress != null)
            EventBus.getDefault().post(new PathTypeEvent("", "success"));
        okButton.setText(R.string.ok);

    }

    @Override
    public void onShowRetry(String message) {
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        // Cancelling the delete dialog closes the screen, while onConfirm and onShowRetry do
        // nothing.
        finish();
    }

    @Override
    public void onBottomReached(int position) {
        // Row numbers are compared: with 7 items and position 4, row 1 differs from row 2, so
        // focus jumps to item 6; at position 6 both rows are 2 and the method returns.
        if (position / COLUMN_COUNT == adapter.getItems().size() / COLUMN_COUNT) {     // 最后一行
            return;
        }
        focusItem(recyclerView, adapter.getItems().size() - 1);
    }


    @Override
    public void onDestroy() {
        cancelLoadingDialog();
        // The mount subscription is removed by class and the progress subscription by class name,
        // both before the superclass teardown.
        EventBus.getDefault().unregister(MountEvent.class, statusSubscription);
        EventBus.getDefault().unregisterByName(FileOnUploadStatusEvent.class.getName(), progressSubscription);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }


}
