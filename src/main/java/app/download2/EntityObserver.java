/*
 * Adapts java.util.Observer so that subclasses receive only DownloadTask payloads; any other
 * argument, including null, is dropped.
 */
package app.download2;

import app.task.model.DownloadTask;

import java.util.Observable;
import java.util.Observer;

public abstract class EntityObserver implements Observer {

    public abstract void onEntityChanged(DownloadTask entityChanged);

    @Override
    public void update(Observable o, Object arg) {
        if(arg instanceof DownloadTask){
            onEntityChanged((DownloadTask)arg);
        }
    }
}
