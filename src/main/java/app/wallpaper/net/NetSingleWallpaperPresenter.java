/*
 * Loads one page of a section for a route id and hands the page, its current category id and its
 * category list to a weakly held view. Only one request stays live, because each loadData disposes
 * the subscription saved in disposable before starting a new one. On failure it tries JSON stored
 * in AppPrefs under a key that also includes the device language. Without usable JSON it shows an
 * error view for page 1 and a network-error toast.
 */
package app.wallpaper.net;

import app.api.FileStore;
import app.api.model.TopicCategoryResponse;
import app.player.ui.presenter.BasePresenter;
import app.device2.DeviceInfo;
import app.json.adapter.GsonProvider;
import app.mvp.view.BasePresenterView;
import app.prefs.AppPrefs;
import app.runtime.AppSchedulers;
import app.rx.RequestObserver;
import app.rx.error.ErrorInfo;
import app.sysinfo.StringUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.application.ASApplication;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class NetSingleWallpaperPresenter extends BasePresenter implements NetSingleWallpaperContract.Presenter {
    @Inject
    public FileStore repository;

    /**
     * Subscription of the most recent loadData call, set in onSubscribe; null until the first
     * call.
     */
    public Disposable disposable;

    private WeakReference<NetSingleWallpaperContract.View> view;

    @Inject
    public NetSingleWallpaperPresenter(BasePresenterView view) {
        this.view = new WeakReference<>((NetSingleWallpaperContract.View) view);
    }

    @Override
    public void loadData(final int pageIndex, final int routeId) {
        // Disposing first stops a slower earlier request from overwriting the view after a newer
        // page or route was asked for.
        if(disposable != null){
            disposable.dispose();
        }

        this.view.get().hideErrorView();
        this.view.get().showLoadingDialog("");
        // Each successful response is held for 300 ms before moving to the scheduler from
        // AppSchedulers.applySchedulers() and reaching onNext.
        repository.loadSection(pageIndex, routeId)
                .delay(300L, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulers.applySchedulers())
                .subscribe(new RequestObserver<TopicCategoryResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        attachDisposable(d);
                        disposable = d;
                    }

                    @Override
                    public void onNext(TopicCategoryResponse pagedResult) {
                        view.get().cancelLoadingDialog();
                        view.get().showWallpapers(pagedResult.getData().getCurCateId(), pagedResult, pagedResult.getData().getCateList());
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                        view.get().cancelLoadingDialog();

                        try{
                            // routeId 3 and page 1 give
                            // data_wallpaper_single_server?cateid=3&page=1&lang= followed by the
                            // language from DeviceInfo. Any exception while reading or parsing is
                            // swallowed and falls through below.
                            String json = AppPrefs.getInstance().getString("data_wallpaper_single_server?cateid=" + routeId + "&page=" + pageIndex + "&lang=" + DeviceInfo.getShared().getLanguage(ASApplication.getContext()));
                            if (!StringUtils.isEmpty(json)) {
                                TopicCategoryResponse result = GsonProvider.getGson().fromJson(json, TopicCategoryResponse.class);
                                view.get().showWallpapers(result.getData().getCurCateId(), result, result.getData().getCateList());
                                return;
                            }
                        }catch (Exception e){

                        }
                        // Page 1 also gets the error view; any other page gets only the toast.
                        if(pageIndex == 1){
                            view.get().showErrorView("");//如果下一页出错了，显示toast
                        }
                        view.get().showToast(R.string.activity_file_fast_check_net_error);
                    }
                });
    }
}
