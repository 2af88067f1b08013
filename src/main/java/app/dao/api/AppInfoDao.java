/*
 * Queries on AppInfo rows beyond the generic Store operations: lookup by package, recommended
 * entries and position order.
 */
package app.dao.api;

import app.ad.data.AppInfo;
import app.dao.BaseDao;

import java.util.List;

public interface AppInfoDao extends BaseDao<AppInfo> {

    AppInfo findByPackageName(String pn);

    List<AppInfo> findRecommended();

    List<AppInfo> findAllOrderByPosition();
}
