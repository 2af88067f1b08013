/*
 * Loads one page for a category and pushes it to a weakly held view, falling back to JSON stored
 * in AppPrefs when the request fails. loadData first clears any error view and shows a loading
 * dialog, then subscribes to FileStore.loadPageSince. Both success and failure cancel the dialog
 * before showing fresh data, cached data or an error.
 */
package app.wallpaper.multi;

import app.api.FileStore;
import app.api.model.PagedListResponse;
import app.player.ui.presenter.BasePresenter;
import app.json.adapter.GsonProvider;
import app.mvp.view.BasePresenterView;
import app.prefs.AppPrefs;
import app.runtime.AppSchedulers;
import app.rx.RequestObserver;
import app.rx.error.ErrorInfo;
import app.sysinfo.StringUtils;

import com.mobox.launcher.R;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class MultiWallpaperPresenter extends BasePresenter implements MultiWallpaperContract.Presenter {
    @Inject
    public FileStore repository;

    public WeakReference<MultiWallpaperContract.View> view;

    @Inject
    public MultiWallpaperPresenter(BasePresenterView view) {
        // Held weakly so the presenter does not by itself keep the view reachable; the injected
        // BasePresenterView must also implement MultiWallpaperContract.View, or this cast throws
        // ClassCastException.
        this.view = new WeakReference<>((MultiWallpaperContract.View) view);
    }

    @Override
    public void loadData(final long pageIndex, final int categoryId) {
        this.view.get().hideErrorView();
        this.view.get().showLoadingDialog("");

        repository.loadPageSince(pageIndex, categoryId)
                .observeOn(AppSchedulers.applySchedulers())
                .subscribe(new RequestObserver<PagedListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNext(PagedListResponse data) {
                        view.get().cancelLoadingDialog();
                        view.get().showData(data);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                        view.get().cancelLoadingDialog();
                        try{
                            // The key combines category and page, e.g. categoryId 7 and page 2
                            // give data_multi_wallpaper?cateid=7&page=2. Any exception while
                            // reading or parsing is swallowed below and falls through to the error
                            // path.
                            String json = AppPrefs.getInstance().getString("data_multi_wallpaper?cateid=" + categoryId + "&page=" + pageIndex);
                            if (!StringUtils.isEmpty(json)) {
                                PagedListResponse result = GsonProvider.getGson().fromJson(json, PagedListResponse.class);
                                view.get().showData(result);
                                return;
                            }
                        }catch (Exception e){
                        }
                        // Only page 1 also gets the error view; every failure without usable
                        // cached JSON still shows the network-error toast.
                        if(pageIndex == 1){
                            view.get().showErrorView("");//如果下一页出错了，显示toast
                        }
                        view.get().showToast(R.string.activity_file_fast_check_net_error);
                    }
                });
    }
}
