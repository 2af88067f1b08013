/*
 * A process-wide singleton that maps each entity class to one DownloadListener and forwards entity
 * events to it. The first listener registered for a class stays until unregister removes it. These
 * listeners live in their own map, apart from the Observer list inherited from Observable that
 * deleteObserver works on. Two helpers pass straight through to EntityStore.
 */
package app.download2;

import app.database.EntityStore;
import app.task.listener.DownloadListener;
import app.task.model.DownloadTask;

import java.util.HashMap;
import java.util.Observable;

public class DownloadRegistry extends Observable {

    private static DownloadRegistry instance;

    private final HashMap<Class,DownloadListener> observers=new HashMap<>();

    private DownloadRegistry(){

    }

    public static synchronized DownloadRegistry getInstance(){
        if(instance==null){
            instance=new DownloadRegistry();
        }
        return instance;
    }

    /**
     * If a listener already exists for this class, the new one is ignored rather than replacing
     * it.
     */
    public void register(Class clazz, DownloadListener observer) {
        if(this.observers.containsKey(clazz)){
            return;
        }
        this.observers.put(clazz,observer);
    }

    public void postMessage(Class<? extends DownloadTask> clazz, String url){
        // This removes the row whose id is the given url for that class.
        EntityStore.getInstance().deleteById(clazz,url);
    }

    public DownloadListener getListener(Class clazz){
        return this.observers.get(clazz);
    }

    /**
     * A null entity or a class with no listener returns quietly. Otherwise the listener's
     * onResumed is called.
     */
    public void notifyEntity(Class clazz,DownloadTask entity) {
        if(entity==null){
            return;
        }
        DownloadListener observer=this.observers.get(clazz);
        if(observer==null){
            return;
        }
        observer.onResumed(entity);
    }

    public void unregister(Class clazz) {
        if(!this.observers.containsKey(clazz)){
            return ;
        }
        this.observers.remove(clazz);
    }

    public void persistEntity(Class<? extends DownloadTask> clazz,DownloadTask entity){
        // The class argument is not used; the entity is saved on its own.
        EntityStore.getInstance().save(entity);
    }



}
