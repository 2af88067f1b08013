/*
 * Operations on GlobalWallpaper history rows: existence check, listing by type, removal, and
 * saving with a fresh timestamp.
 */
package app.dao.api;

import app.dao.BaseDao;
import app.model.image.GlobalWallpaper;

import java.util.List;

public interface HistoryItemDao extends BaseDao<GlobalWallpaper> {


    boolean exists(GlobalWallpaper model);

    List<GlobalWallpaper> findByType(int type);

    boolean removeItem(GlobalWallpaper model);

    boolean saveWithTimestamp(GlobalWallpaper model);
}
