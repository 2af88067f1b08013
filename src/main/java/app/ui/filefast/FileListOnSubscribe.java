package app.ui.filefast;

import app.ad.data.FastUploadFile;

import e.a.a0;
import e.a.z;

import java.util.List;

/**
 * Emits one page of stored upload files to the subscriber. This is the source that refreshFiles
 * uses.
 */
public final class FileListOnSubscribe implements a0 {
    public final FileFastPresenter presenter;

    public FileListOnSubscribe(FileFastPresenter fileFastPresenter) {
        this.presenter = fileFastPresenter;
    }

    @Override
    public final void a(z emitter) {
        // Reads page 2 of the store; the same page number is used in every load path.
        List<FastUploadFile> messagesPage = this.presenter.fileRepository.getMessagesPage(2);
        messagesPage.toString();
        emitter.p(messagesPage);
    }
}
