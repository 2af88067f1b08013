/*
 * Loads wallpaper data from the injected FileStore and pushes results to a wallpaper view held by
 * a weak reference. setWallpaper and requestScreenSaver each fetch one GlobalWallpaper.
 * loadWallpapers first shows a summary list, then shows a status list only when it differs, and
 * falls back to four fixed categories. The last summary list shown is kept as JSON in
 * lastWallpaperPath for that comparison. Every subscription's Disposable goes to the base
 * presenter through attachDisposable.
 */
package app.wallpaper.mvp;

import app.ad.data.CategoryItem;
import app.api.FileStore;
import app.api.model.ListResponse;
import app.device.event.EventRegistry;
import app.json.adapter.GsonProvider;
import app.model.image.GlobalWallpaper;
import app.mvp.view.BasePresenterView;
import app.player.ui.presenter.BasePresenter;
import app.runtime.AppSchedulers;
import app.rx.RequestObserver;
import app.rx.error.ErrorInfo;
import app.sysinfo.CollectionUtils;
import app.sysinfo.StringUtils;
import app.util.ResourceUtils;

import com.mobox.launcher.R;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

public class MyWallpaperPresenter extends BasePresenter implements WallpaperContract.Presenter {
    /**
     * The constructor casts the injected view to WallpaperContract.View2, so a view of another
     * type fails with a ClassCastException at construction.
     */
    private WeakReference<WallpaperContract.View2> viewRef;

    @Inject
    public FileStore repository;

    /**
     * Holds the Gson JSON of the last non-empty summary list, or stays empty if none has arrived.
     * loadWallpapers clears and refills it in place.
     */
    public StringBuffer lastWallpaperPath = new StringBuffer();

    @Inject
    public MyWallpaperPresenter(BasePresenterView view) {
        viewRef = new WeakReference<>((WallpaperContract.View2) view);
    }

    @Override
    public void setWallpaper() {
        // The loading dialog is closed in onResult, and also in onRequestError when the request
        // fails.
        viewRef.get().showLoadingDialog("");
        // No subscribeOn is set, so getFirst runs wherever FileStore schedules it; only delivery
        // moves to the default scheduler.
        repository.getFirst()
                .observeOn(AppSchedulers.defaultScheduler())
                .subscribe(new RequestObserver<GlobalWallpaper>() {

                    @Override
                    public void onSubscribed(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onResult(GlobalWallpaper globalWallpaper) {
                        viewRef.get().cancelLoadingDialog();
                        viewRef.get().showSetResult(globalWallpaper);
                    }

                    @Override
                    public void onRequestError(ErrorInfo errorInfo) {
                        super.onRequestError(errorInfo);
                        viewRef.get().cancelLoadingDialog();
                    }
                });
    }

    @Override
    public void requestScreenSaver() {
        // Fetching runs on the second event stream and the result is delivered on the default
        // scheduler. Unlike setWallpaper, no loading dialog is shown.
        repository.getNext()
                .subscribeOn(EventRegistry.getSecondStream())
                .observeOn(AppSchedulers.defaultScheduler())
                .subscribe(new RequestObserver<GlobalWallpaper>() {

                    @Override
                    public void onSubscribed(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onRequestError(ErrorInfo errorInfo) {
                        // Errors get only the base observer handling, and the view is not told.
                        super.onRequestError(errorInfo);
                    }

                    @Override
                    public void onResult(GlobalWallpaper globalWallpaper) {
                        viewRef.get().onRequestScreenSaver(globalWallpaper);
                    }
                });
    }

    @Override
    public void loadWallpapers() {
        // The filter is used for its side effects and always returns true, so every summary
        // response goes on to flatMap, which replaces it with the getStatus result.
        repository.getSummary().subscribeOn(AppSchedulers.defaultScheduler())
                .filter(new io.reactivex.functions.Predicate<ListResponse>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull ListResponse response) throws Exception {
                        if (!CollectionUtils.isEmpty(response.getData())) {
                            // Clearing before appending keeps only the newest list's JSON. It is
                            // written before showWallpapers, so the later status comparison sees
                            // it.
                            lastWallpaperPath.delete(0, lastWallpaperPath.length());
                            lastWallpaperPath.append(GsonProvider.getGson().toJson(response.getData()));
                            viewRef.get().showWallpapers(response.getData());
                        } else {
                            // An empty summary list shows four fixed categories built from string
                            // resources and bundled drawable URIs instead, and leaves
                            // lastWallpaperPath unchanged.
                            ArrayList<CategoryItem> list = new ArrayList<>();
                            list.add(new CategoryItem(CategoryItem.TYPE_1, ResourceUtils.getString(R.string.static_wallpaper),
                                    "android.resource://com.jalmezo.aslauncher/drawable/2131231251"));
                            list.add(new CategoryItem(CategoryItem.TYPE_4, ResourceUtils.getString(R.string.video_wallpaper),
                                    "android.resource://com.jalmezo.aslauncher/drawable/2131230855"));
                            list.add(new CategoryItem(CategoryItem.TYPE_2, ResourceUtils.getString(R.string.Combination_wallpaper),
                                    "android.resource://com.jalmezo.aslauncher/drawable/2131230844"));
                            list.add(new CategoryItem(CategoryItem.TYPE_3, ResourceUtils.getString(R.string.Real_time_wallpaper),
                                    "android.resource://com.jalmezo.aslauncher/drawable/2131231168"));
                            viewRef.get().showWallpapers(list);
                        }
                        return true;
                    }

                })
                .flatMap(response -> repository.getStatus())
                .observeOn(AppSchedulers.defaultScheduler())
                .subscribe(new RequestObserver<ListResponse>() {
                    @Override
                    public void onRequestError(ErrorInfo error) {
                        // Errors from either getSummary or getStatus arrive here, because both are
                        // in one chain.
                        super.onRequestError(error);
                        viewRef.get().cancelLoadingDialog();
                        // The fallback is shown only when no summary JSON is stored, so a list
                        // already shown from the summary stays on screen.
                        if (StringUtils.isEmpty(lastWallpaperPath.toString())) {
                            ArrayList<CategoryItem> list = new ArrayList<>();
                            list.add(new CategoryItem(CategoryItem.TYPE_1, ResourceUtils.getString(R.string.static_wallpaper),
                                    "android.resource://com.jalmezo.aslauncher/drawable/2131231251"));
                            list.add(new CategoryItem(CategoryItem.TYPE_4, ResourceUtils.getString(R.string.video_wallpaper),
                                    "android.resource://com.jalmezo.aslauncher/drawable/2131230855"));
                            list.add(new CategoryItem(CategoryItem.TYPE_2, ResourceUtils.getString(R.string.Combination_wallpaper),
                                    "android.resource://com.jalmezo.aslauncher/drawable/2131230844"));
                            list.add(new CategoryItem(CategoryItem.TYPE_3, ResourceUtils.getString(R.string.Real_time_wallpaper),
                                    "android.resource://com.jalmezo.aslauncher/drawable/2131231168"));
                            viewRef.get().showWallpapers(list);
                        }
                    }

                    @Override
                    public void onSubscribed(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onResult(ListResponse listResponse) {
                        viewRef.get().cancelLoadingDialog();
                        if (!CollectionUtils.isEmpty(listResponse.getData())) {
                            // Equal JSON means the status list matches the summary already shown.
                            // A summary of [A, B] followed by a status of [A, B] is skipped, while
                            // a status of [A, B, C] redraws. An empty status list leaves the
                            // screen as it is.
                            if (!GsonProvider.getGson().toJson(listResponse.getData()).equals(lastWallpaperPath.toString())) {
                                viewRef.get().showWallpapers(listResponse.getData());
                            }
                        }
                    }

                });
    }
}
