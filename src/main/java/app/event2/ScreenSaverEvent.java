/*
 * Serializable event carrying one GlobalWallpaper, readable and replaceable both through the
 * public field and through its getter and setter.
 */
package app.event2;

import app.model.image.GlobalWallpaper;

import java.io.Serializable;

public class ScreenSaverEvent implements Serializable {
    public GlobalWallpaper screenSaverEntity;

    public ScreenSaverEvent(GlobalWallpaper entity) {
        this.screenSaverEntity = entity;
    }

    public GlobalWallpaper getScreenSaverEntity() {
        return this.screenSaverEntity;
    }

    public void setScreenSaverEntity(GlobalWallpaper entity) {
        this.screenSaverEntity = entity;
    }
}
