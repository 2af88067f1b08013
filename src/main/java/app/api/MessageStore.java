/*
 * Stores FastUploadFile messages and a last-message id; only getLastMessage is Rx, while the list,
 * save, set and delete calls are synchronous.
 */
package app.api;

import app.ad.data.FastUploadFile;
import io.reactivex.Observable;

import java.util.List;

public interface MessageStore {
    Observable<String> getLastMessage();

    List<FastUploadFile> getMessagesPage(int offset);

    List<FastUploadFile> getMessages();

    void saveMessage(FastUploadFile message);

    void setLastMessage(String topicId);

    void deleteMessage(FastUploadFile message);
}
