/*
 * Serializable event marking the item with the given id as favorite or not.
 */
package app.event2;

import java.io.Serializable;

public class WallpaperFavoriteEvent implements Serializable {
    public boolean isFavorite;
    public String id;

    public WallpaperFavoriteEvent(String id, boolean isFavorite) {
        this.isFavorite = isFavorite;
        this.id = id;
    }

    /**
     * Leaves out the id, so events for different ids print alike.
     */
    @Override
    public String toString() {
        return "WallpaperFavoriteEvent{isFavorite=" + this.isFavorite + '}';
    }

}
