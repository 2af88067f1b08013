package app.ui.download;

import app.api.model.AppDownloadResponse;
import app.mvp.presenter.Presenter;
import app.mvp.view.BasePresenterView;

/**
 * Ties the download result view to the presenter that loads and starts downloads.
 */
public class DownloadContract {

    public interface DownloadResultView extends BasePresenterView {
        void showResult(AppDownloadResponse response);
    }

    public interface DownloadView extends Presenter {
        void loadDownloadInfo(String packageName);
        void startDownload(String packageName, String tag);
    }
}
