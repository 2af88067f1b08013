/*
 * Implements AppInfo queries on the generic store. Each one builds a query from getMetadata() and
 * never lets an exception escape: the single lookup yields null on failure, and the list queries
 * yield an empty list.
 */
package app.dao.impl;

import app.ad.data.AppInfo;
import app.dao.BaseDaoImpl;
import app.dao.api.AppInfoDao;
import dbkit.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class AppInfoDaoImpl extends BaseDaoImpl<AppInfo> implements AppInfoDao {

    public AppInfoDaoImpl() {
        super(AppInfo.class);
    }


    @Override
    public AppInfo findByPackageName(String pn) {
        try {
            AppInfo info = getMetadata().where(QueryBuilder.eq("packageName", pn)).limit(1).execute();
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public List<AppInfo> findRecommended() {
        // Selects rows with isRecommend true, sorted on position. A failure returns an empty list
        // without logging, unlike the other two methods.
        try {
            List<AppInfo> list = getMetadata().where(QueryBuilder.eq("isRecommend", true)).orderBy("position", true).list();
            return list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    @Override
    public List<AppInfo> findAllOrderByPosition() {
        // Every row sorted on position. If the query throws, the stack trace is printed and
        // control falls through to the empty list below.
        try {
            List<AppInfo> list = getMetadata().orderBy("position", true).list();
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
