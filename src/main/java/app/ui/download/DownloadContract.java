/*
 * Declares the download screen's two sides: a view that receives an AppDownloadResponse and a
 * presenter that requests one by package name.
 */
package app.ui.download;

import app.api.model.AppDownloadResponse;
import app.mvp.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;

public class DownloadContract {

    public interface DownloadResultView extends BasePresenterView {
        void showResult(AppDownloadResponse response);
    }

    public interface DownloadView extends BasePresenter {
        void loadDownloadInfo(String packageName);
        void startDownload(String packageName, String tag);
    }
}
