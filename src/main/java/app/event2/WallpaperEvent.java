/*
 * Serializable event carrying one GlobalWallpaper, shaped like the screen saver event: a public
 * field plus a getter and setter.
 */
package app.event2;

import app.model.image.GlobalWallpaper;

import java.io.Serializable;

public class WallpaperEvent implements Serializable {
    public GlobalWallpaper wallpaperEntity;

    public WallpaperEvent(GlobalWallpaper entity) {
        this.wallpaperEntity = entity;
    }

    public GlobalWallpaper getWallpaperEntity() {
        return this.wallpaperEntity;
    }

    public void setWallpaperEntity(GlobalWallpaper entity) {
        this.wallpaperEntity = entity;
    }
}
