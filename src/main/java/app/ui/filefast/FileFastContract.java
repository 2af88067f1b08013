/*
 * Declares the contract between the file list screen and its presenter. The view shows a list of
 * FastUploadFile with a boolean flag, or an error string. The presenter reacts to selection,
 * removal, deletion and refresh.
 */
package app.ui.filefast;

import app.ad.data.FastUploadFile;
import app.mvp.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;

import java.util.List;

public interface FileFastContract {

    public interface FileFastResultView extends BasePresenterView {
        void showFiles(List<FastUploadFile> list, boolean boolValue);

        void showError(String string);
    }

    public interface FileFastActionView extends BasePresenter {
        void onFileRemoved(FastUploadFile file);

        void deleteFile(FastUploadFile file);

        void refreshFiles();

        void onFileSelected(FastUploadFile file);
    }
}
