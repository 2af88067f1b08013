/*
 * Lists, deletes and imports local wallpaper images for a view held by weak reference.
 * loadWallpapers scans the download and cache directories on the second stream and turns each file
 * path into an item. It then merges both lists, groups the items into rows of three behind a
 * leading placeholder row, and hands the rows to the view on the main thread. fileManager and
 * cacheManager are set by the members injector after construction, so injection must finish before
 * any method that touches them runs.
 */
package app.wallpaper.local.presenter;

import android.text.TextUtils;

import app.device.TvApp;
import app.device.event.EventRegistry;
import app.api.FileStore;
import app.api.MessageStore;
import app.mvp.view.BasePresenterView;
import app.rx.RequestObserver;
import app.rx.error.ErrorInfo;
import app.runtime.AppSchedulers;
import app.player.ui.presenter.BasePresenter;
import app.wallpaper.model.WallpaperItem;
import app.util.FileUtils;
import app.storage.FilePathConfig;
import app.ad.data.GlobalWallpaperItem;
import app.ad.data.WallpaperBean;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LocalWallpaperPresenter extends BasePresenter implements WallpaperPresenterContract.ManageView {
    /**
     * The reference is weak, so the presenter does not keep the view alive. Every use calls get()
     * without a null check, so the view must still be reachable.
     */
    private WeakReference<WallpaperPresenterContract.WallpaperView> viewRef;
    @Inject
    public FileStore fileManager;
    @Inject
    public MessageStore cacheManager;
    public Disposable disposable;

    @Inject
    public LocalWallpaperPresenter(BasePresenterView view) {
        // The view passed in must implement WallpaperView, or the cast throws ClassCastException.
        viewRef = new WeakReference((WallpaperPresenterContract.WallpaperView) view);
    }

    /**
     * The result holds the second list's items followed by the third's; the first argument is not
     * included.
     */
    public List mergeBeans(List wallpaperBeans1, List wallpaperBeans2, List wallpaperBeans3) {
        return new MergedWallpaperList(this, wallpaperBeans2, wallpaperBeans3);
    }

    private Observable<List<GlobalWallpaperItem>> loadInternalWallpapers() {
        // Reads the cache directory. toList emits only after scanFiles completes the emitter, and
        // the zip in loadWallpapers waits for that single list.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                FileUtils.scanFiles(fileManager.getCacheDir(), e);
            }
        }).map(new Function<String, GlobalWallpaperItem>(){
            @Override
            public GlobalWallpaperItem apply(String s) throws Exception {
                GlobalWallpaperItem item = new GlobalWallpaperItem();
                String path = String.format("%s%s", "file://", s);
                item.setImg(path);
                item.setImgThumbnail(path);
                return item;
            }
        }).toList().toObservable().subscribeOn(EventRegistry.getSecondStream());
    }

    /**
     * Works the same way as loadInternalWallpapers but reads the download directory. Its items
     * come first in the merged list.
     */
    private Observable<List<GlobalWallpaperItem>> loadExternalWallpapers() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                FileUtils.scanFiles(fileManager.getDownloadDir(), e);
            }
        }).map(new Function<String, GlobalWallpaperItem>(){
            @Override
            public GlobalWallpaperItem apply(String s) throws Exception {
                GlobalWallpaperItem item = new GlobalWallpaperItem();
                String path = String.format("%s%s", "file://", s);
                item.setImg(path);
                item.setImgThumbnail(path);
                return item;
            }
        }).toList().toObservable().subscribeOn(EventRegistry.getSecondStream());
    }

    @Deprecated
    public Observable<List<GlobalWallpaperItem>> loadEmptyList() {
        // Supplies the first zip input, which the merge function drops.
        List<GlobalWallpaperItem> emptyList = new ArrayList();
        return Observable.just(emptyList);
    }

    @Override
    public void loadWallpapers() {
        // Disposes any subscription the disposable field holds before starting a new load.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        viewRef.get().showLoadingDialog("");
        // zip emits once, after all three lists arrive, and the merge puts download items before
        // cache items.
        Observable.zip(
            loadEmptyList(), loadExternalWallpapers(), loadInternalWallpapers(),
            new WallpaperMergeFunction(this)).subscribeOn
                (EventRegistry.getSecondStream()).
                observeOn(AppSchedulers.mainThread()).subscribe(new RequestObserver<List<GlobalWallpaperItem>>() {
            @Override
            public void onResult(List<GlobalWallpaperItem> data) {
                WeakReference viewRef = getViewRef(LocalWallpaperPresenter.this);
                ((WallpaperPresenterContract.WallpaperView) viewRef.get()).cancelLoadingDialog();
                List<List<GlobalWallpaperItem>> itemLists = new ArrayList<>();
                List<GlobalWallpaperItem> dummyWallpapers = new ArrayList<>();
                int i = 0;
                // Grouping example: seven items give rows [0,1,2], [3,4,5] and [6]. The
                // placeholder row then goes in at index 0, so the view gets four rows. An empty
                // scan still yields the single placeholder row.
                while (data.size() > i) {
                    dummyWallpapers.add(data.get(i));
                    if (dummyWallpapers.size() == 3) {
                        itemLists.add(dummyWallpapers);
                        dummyWallpapers = new ArrayList<>();
                    }
                    i++;
                }
                if (dummyWallpapers.size() > 0) {
                    itemLists.add(dummyWallpapers);
                }
                List<GlobalWallpaperItem> dummyList = new ArrayList<>();
                dummyList.add(new GlobalWallpaperItem());

                itemLists.add(0, dummyList);

                ((WallpaperPresenterContract.WallpaperView) getViewRef(LocalWallpaperPresenter.this).get()).showWallpapers(itemLists);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                // The base handling runs first, and then the loading dialog is dismissed through
                // the outer weak reference.
                super.onFailure(error);
                ((WallpaperPresenterContract.WallpaperView) viewRef.get()).cancelLoadingDialog();
            }

            @Override
            public void onSubscribed(Disposable disposabled) {
                attachDisposable(disposabled);
            }
        });
    }

    @Override
    public void deleteWallpaper(GlobalWallpaperItem wallpaper) {
        try {
            String imgUrl = wallpaper.getImg();
            if (imgUrl.startsWith("file://")) {
                String[] split = imgUrl.split("file://");
                imgUrl = split[1];
            }
            File file = new File(imgUrl);
            String[] split2 = imgUrl.split("/");
            // The last path segment (b.jpg in that example) is joined to the session's fast-url
            // cache file path and stored with setLastMessage. This happens before the deletion
            // attempt, so the value is stored whatever the outcome.
            cacheManager.setLastMessage(TvApp.getInstance().dbComponent.session().getCacheFile(FilePathConfig.FILE_FAST_URL) + File.separator + split2[split2.length - 1]);
            // The view receives onDeleteFinished when the file is already gone or is deleted. If
            // delete returns false, or any exception occurs (such as a null image path), the view
            // receives no callback.
            if (file.exists()) {
                if (file.delete()) {
                    viewRef.get().onDeleteFinished();
                }
            } else {
                viewRef.get().onDeleteFinished();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void importImage(String filePath) {
        // Copies the chosen file into the cache directory on the second stream. It then delivers a
        // WallpaperItem describing the copy to the view on the main thread.
        Observable.create(new ObservableOnSubscribe<WallpaperItem>(){
            @Override
            public void subscribe(ObservableEmitter<WallpaperItem> e) {
                File cacheDir = fileManager.getCacheDir();
                WallpaperItem wallpaperItem;
                try {
                    String name = FileUtils.getFileName(filePath, true);
                    // With no usable file name, the current time in milliseconds, written as
                    // digits, becomes the name.
                    name = TextUtils.isEmpty(name) ? System.currentTimeMillis() + "" : name;
                    FileUtils.copyFileTo(new File(filePath), cacheDir, name);
                    WallpaperBean wallpaperBean = new WallpaperBean();
                    wallpaperBean.downloadUrl = new File(cacheDir.getAbsolutePath() + "/" + name)
                            .getAbsoluteFile().toString();
                    wallpaperBean.tag = "image_file";
                    wallpaperItem = new WallpaperItem(wallpaperBean);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    wallpaperItem = null;
                }
                e.onNext(wallpaperItem);
                e.onComplete();
            }
        }).subscribeOn(EventRegistry.getSecondStream()).
                observeOn(AppSchedulers.mainThread()).subscribe(new RequestObserver<WallpaperItem>() {
            @Override
            public void onResult(WallpaperItem wallpaperBeanVms) {
                String tag = "文件快传过来的图片wallpaperBeanVms" + wallpaperBeanVms;
                ((WallpaperPresenterContract.WallpaperView) getViewRef(LocalWallpaperPresenter.this).get()).
                        onImageImported(wallpaperBeanVms);
            }
            @Override
            public void onSubscribed(Disposable disposabled) {
                attachDisposable(disposabled);
            }
            @Override
            public void onFailure(ErrorInfo error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * Static accessor that the anonymous observers use to reach the presenter's weak view
     * reference.
     */
    public static WeakReference getViewRef(LocalWallpaperPresenter localWallpaperPresenter) {
        return localWallpaperPresenter.viewRef;
    }
    /**
     * Gives the same result as mergeBeans: the second list's items, then the third's.
     */
    private List combineBeans(List list, List list2, List list3) throws Exception {
        return new MergedWallpaperList(this, list2, list3);
    }
}
