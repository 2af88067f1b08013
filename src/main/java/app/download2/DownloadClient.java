/*
 * Sends download control requests for whatever DownloadTask subclass the client is bound to,
 * either through the constructor or setEntityClass. Each action builds an Intent carrying the
 * entity or list, an action code and the class. On Android O and later it starts
 * PhrikeDownloadService as a foreground service; earlier versions use a plain start. Reads go
 * through EntityStore. Unless a caller passes isReadDelay true, reads first reset completed rows
 * whose file MD5 does not match the stored value. Batch helpers restart or pause every row in an
 * active state.
 */
package app.download2;

import static app.download.constants.DownloadConstants.ACTION_CANCEL;
import static app.download.constants.DownloadConstants.ACTION_DELETE;
import static app.download.constants.DownloadConstants.ACTION_PAUSE;
import static app.download.constants.DownloadConstants.ACTION_PAUSE_ALL;
import static app.download.constants.DownloadConstants.ACTION_PAUSE_LIST;
import static app.download.constants.DownloadConstants.ACTION_RESUME;
import static app.download.constants.DownloadConstants.ACTION_START;
import static app.download.constants.DownloadConstants.ACTION_START_ALL;
import static app.download.constants.DownloadConstants.KEY_DOWNLOAD_ACTION;
import static app.download.constants.DownloadConstants.KEY_DOWNLOAD_ALL_ENTRY;
import static app.download.constants.DownloadConstants.KEY_DOWNLOAD_CLASS;
import static app.download.constants.DownloadConstants.KEY_ENTRY;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import app.database.EntityStore;
import app.download.DownloadConfig;
import app.exception.DownloadException;
import app.sysinfo.Md5Util;
import app.task.listener.DownloadListener;
import app.task.model.DownloadStatus;
import app.task.model.DownloadTask;

import com.ant.phrike.core.PhrikeDownloadService;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DownloadClient {

    private Context context;
    private EntityObserver entityObserver;
    /**
     * This is null after the no-argument constructor until setEntityClass is called. Until then
     * checkConfig throws on every checked call.
     */
    private Class<? extends DownloadTask> entityClass;
    private String downloadPath;
    // in order that if you continuously click from UI,it only execute once
    private long lastActionTime;

    public DownloadClient (){
        context= DownloadConfig.getInstance().getContext();
    }

    public DownloadClient(Class<? extends DownloadTask> entityClass){
        this.entityClass=entityClass;
        this.context=DownloadConfig.getInstance().getContext();
    }

    /**
     * Only completed entities are checked. A row is kept when its file exists and the file's MD5
     * equals the value stored in userAgent. A missing file or a different digest deletes the file
     * found by url, clears userAgent and totalBytes, sets the status to idle, and saves the row.
     * Hashing reads the whole file, so each check costs time in proportion to the file's size.
     */
    private void resetCorruptEntity(DownloadTask entity){
        if(entity!=null&&entity.getStatus().ordinal()==DownloadStatus.completed.ordinal()){
            File downloadedFile=new File(entity.getFilePath());
            if(downloadedFile.exists()){
                String digest= Md5Util.getFileMd5(downloadedFile);
                if(digest.equals(entity.getUserAgent())){
                    return;
                }
            }
            File entityFile=DownloadConfig.getInstance().findDownloadedFile(this.entityClass,entity.getUrl());
            if(entityFile!=null&&entityFile.exists()){
                // reset invalid entity file
                entityFile.delete();
            }
            entity.setUserAgent("");
            entity.setTotalBytes(0L);
            entity.setStatus(DownloadStatus.idle);
            // entity backup in db
            EntityStore.getInstance().save(entity);
        }
    }

    /**
     * This throttle works the same way as the APK client's. A buffer of 500 rejects a call 400
     * after the last accepted one and accepts one 600 after. Every throttled action shares the
     * same stamp.
     */
    private boolean isActionAllowed(){
        long currentTime=System.currentTimeMillis();
        long buffer= DownloadConfig.getInstance().getBufferSize();
        if(currentTime-lastActionTime>buffer){
            lastActionTime=currentTime;
            return true;
        }
        return false;
    }

    private void checkConfig(){
        if(context==null){
            throw new DownloadException("you must register downloadConfig first in application");
        }
        if(entityClass==null){
            throw new DownloadException("you must register your downloadEntity class for this downloadManager");
        }
    }

    /**
     * Removes the listener registered by registerListener for this class. The observer is removed
     * only when entityObserver is set.
     */
    public void release(){
        // The null check lets release run on a client that never had a class set.
        if(this.entityClass!=null){
            DownloadRegistry.getInstance().unregister(entityClass);
        }
        if(this.entityObserver!=null){
            DownloadRegistry.getInstance().deleteObserver(entityObserver);
            entityObserver=null;
            context=null;
        }
    }

    public void start(DownloadTask entity) {
        if(!isActionAllowed()){
            return;
        }
        checkConfig();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra(KEY_ENTRY, entity);
        intent.putExtra(KEY_DOWNLOAD_ACTION, ACTION_START);
        intent.putExtra(KEY_DOWNLOAD_CLASS, entityClass);
        // On Android 8.0 and later, a service started this way must call startForeground soon
        // after, or the platform stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public void startAll(List<DownloadTask> entities) {
        // This is the throttled form of startList.
        startList(entities,true);
    }

    /**
     * Passing false skips the throttle. restartActive needs this because it has just used up the
     * time slot itself, so a second check within the buffer would reject its own batch.
     */
    public void startList(List<DownloadTask> entities,boolean isCheckInterval){
        if(isCheckInterval&&!isActionAllowed()){
            return;
        }
        checkConfig();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra(KEY_DOWNLOAD_ALL_ENTRY, (Serializable) entities);
        intent.putExtra(KEY_DOWNLOAD_ACTION, ACTION_START_ALL);
        intent.putExtra(KEY_DOWNLOAD_CLASS, entityClass);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }

    }

    public void cancel(DownloadTask entity) {
        if(!isActionAllowed()){
            return;
        }
        checkConfig();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra(KEY_ENTRY, entity);
        intent.putExtra(KEY_DOWNLOAD_CLASS, entityClass);
        intent.putExtra(KEY_DOWNLOAD_ACTION, ACTION_CANCEL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }


    /**
     * This action skips checkConfig, so it goes from the throttle straight to building the Intent.
     */
    public void pauseList(List<DownloadTask> entities){
        if(!isActionAllowed()){
            return;
        }
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra(KEY_DOWNLOAD_ALL_ENTRY, (Serializable) entities);
        intent.putExtra(KEY_DOWNLOAD_ACTION, ACTION_PAUSE_LIST);
        intent.putExtra(KEY_DOWNLOAD_CLASS, entityClass);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * This method is neither throttled nor sent to the service. loadEntities(false) first
     * validates and may save each row; then each row's file is deleted and its row removed. The
     * field resets only touch the in-memory objects, since the row is deleted right after. The
     * result is true on every path.
     */
    public boolean deleteAll() {
        checkConfig();
        List<? extends DownloadTask> entities=loadEntities(false);
        if(entities==null){
            return true;
        }
        for (DownloadTask entity:entities){
            entity.setTotalBytes(0L);
            entity.setAutoRename(false);
            entity.setResumable(false);
            entity.setUserAgent("");
            File file = DownloadConfig.getInstance().findDownloadedFile(this.entityClass,entity.getUrl());
            if(file!=null&&file.exists()){
                file.delete();
            }
            EntityStore.getInstance().deleteEntity(entityClass,entity);
        }
        return true;
    }

    /**
     * Deletion is not throttled, so each call reaches the service.
     */
    public void deleteEntity(@NonNull DownloadTask entity) {
        checkConfig();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra(KEY_ENTRY, entity);
        intent.putExtra(KEY_DOWNLOAD_CLASS, entityClass);
        intent.putExtra(KEY_DOWNLOAD_ACTION, ACTION_DELETE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public <T> void deleteByKey(String id) {
        // An unknown id does nothing. A found entity is validated by MD5 before it is sent for
        // deletion.
        DownloadTask entity=findEntity(id);
        if(entity!=null){
            deleteEntity(entity);
        }
    }

    public Context getContext(){
        checkConfig();
        return this.context;
    }

    public String getDownloadPath(){
        checkConfig();
        return this.downloadPath;
    }

    public void pause(DownloadTask entity) {
        if(!isActionAllowed()){
            return;
        }
        checkConfig();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra(KEY_ENTRY, entity);
        intent.putExtra(KEY_DOWNLOAD_CLASS, entityClass);
        intent.putExtra(KEY_DOWNLOAD_ACTION, ACTION_PAUSE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }


    public void pauseByKey(String downloadKey) {
        // The lookup and its validation run even when pause then drops the request because of the
        // throttle.
        DownloadTask entity=findEntity(downloadKey);
        if(entity!=null){
            pause(entity);
        }
    }

    public void pauseAll() {
        if(!isActionAllowed()){
            return;
        }
        checkConfig();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra(KEY_DOWNLOAD_CLASS, entityClass);
        intent.putExtra(KEY_DOWNLOAD_ACTION, ACTION_PAUSE_ALL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }


    public List<? extends DownloadTask> getEntities(){
        // These reads are always validated, so each completed row's file is hashed before the list
        // is returned.
        return loadEntities(false);
    }


    /**
     * When isReadDelay is true, the rows come back as stored, with no hashing and no resets. The
     * loop runs on the query result directly, so queryAll must return a list.
     */
    public List<? extends DownloadTask> loadEntities(boolean isReadDelay){
        checkConfig();
        List<? extends DownloadTask> entities=EntityStore.getInstance().queryAll(entityClass);
        if(!isReadDelay){
            for (DownloadTask entity:entities){
                resetCorruptEntity(entity);
            }
        }
        return entities;

    }

    public DownloadTask findEntity(String downloadKey){
        return findEntityValidated(downloadKey,false);
    }

    /**
     * Unlike the APK client, the lookup uses the bound entityClass. The result is null when the
     * key has no row, and resetCorruptEntity skips null.
     */
    public DownloadTask findEntityValidated(String downloadKey,boolean isReadDelay){
        checkConfig();
        DownloadTask entity=EntityStore.getInstance().findById(entityClass,downloadKey);
        if(!isReadDelay){
            resetCorruptEntity(entity);
        }
        return entity;
    }

    /**
     * This method returns null when throttled, when the store has no rows, or when no row is
     * active; otherwise it returns the list it sent. Rows that are downloading, connecting, paused
     * or waiting are collected. Downloading rows are inserted at the front, so rows stored as A
     * waiting, B downloading, C paused and D completed give the list B, A, C. Two downloading rows
     * X then Y end up as Y, X.
     */
    public List<? extends DownloadTask> restartActive(){
        if(!isActionAllowed()){
            return null;
        }
        checkConfig();
        List<? extends DownloadTask> entities=EntityStore.getInstance().queryAll(entityClass);
        if(entities==null){
            return null;
        }
        List<DownloadTask> tasks=null;
        for (DownloadTask entity:entities){
            if(entity.getStatus()==DownloadStatus.downloading||entity.getStatus()==DownloadStatus.connecting
                    ||entity.getStatus()==DownloadStatus.paused||entity.getStatus()==DownloadStatus.waiting) {
                if(tasks==null){
                    tasks=new ArrayList<>();
                }
                if(entity.getStatus()==DownloadStatus.downloading) {
                    tasks.add(0,entity);
                }else {
                    tasks.add(entity);
                }
                // This status change is not saved here; only the copies in the Intent and the
                // returned list carry paused.
                entity.setStatus(DownloadStatus.paused);
            }
        }
        if(tasks!=null){
            startList(tasks,false);
        }
        return tasks;
    }

    public void registerListener(DownloadListener downloadListener) {
        // This method throws if the client is unconfigured. It always uses startService, even on
        // Android O and later. The listener is kept only if none is registered for this class yet.
        checkConfig();
        Intent intent=new Intent(context,PhrikeDownloadService.class);
        context.startService(intent);
        DownloadRegistry.getInstance().register(entityClass,downloadListener);
    }


    /**
     * This method changes the store only and sends nothing to the service. Rows that are
     * downloading, connecting or waiting are set to paused and saved one by one. Rows already
     * paused and rows in any other state are left unchanged.
     */
    public void pauseActive() {
        checkConfig();
        List<? extends DownloadTask> entities=EntityStore.getInstance().queryAll(entityClass);
        if(entities==null){
            return;
        }
        for (DownloadTask entity:entities){
            if(entity.getStatus()==DownloadStatus.downloading||entity.getStatus()==DownloadStatus.connecting
                    ||entity.getStatus()==DownloadStatus.waiting) {
                entity.setStatus(DownloadStatus.paused);
                EntityStore.getInstance().save(entity);
            }
        }
    }

    public void resume(DownloadTask entity) {
        if(!isActionAllowed()){
            return;
        }
        checkConfig();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra(KEY_ENTRY, entity);
        intent.putExtra(KEY_DOWNLOAD_CLASS, entityClass);
        intent.putExtra(KEY_DOWNLOAD_ACTION, ACTION_RESUME);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * The class is not checked here. It also changes which registry key release and
     * registerListener use.
     */
    public void setEntityClass(Class<? extends DownloadTask> entityClass){
        this.entityClass=entityClass;
    }

    public void setDownloadPath(String downloadPath){
        checkConfig();
        this.downloadPath=downloadPath;
    }


}
