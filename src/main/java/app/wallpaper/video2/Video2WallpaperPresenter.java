/*
 * Loads one page of video wallpapers for a category and pushes it to a weakly held WallpaperView.
 * Each loadPage call disposes the previous request, shows loading, then subscribes to the
 * repository's loadRange, delayed 300 ms and observed on the main thread. On failure it first
 * tries a cached JSON copy from AppPrefs. The repository field is filled by injection after
 * construction.
 */
package app.wallpaper.video2;

import app.api.FileStore;
import app.api.model.TopicCategoryResponse;
import app.player.ui.presenter.BasePresenter;
import app.device2.DeviceInfo;
import app.json.adapter.GsonProvider;
import app.mvp.view.BasePresenterView;
import app.rx.RequestObserver;
import app.rx.error.ErrorInfo;
import app.prefs.AppPrefs;
import app.runtime.AppSchedulers;
import app.sysinfo.StringUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.application.ASApplication;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class Video2WallpaperPresenter extends BasePresenter implements WallpaperContract.WallpaperPresenter {
    private WeakReference<WallpaperContract.WallpaperView> viewRef;

    public Disposable disposable;

    @Inject
    public FileStore repository;

    @Inject
    public Video2WallpaperPresenter(BasePresenterView view) {
        viewRef = new WeakReference<WallpaperContract.WallpaperView>((WallpaperContract.WallpaperView) view);
    }

    @Override
    public void loadPage(int page, int category) {
        // Disposing the earlier request keeps a slower previous page from reaching the view after
        // a newer one.
        if (disposable != null) {
            disposable.dispose();
        }

        viewRef.get().hideErrorView();
        viewRef.get().showLoadingDialog("");


        repository.loadRange(page, category)
                .delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulers.mainThread())
                .subscribe(new RequestObserver<TopicCategoryResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        attachDisposable(disposable);
                        // Kept so that the next loadPage can cancel this request.
                        Video2WallpaperPresenter.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(TopicCategoryResponse response) {
                        viewRef.get().cancelLoadingDialog();
                        viewRef.get().showWallpapers(response.getData().getCurCateId(), response, response.getData().getCateList());
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                        viewRef.get().cancelLoadingDialog();
                        // The cache key joins category, page and language; for example, category 5
                        // and page 2 give ?cateid=5&page=2&lang= followed by the device language.
                        // Any exception while reading or parsing the cached copy is ignored and
                        // falls through.
                        try {
                            String data = AppPrefs.getInstance().getString("data_video_wallpaper_single_server"
                                    + "?cateid=" + category
                                    + "&page=" + page + "&lang="
                                    + DeviceInfo.getShared().getLanguage(ASApplication.getContext()));
                            if (!StringUtils.isEmpty(data)) {
                                TopicCategoryResponse topicCateList = GsonProvider.getGson().fromJson(data, TopicCategoryResponse.class);
                                viewRef.get().showWallpapers(topicCateList.getData().getCurCateId(), topicCateList, topicCateList.getData().getCateList());
                                return;
                            }
                        } catch (Exception e) {
                        }
                        // Only page 1 replaces the content with the error view, but every failure
                        // without a usable cache shows the toast.
                        if (page == 1) {
                            viewRef.get().showErrorView("");
                        }
                        viewRef.get().showToast(R.string.activity_file_fast_check_net_error);
                    }
                });
    }
}
