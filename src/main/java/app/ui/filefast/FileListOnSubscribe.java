/*
 * Source for the refresh stream: on subscribe it reads the list from the presenter's
 * fileRepository, passing 2, and emits it once. It runs on whatever scheduler the subscription
 * uses, which refreshFiles sets to the second event stream.
 */
package app.ui.filefast;

import app.ad.data.FastUploadFile;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

import java.util.List;

public final class FileListOnSubscribe implements ObservableOnSubscribe {
    public final FileFastPresenter presenter;

    public FileListOnSubscribe(FileFastPresenter fileFastPresenter) {
        this.presenter = fileFastPresenter;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        List<FastUploadFile> messagesPage = this.presenter.fileRepository.getMessagesPage(2);
        messagesPage.toString();
        emitter.onNext(messagesPage);
    }
}
