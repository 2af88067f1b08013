/*
 * Presenter for the file list screen: reads a list of FastUploadFile from the injected
 * MessageStore on the second event stream and delivers it to the view on the main thread.
 * refreshFiles and deleteFile share this pipeline and register their Disposable with the base
 * presenter. showFiles gets false after a refresh and true after a delete. onFileRemoved refreshes
 * only for a non-null file, and onFileSelected does nothing.
 */
package app.ui.filefast;

import android.content.Context;

import app.ad.data.FastUploadFile;
import app.api.MessageStore;
import app.device.event.EventRegistry;
import app.mvp.view.BasePresenterView;
import app.player.ui.presenter.BasePresenter;
import app.runtime.AppSchedulers;
import app.rx.RequestObserver;
import app.util.FileUtils;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class FileFastPresenter extends BasePresenter implements FileFastContract.FileFastActionView {
    /**
     * Weak so the presenter does not keep the view alive, while the context taken from the view is
     * held strongly.
     */
    private WeakReference<FileFastContract.FileFastResultView> viewRef;
    private Context context;

    @Inject
    public MessageStore fileRepository;

    @Inject
    public FileFastPresenter(BasePresenterView view) {
        viewRef = new WeakReference<>((FileFastContract.FileFastResultView) view);
        context = view.context();
    }

    @Override
    public void onFileSelected(FastUploadFile file) {
    }

    @Override
    public void refreshFiles() {
        // FileListOnSubscribe reads fileRepository through this presenter, so injection must be
        // complete before a refresh.
        io.reactivex.Observable.create(new FileListOnSubscribe(this)).subscribeOn(EventRegistry.getSecondStream()).observeOn(AppSchedulers.mainThread()).subscribe(new RequestObserver<List<FastUploadFile>>() {
            @Override
            public void onResult(List<FastUploadFile> list) {
                list.size();
                ((FileFastContract.FileFastResultView) viewRef.get()).showFiles(list, false);
            }

            @Override
            public void onSubscribed(Disposable disposable) {
                FileFastPresenter.this.attachDisposable(disposable);
            }
        });
    }

    /**
     * Does the same fetch as FileListOnSubscribe: passes 2 to getMessagesPage and emits the list
     * once.
     */
    public void emitAllFiles(ObservableEmitter emitter) {
        List<FastUploadFile> messagesPage = this.fileRepository.getMessagesPage(2);
        messagesPage.toString();
        emitter.onNext(messagesPage);
    }

    @Override
    public void deleteFile(final FastUploadFile file) {
        io.reactivex.Observable.create(new ObservableOnSubscribe() {
            @Override
            public final void subscribe(ObservableEmitter emitter) throws Exception {
                deleteFileAndEmit(file, emitter);
            }
        }).subscribeOn(EventRegistry.getSecondStream()).observeOn(AppSchedulers.mainThread()).subscribe(new RequestObserver<List<FastUploadFile>>() {
            @Override
            public void onResult(List<FastUploadFile> list) {
                ((FileFastContract.FileFastResultView) viewRef.get()).showFiles(list, true);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSubscribed(Disposable disposable) {
                FileFastPresenter.this.attachDisposable(disposable);
            }
        });
    }

    // Removes the file from disk and the store, then emits the remaining list
    private void deleteFileAndEmit(FastUploadFile file, ObservableEmitter emitter) throws Exception {
        // If the disk delete throws, RxJava routes the exception to the observer as an error; the
        // store entry stays and no list is emitted.
        FileUtils.deleteRecursively(new File(file.getFilePath()));
        fileRepository.deleteMessage(file);
        emitter.onNext(fileRepository.getMessagesPage(2));
    }

    @Override
    public void onFileRemoved(FastUploadFile file) {
        if (file != null) {
            refreshFiles();
        }
    }
}
