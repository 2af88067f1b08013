package app.download2;

import static app.download.constants.DownloadConstants.KEY_DOWNLOAD_CLASS;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.database.EntityStore;
import app.download.DownloadConfig;
import app.task.listener.DownloadListener;
import app.task.model.DownloadStatus;
import app.task.model.DownloadTask;

import java.io.File;
import java.util.concurrent.ExecutorService;

/**
 * Drives a single entity through a DownloadTask2 on the executor and relays its callbacks to the
 * handler as numbered messages.
 */
public class DownloadTaskController implements DownloadTask2.DownloadListener {

    private  final Class<? extends DownloadTask> entityClass;
    private  DownloadTask entity;
    private  Handler handler;
    private ExecutorService executor;
    private Context context;
    private DownloadListener listener;

    public DownloadTaskController(Class<? extends DownloadTask> entityClass,
                        DownloadTask entity,
                        Handler handler,
                        ExecutorService executor,
                        Context context,
                        DownloadListener listener) {
        this.entityClass = entityClass;
        this.entity = entity;
        this.handler=handler;
        this.executor=executor;
        this.context=context;
        this.listener=listener;
    }



    // posts the entity to the handler with the given message code
    private void sendMessage(DownloadTask entity,int what){
        // The task class travels in the message data so the handler can tell which class the
        // entity belongs to.
        Message msg = handler.obtainMessage();
        msg.what =what;
        msg.obj = entity;
        Bundle bundle=new Bundle();
        bundle.putSerializable(KEY_DOWNLOAD_CLASS,entityClass);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Clears progress fields and deletes the file on disk. It does not save the entity.
     */
    private void resetEntity() {
        entity.setTotalBytes(0L);
        entity.setAutoRename(false);
        entity.setResumable(false);
        entity.setUserAgent("");
        File downloadedFile= DownloadConfig.getInstance().findDownloadedFile(entityClass,entity.getUrl());
        if(downloadedFile!=null&&downloadedFile.exists()){
            downloadedFile.delete();
        }
    }

    /**
     * Exceptions from submitting the task, such as rejection by a shut-down executor, are printed
     * and swallowed, so the caller gets no failure signal.
     */
    private void startSafely(){
        entity.setAutoRename(false);
        try {
            launchTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void launchTask() {
        DownloadTask2 task=new DownloadTask2(entityClass,context,entity,this,listener);
        executor.execute(task);
    }

    /**
     * Throttled by the shared RateLimiter, and skipped while downloadedBytes is 0 so the division
     * below cannot divide by zero. The entities keep the bytes received so far in totalBytes and the
     * file's length in downloadedBytes (DownloadTask2 fills them so). totalBytes is capped at
     * downloadedBytes, so speed stays between 0 and 100. For example, 250 of 1000 gives 25.0.
     */
    @Override
    public synchronized void onProgress(long downloadedBytes) {
        if(!RateLimiter.getInstance().tryAcquire()||entity.getDownloadedBytes()==0){
            return;
        }
        if(entity.getTotalBytes()>entity.getDownloadedBytes()){
            entity.setTotalBytes(entity.getDownloadedBytes());
        }
        entity.setSpeed(1.0f*entity.getTotalBytes()/entity.getDownloadedBytes()*100);
        sendMessage(entity,2);
        EntityStore.getInstance().save(entity);

    }

    @Override
    public synchronized void onPaused() {
        sendMessage(entity,3);
    }

    @Override
    public synchronized void onCompleted() {
        sendMessage(entity,4);
    }

    /**
     * Unlike the other callbacks this one is not synchronized.
     */
    @Override
    public void onCancelled() {
        sendMessage(entity,1);
    }

    public void setDeleteFlag(){
        entity.setResumable(true);
    }

    public DownloadTask getEntity() {
        return entity;
    }

    public void setDownloading(){
        entity.setAutoRename(true);
    }
    /**
     * If the store says the url is completed, the entity is reset and its row deleted before the
     * restart, and persistEntity then stores the reset entity. Otherwise the entity is marked
     * connecting, saved, and announced with message 5. Both paths then launch the task.
     */
    public void startOrResume() {
        boolean status=EntityStore.getInstance().getStatus(entityClass,entity.getUrl())==DownloadStatus.completed;
        if(status){
            resetEntity();
            EntityStore.getInstance().deleteEntity(entityClass,entity);
            DownloadRegistry.getInstance().persistEntity(entityClass,entity);
        }else {
            if(DownloadConfig.getInstance().isDebugMode()){
                System.currentTimeMillis();
            }
            entity.setStatus(DownloadStatus.connecting);
            EntityStore.getInstance().save(entity);
            sendMessage(entity,5);
        }
        startSafely();
    }

}
