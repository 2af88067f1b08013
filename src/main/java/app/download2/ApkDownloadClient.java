/*
 * Drives downloads of PhrikeDownloadApkEntity records by sending Intents to PhrikeDownloadService.
 * Most control calls pass a shared throttle, check that a context and entity class exist, then put
 * the entity or list, an action code and the entity class into an Intent and start the service.
 * Query calls read rows from EntityStore. Before returning them, they reset any completed row
 * whose file is missing or has the wrong length. State shared across calls is the context taken
 * from DownloadConfig at construction and the time of the last accepted action.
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

import androidx.annotation.NonNull;

import app.database.EntityStore;
import app.download.DownloadConfig;
import app.exception.DownloadException;
import app.task.listener.DownloadListener;
import app.task.model.DownloadStatus;

import com.ant.phrike.aidl.entity.PhrikeDownloadApkEntity;
import com.ant.phrike.core.PhrikeDownloadService;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class ApkDownloadClient {

    private Context context;
    private EntityObserver entityObserver;
    /**
     * This field is not reassigned in this class, so checkConfig's class test passes here. The
     * same value is sent with every Intent and is the key for the listener in DownloadRegistry.
     */
    private Class entityClass=PhrikeDownloadApkEntity.class;
    /**
     * This value is only stored and returned; none of the Intents built here carry it.
     */
    private String downloadPath;
    // in order that if you continuously click from UI,it only execute once
    private long lastActionTime;
    public static ApkDownloadClient  instance;

    /**
     * Creates the shared instance on first use and returns that same object on later calls.
     */
    public static ApkDownloadClient getInstance(){
        if(instance==null){
            instance=new ApkDownloadClient();
        }
        return instance;
    }

    public ApkDownloadClient (){
        // If DownloadConfig has no context yet, this stays null and every later checkConfig call
        // throws DownloadException.
        context= DownloadConfig.getInstance().getContext();
    }

    /**
     * Only completed entities are checked, and null is ignored. A row is kept when its file exists
     * and its length equals downloadedBytes. Otherwise the file found by url is deleted, userAgent
     * and totalBytes are cleared, the status goes back to idle, and the row is saved. For example,
     * downloadedBytes 1000 with an 800-byte file on disk resets the entity.
     */
    private void resetInvalidApk(PhrikeDownloadApkEntity entity){
        if(entity!=null&&entity.getStatus().ordinal()== DownloadStatus.completed.ordinal()){
            File downloadedFile=new File(entity.getFilePath());
            if(downloadedFile.exists()&&downloadedFile.length()==entity.getDownloadedBytes()){
                return;
            }
            // The lookup is by url through DownloadConfig, so it can remove a file even when
            // filePath itself no longer exists.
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
     * One clock is shared by every throttled action, so a pause right after a start can be
     * dropped. With a buffer of 500 and the last accepted call at 1000, a call at 1400 gives 400,
     * which is not above 500, so it returns false and the stamp is left alone. A call at 1600
     * gives 600 and is accepted. The time source is System.currentTimeMillis, so the buffer is
     * compared as milliseconds.
     */
    private boolean isActionAllowed(){
        long currentTime=System.currentTimeMillis();
        long buffer=DownloadConfig.getInstance().getBufferSize();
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

    public void start(PhrikeDownloadApkEntity entity) {
        // The throttle runs before checkConfig, so a rejected call returns silently even when the
        // client is not configured. An accepted call uses up the time slot even if checkConfig
        // then throws.
        if(!isActionAllowed()){
            return;
        }
        checkConfig();
        Intent intent = new Intent(context,PhrikeDownloadService.class);
        // The entity goes into the Intent as a Serializable extra. A runtime class that is not
        // Serializable fails this cast with ClassCastException.
        intent.putExtra(KEY_ENTRY, (Serializable) entity);
        intent.putExtra(KEY_DOWNLOAD_ACTION, ACTION_START);
        intent.putExtra(KEY_DOWNLOAD_CLASS,entityClass);
        context.startService(intent);
    }

    public void startAll(List<PhrikeDownloadApkEntity> entities) {
        if(!isActionAllowed()){
            return;
        }
        checkConfig();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        // The whole list goes in as one extra, so the List implementation passed in must itself be
        // Serializable.
        intent.putExtra(KEY_DOWNLOAD_ALL_ENTRY, (Serializable) entities);
        intent.putExtra(KEY_DOWNLOAD_ACTION, ACTION_START_ALL);
        intent.putExtra(KEY_DOWNLOAD_CLASS,entityClass);
        context.startService(intent);

    }

    public void cancel(PhrikeDownloadApkEntity entity) {
        if(!isActionAllowed()){
            return;
        }
        checkConfig();
        Intent intent = new Intent(context,PhrikeDownloadService.class);
        intent.putExtra(KEY_ENTRY, (Serializable) entity);
        intent.putExtra(KEY_DOWNLOAD_CLASS,entityClass);
        intent.putExtra(KEY_DOWNLOAD_ACTION, ACTION_CANCEL);
        context.startService(intent);
    }


    /**
     * Unlike the other actions, this one goes straight from the throttle check to building the
     * Intent, with no checkConfig call.
     */
    public void pauseList(List<PhrikeDownloadApkEntity> entities){
        if(!isActionAllowed()){
            return;
        }
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra(KEY_DOWNLOAD_ALL_ENTRY, (Serializable) entities);
        intent.putExtra(KEY_DOWNLOAD_ACTION, ACTION_PAUSE_LIST);
        intent.putExtra(KEY_DOWNLOAD_CLASS,entityClass);
        context.startService(intent);
    }

    /**
     * This method does not use the throttle and sends nothing to the service; it works on the
     * store directly. getEntities first runs resetInvalidApk on each row, which may save it. Then
     * each entity's file is deleted and its row removed. The field resets before deleteEntity only
     * change the in-memory objects. The result is true on every path.
     */
    public boolean resetAll() {
        checkConfig();
        List<PhrikeDownloadApkEntity> entities=getEntities();
        if(entities==null){
            return true;
        }
        for (PhrikeDownloadApkEntity entity:entities){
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
     * Deletion is not throttled, so repeated calls all reach the service.
     */
    public void deleteEntity(@NonNull PhrikeDownloadApkEntity entity) {
        checkConfig();
        Intent intent = new Intent(context,PhrikeDownloadService.class);
        intent.putExtra(KEY_ENTRY, (Serializable) entity);
        intent.putExtra(KEY_DOWNLOAD_CLASS,entityClass);
        intent.putExtra(KEY_DOWNLOAD_ACTION, ACTION_DELETE);
        context.startService(intent);
    }

    public <T> void deleteByKey(String downloadKey) {
        // The lookup runs resetInvalidApk on the found entity before it is deleted. An unknown key
        // does nothing.
        PhrikeDownloadApkEntity entity=findEntity(downloadKey);
        if(entity!=null){
            deleteEntity(entity);
        }
    }

    public Context getContext(){
        // This getter throws DownloadException instead of returning a null context.
        checkConfig();
        return this.context;
    }

    public String getDownloadPath(){
        checkConfig();
        return this.downloadPath;
    }

    public void pause(PhrikeDownloadApkEntity entity) {
        if(!isActionAllowed()){
            return;
        }
        checkConfig();
        Intent intent = new Intent(context,PhrikeDownloadService.class);
        intent.putExtra(KEY_ENTRY, (Serializable) entity);
        intent.putExtra(KEY_DOWNLOAD_CLASS,entityClass);
        intent.putExtra(KEY_DOWNLOAD_ACTION, ACTION_PAUSE);
        context.startService(intent);
    }


    public void pauseByKey(String downloadKey) {
        // The lookup always runs, even when pause then drops the request because of the throttle.
        PhrikeDownloadApkEntity entity=findEntity(downloadKey);
        if(entity!=null){
            pause(entity);
        }
    }

    public void pauseAll() {
        if(!isActionAllowed()){
            return;
        }
        checkConfig();
        Intent intent = new Intent(context,PhrikeDownloadService.class);
        // No entity extra is added. The only things that mark which downloads are affected are the
        // entity class and the action code.
        intent.putExtra(KEY_DOWNLOAD_CLASS, entityClass);
        intent.putExtra(KEY_DOWNLOAD_ACTION, ACTION_PAUSE_ALL);
        context.startService(intent);
    }


    public List<PhrikeDownloadApkEntity> getEntities() {
        checkConfig();
        // The loop runs on the result directly, so queryAll must return a list. Any entity it
        // resets is saved back before the list is returned.
        List<PhrikeDownloadApkEntity> entities=EntityStore.getInstance().queryAll(entityClass);
        for (PhrikeDownloadApkEntity entity:entities){
            resetInvalidApk(entity);
        }
        return entities;
    }

    public PhrikeDownloadApkEntity findEntity(String downloadKey) {
        checkConfig();
        // The entity is null when the key has no row; resetInvalidApk accepts null and skips it.
        PhrikeDownloadApkEntity entity=EntityStore.getInstance().findById(PhrikeDownloadApkEntity.class,downloadKey);
        resetInvalidApk(entity);
        return entity;

    }

    /**
     * The service is started with no extras, and then the listener is stored under entityClass.
     * The registry keeps the first listener for a class and ignores later ones. With a null
     * context, this method prints a stack trace and registers nothing.
     */
    public void registerListener(DownloadListener downloadListener) {
        if(context!=null){
            Intent intent=new Intent(context,PhrikeDownloadService.class);
            context.startService(intent);
            DownloadRegistry.getInstance().register(entityClass,downloadListener);
        }else {
            try {
                throw new DownloadException("you have already registered before");
            } catch (DownloadException e) {
                e.printStackTrace();
            }
        }
    }

    public void resume(PhrikeDownloadApkEntity entity) {
        if(!isActionAllowed()){
            return;
        }
        checkConfig();
        Intent intent = new Intent(context,PhrikeDownloadService.class);
        intent.putExtra(KEY_ENTRY, (Serializable) entity);
        intent.putExtra(KEY_DOWNLOAD_CLASS,entityClass);
        intent.putExtra(KEY_DOWNLOAD_ACTION, ACTION_RESUME);
        context.startService(intent);
    }

    public void setDownloadPath(String downloadPath){
        checkConfig();
        this.downloadPath=downloadPath;
    }
    /**
     * Removes the listener registered for this class. The observer is removed only when
     * entityObserver is set.
     */
    public void release(){
        // The unregister runs on every call, so notifyEntity finds no listener for this class
        // afterwards. Clearing the context also makes later checked calls throw DownloadException.
        DownloadRegistry.getInstance().unregister(entityClass);
        if(this.entityObserver!=null){
            DownloadRegistry.getInstance().deleteObserver(entityObserver);
            entityObserver=null;
            context=null;
        }
    }

}
