/*
 * Serializable event carrying one GlobalWallpaper in a public field, with no accessors.
 */
package app.event2;

import app.model.image.GlobalWallpaper;

import java.io.Serializable;

public class WallpaperEntityEvent implements Serializable {
    public GlobalWallpaper entity;

    public WallpaperEntityEvent(GlobalWallpaper entity) {
        this.entity = entity;
    }
}
