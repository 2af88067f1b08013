/*
 * Implements wallpaper history storage keyed by id. Every method maps null input or any exception
 * to false or an empty list, so nothing is thrown to callers. saveWithTimestamp stamps updateTime
 * before update, and findByType sorts on that column, so the listing reflects save time.
 */
package app.dao.impl;

import app.dao.BaseDaoImpl;
import app.dao.api.HistoryItemDao;
import app.model.image.GlobalWallpaper;
import dbkit.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class HistoryItemDaoImpl extends BaseDaoImpl<GlobalWallpaper> implements HistoryItemDao {

    public HistoryItemDaoImpl() {
        super(GlobalWallpaper.class);
    }


    @Override
    public boolean exists(GlobalWallpaper model) {
        if (model == null) {
            return false;
        }
        try {
            GlobalWallpaper ret = getMetadata().where(QueryBuilder.eq("id", model.getId())).limit(1).execute();
            return ret != null;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public List<GlobalWallpaper> findByType(int type) {
        try {
            // Sorted on updateTime. A null result is swapped for an empty list, so callers never
            // get null.
            List<GlobalWallpaper> ret = getMetadata().where(QueryBuilder.eq("type", type)).orderBy("updateTime", false).list();
            return ret == null ? new ArrayList<>() : ret;
        } catch (Exception e) {
            return new ArrayList<>();
        }

    }

    @Override
    public boolean removeItem(GlobalWallpaper model) {

        if (model == null) {
            return false;
        }
        try {
            GlobalWallpaper ret = getMetadata().where(QueryBuilder.eq("id", model.getId())).limit(1).execute();
            if (ret == null) {
                return false;
            }
            // True is returned once a matching row was found and deleted.
            this.delete(model);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    public boolean saveWithTimestamp(GlobalWallpaper model) {
        if (model == null) {
            return false;
        }
        try {
            model.setUpdateTime(System.currentTimeMillis());
            update(model);
        } catch (Exception e) {
            return false;
        }
        return true;

    }

}
