/*
 * Serializable event carrying one GlobalWallpaperItem in a public, mutable field.
 */
package app.event2;

import app.ad.data.GlobalWallpaperItem;

import java.io.Serializable;

public class ResourceEvent implements Serializable {
    public GlobalWallpaperItem entity;

    public ResourceEvent(GlobalWallpaperItem entity) {
        this.entity = entity;
    }
}
