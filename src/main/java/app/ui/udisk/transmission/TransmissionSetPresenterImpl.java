/*
 * Presenter for the USB transfer screen. loadUsbFiles scans the first path from
 * StorageUtil.listMountedVolumes on a background scheduler, turns files of FileTypeHelper type 2
 * into unselected WallpaperItems, and passes them to the view on the main thread in three-second
 * batches. copyFiles copies the chosen files into the injected FileStore's download directory and
 * posts EventBus events with status 1 before copying, 2 after each file and 3 at the end, then
 * reports the count. Both subscriptions are passed to attachDisposable, and the view is held
 * through a WeakReference.
 */
package app.ui.udisk.transmission;

import android.text.TextUtils;

import app.ad.data.WallpaperBean;
import app.api.FileStore;
import app.rx.RequestObserver;
import app.rx.error.ErrorInfo;
import app.mvp.view.BasePresenterView;
import c.n.d.rx.EventBus;
import app.device.event.EventRegistry;
import app.event2.FileOnUploadStatusEvent;
import app.player.ui.presenter.BasePresenter;
import app.runtime.AppSchedulers;
import app.util.FileTypeHelper;
import app.util.FileUtils;
import app.util.StorageUtil;
import app.wallpaper.model.WallpaperItem;

import com.jalmezo.aslauncher.application.ASApplication;
import com.jalmezo.aslauncher.ui.udisk.UTransmissionSetActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class TransmissionSetPresenterImpl extends BasePresenter implements TransmissionSetContract.Presenter {

    /**
     * Held weakly, so the presenter alone does not keep the view reachable.
     */
    private WeakReference<TransmissionSetContract.View2> viewRef;

    /**
     * Filled by the members injector after construction, so it is still null inside the
     * constructor.
     */
    @Inject
    public FileStore storage;

    @Inject
    public TransmissionSetPresenterImpl(BasePresenterView view) {
        // A view that does not implement View2 fails here with ClassCastException.
        viewRef = new WeakReference<>((TransmissionSetContract.View2) view);
        bind(view);
    }

    @Override
    public void copyFiles(List<WallpaperBean> files, @UTransmissionSetActivity.StoragePath String path) {
        // This first event is posted synchronously on the caller's thread, before the copy work is
        // scheduled.
        FileOnUploadStatusEvent event = new FileOnUploadStatusEvent();
        event.setStatus(1);
        // Every event carries the total file count in the upload id, and percent carries the
        // number of files done. For example, with 5 files the status 2 events carry percent 1 to
        // 5, and the status 3 event carries percent 5.
        event.setUploadId(files.size());
        EventBus.getInstance().post(event);
        Observable
                .create((ObservableOnSubscribe<Integer>) numberEmitter -> {


                    // This block runs on the scheduler from EventRegistry.getThirdStream, not on
                    // the caller's thread.
                    File targetPath = storage.getDownloadDir();
                    int current = 0;
                    for (WallpaperBean bean : files) {
                        String uri = bean.downloadUrl;
                        String f_name = FileUtils.getFileName(uri, true);
                        // When no file name can be taken from the path, the current time in
                        // milliseconds becomes the name.
                        if (TextUtils.isEmpty(f_name)) {
                            f_name = System.currentTimeMillis() + "";
                        }
                        // downloadUrl is treated as a local path; items built by loadUsbFiles
                        // store the scanned file path in it. If a copy throws, Observable.create
                        // routes the exception to onError, so no status 3 event is posted and the
                        // view receives null.
                        FileUtils.copyFileTo(new File(uri), targetPath, f_name);
                        current++;
                        FileOnUploadStatusEvent eventRunning = new FileOnUploadStatusEvent();
                        eventRunning.setStatus(2);
                        eventRunning.setPercent(current);
                        eventRunning.setUploadId(files.size());
                        EventBus.getInstance().post(eventRunning);
                    }


                    FileOnUploadStatusEvent eventSuc = new FileOnUploadStatusEvent();
                    eventSuc.setStatus(3);
                    eventSuc.setPercent(current);
                    eventSuc.setUploadId(files.size());
                    EventBus.getInstance().post(eventSuc);

                    // Emits files.size(), which equals current once every copy has returned.
                    numberEmitter.onNext(files.size());
                    numberEmitter.onComplete();
                })
                .subscribeOn(EventRegistry.getThirdStream())
                .observeOn(AppSchedulers.mainThread())
                .subscribe(new RequestObserver<Integer>() {
                    @Override
                    public void onError(ErrorInfo error) {
                        // On failure the dialog closes and onCopyResult gets null, which lets the
                        // view tell a failure apart from a count.
                        viewRef.get().cancelLoadingDialog();
                        viewRef.get().onCopyResult(null);
                    }


                    @Override
                    public void onSubscribe(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNext(Integer num) {
                        // Runs on the main thread because of observeOn.
                        viewRef.get().cancelLoadingDialog();
                        viewRef.get().onCopyResult(num);
                    }


                });

    }

    @Override
    public void loadUsbFiles() {

        // The loading dialog opens before the USB check, so the no-USB branch has to close it as
        // well.
        viewRef.get().showLoadingDialog("");
        if (!isUsbConnected()) {
            viewRef.get().showNoUsbTip();
            viewRef.get().cancelLoadingDialog();
            return;
        }
        Observable
                .create((ObservableOnSubscribe<String>) stringEmitter -> {
                    // 只遍历第一个 U 盘路径
                    Iterator<String> iterator = StorageUtil.listMountedVolumes(ASApplication.instance).iterator();
                    if (iterator.hasNext()) {
                        String path = iterator.next();
                        // scanFiles receives the emitter and pushes each path it finds into the
                        // stream.
                        FileUtils.scanFiles(new File(path), stringEmitter);
                    }
                })
                .map(s -> {
                    File f = new File(s);
                    if (2 != FileTypeHelper.getInstance().getFileType(f)) {
                        return null;
                    }
                    // The scanned path becomes downloadUrl, which copyFiles later reads back as a
                    // local file path, and the tag records that the item came from USB.
                    WallpaperBean bean = new WallpaperBean();
                    bean.downloadUrl = s;
                    bean.tag = "image_usb";
                    WallpaperItem item = new WallpaperItem(bean);
                    item.setSelect(false);
                    return item;
                })
                .buffer(3, TimeUnit.SECONDS)
                .subscribeOn(EventRegistry.getThirdStream())
                .observeOn(AppSchedulers.mainThread())
                .subscribe(new RequestObserver<List<WallpaperItem>>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        viewRef.get().cancelLoadingDialog();
                    }

                    @Override
                    public void onRequestError(ErrorInfo errorInfo) {
                        super.onRequestError(errorInfo);
                        viewRef.get().cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(List<WallpaperItem> items) {
                        // Drops the batch if the view has already been garbage-collected.
                        if (viewRef == null || viewRef.get() == null) return;
                        // The dialog closes on the first batch, so later batches arrive while the
                        // list is already visible.
                        viewRef.get().cancelLoadingDialog();
                        if (null != items) {
                            viewRef.get().showUsbFiles(items);
                        }
                    }
                });
    }

    @Override
    public boolean isUsbConnected() {

        // Uses the application instance, so the check does not depend on the view being alive.
        return StorageUtil.hasUsbMassStorage(ASApplication.instance);
    }
}
