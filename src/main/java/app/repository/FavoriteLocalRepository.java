/*
 * Adapts the injected FileInfoDao to the MessageStore interface. List reads, page reads and saves
 * go straight to the DAO and catch its failures. Deletes pass a file path through with no catch.
 * Both reads print the stack trace and return null when the DAO throws.
 */
package app.repository;

import app.ad.data.FastUploadFile;
import app.api.MessageStore;
import app.dao.api.FileInfoDao;
import app.rx.transform.RxTransformers;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class FavoriteLocalRepository extends RxTransformers implements MessageStore {

    @Inject
    public FileInfoDao favoriteStore;

    /**
     * Every method below dereferences favoriteStore, so the field must be set before any of them
     * runs; it is null until injection assigns it.
     */
    public FavoriteLocalRepository() {
        getAppStore().injectRetry(this);
    }

    @Override
    public List<FastUploadFile> getMessages(){
        try{
           return favoriteStore.loadAll();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Observable<String> getLastMessage() {
        return null;
    }


    @Override
    public List<FastUploadFile> getMessagesPage(int page){
        try{
            return favoriteStore.findByType(page);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void saveMessage(FastUploadFile fileInfo) {
        // Unlike the two delete methods, any failure here, including an Error, is printed and
        // dropped, so callers can't tell whether the update happened.
        try {
           favoriteStore.update(fileInfo);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteMessage(FastUploadFile fileInfo) {
        favoriteStore.deleteByFilePath(fileInfo.getFilePath());
    }

    @Override
    public void setLastMessage(String filePath) {
        favoriteStore.deleteByFilePath(filePath);
    }
}
