/*
 * Loads the stored favorite wallpapers and deletes them on behalf of a view held through a
 * WeakReference. loadWallpapers first cancels any earlier load and shows the loading state. It
 * then fetches the list from the FileStore, parses each wallpaper's JSON image list, and wraps
 * everything in a single-page CategoryPageResponse with a fixed four-entry category list before
 * passing it to the view. deleteWallpaper removes one item and tells the view only when the store
 * reports true. The repository must be injected before either method is called.
 */
package ui.wallpaper.favorite;

import app.runtime.AppSchedulers;
import app.player.ui.presenter.BasePresenter;
import app.util.ResourceUtils;
import app.mvp.view.BasePresenterView;
import app.rx.RequestObserver;
import app.rx.error.ErrorInfo;
import app.sysinfo.StringUtils;
import app.device.event.EventRegistry;
import app.api.FileStore;
import app.api.model.CategoryPageResponse;
import app.ad.data.CategoryInfo;
import app.ad.data.GlobalWallpaperItem;
import app.model.image.GlobalWallpaper;
import app.json.adapter.GsonProvider;

import com.mobox.launcher.R;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class FavoriteWallpaperPresenter extends BasePresenter implements FavoriteWallpaperContract.FavoriteWallpaperPresenterContract {


    @Inject
    public FileStore repository;

    /**
     * A weak reference, so the presenter does not keep the view alive; callbacks call get() on it
     * when results arrive.
     */
    private WeakReference<FavoriteWallpaperContract.FavoriteWallpaperView> viewRef;
    /**
     * The subscription of the latest load, kept so the next loadWallpapers call can dispose it
     * first.
     */
    public Disposable disposable;

    /**
     * Gives the anonymous observers the view reference as a raw WeakReference, which they cast
     * back to FavoriteWallpaperView.
     */
    public static WeakReference viewOf(FavoriteWallpaperPresenter presenter) {
        return presenter.viewRef;
    }

    @Inject
    public FavoriteWallpaperPresenter(BasePresenterView view) {
        this.viewRef = new WeakReference((FavoriteWallpaperContract.FavoriteWallpaperView) view);
    }

    /**
     * The argument is used as the current category id: it is passed to getListPage and copied into
     * the response.
     */
    @Override
    public void loadWallpapers(int curCatId) {
        if(disposable != null){
            disposable.dispose();
        }
        viewRef.get().hideErrorView();
        viewRef.get().showLoadingDialog("");
        repository.getListPage(curCatId).delay(300, TimeUnit.MILLISECONDS).map(walls -> {
                // Favorites are returned as a single page together with the fixed category list
                for (GlobalWallpaper w : walls) {
                    String wallpaperListJson = w.getWallpaperListJson();
                    if (!StringUtils.isEmpty(wallpaperListJson)) {
                        // An anonymous TypeToken subclass captures the generic
                        // List<GlobalWallpaperItem> type so Gson builds typed items; wallpapers
                        // with empty JSON keep their existing image list.
                        Type type = new com.google.gson.reflect.TypeToken<List<GlobalWallpaperItem>>() {
                        }.getType();
                        List<GlobalWallpaperItem> imageList = GsonProvider.getGson().fromJson(wallpaperListJson, type);
                        w.setImageList(imageList);
                    }
                }
                CategoryPageResponse response = new CategoryPageResponse();
                CategoryPageResponse.CategoryPageData pageData = new CategoryPageResponse.CategoryPageData();
                response.setData(pageData);
                List<CategoryInfo> catList = new ArrayList<>();
                // Ids 6, 2, 3 and 4 are paired with the video, static, combination and real-time
                // titles in that order, whatever was loaded.
                catList.add(new CategoryInfo(6,ResourceUtils.getString(R.string.video_wallpaper)));
                catList.add(new CategoryInfo(2,ResourceUtils.getString(R.string.static_wallpaper)));
                catList.add(new CategoryInfo(3,ResourceUtils.getString(R.string.Combination_wallpaper)));
                catList.add(new CategoryInfo(4,ResourceUtils.getString(R.string.Real_time_wallpaper)));
                pageData.setCateList(catList);
                pageData.setCurCateId(curCatId);
                // Everything fits on one page: with 5 favorites the response has page 1, pageNum
                // 1, total 5, and a dataList holding all 5.
                pageData.setPage(1);
                pageData.setTotal(walls.size());
                pageData.setPageNum(1);
                pageData.setDataList(walls);

                return response;
        })
        .subscribeOn(EventRegistry.getSecondStream())
        .observeOn(AppSchedulers.io()).subscribe(new RequestObserver<CategoryPageResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        attachDisposable(d);
                        // Saved so a later loadWallpapers can dispose this load, and also passed
                        // to attachDisposable.
                        disposable = d;
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // On failure the base handler runs first, then the loading dialog closes
                        // and the error view appears.
                        super.onError(errorInfo);
                        ((FavoriteWallpaperContract.FavoriteWallpaperView) viewOf(FavoriteWallpaperPresenter.this).get()).cancelLoadingDialog();
                        ((FavoriteWallpaperContract.FavoriteWallpaperView) viewOf(FavoriteWallpaperPresenter.this).get()).showErrorView("");
                    }

                    // The category id given to the view comes from the response, which repeats the
                    // id passed to loadWallpapers.
                    @Override
                    public void onSuccess(CategoryPageResponse categoryPageResponse) {
                        ((FavoriteWallpaperContract.FavoriteWallpaperView) viewOf(FavoriteWallpaperPresenter.this).get()).cancelLoadingDialog();
                        ((FavoriteWallpaperContract.FavoriteWallpaperView) viewOf(FavoriteWallpaperPresenter.this).get()).showWallpapers(categoryPageResponse.getData().getCurCateId(),categoryPageResponse,categoryPageResponse.getData().getCateList());
                    }
                });
    }

    @Override
    public void deleteWallpaper(GlobalWallpaper item) {
        // Runs on the same schedulers as loading, but it is not stored in disposable, so a new
        // load does not cancel a delete.
        repository.removeItem(item).observeOn(AppSchedulers.io()).subscribeOn(EventRegistry.getSecondStream()).subscribe(new RequestObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                attachDisposable(d);
            }

            @Override
            public void onSuccess(Boolean bool) {
                // A false result leaves the view untouched; there is no onError override here, so
                // failures go to RequestObserver's default handling.
                if(bool){
                    ((FavoriteWallpaperContract.FavoriteWallpaperView) viewOf(FavoriteWallpaperPresenter.this).get()).onDeleted();
                }
            }
        });
    }
}
