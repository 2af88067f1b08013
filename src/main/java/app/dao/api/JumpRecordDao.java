/*
 * AdInfoBean storage keyed by ad id. It covers lookup, an existence check and partial updates that
 * write the jump config or the status and view count of one row.
 */
package app.dao.api;

import app.ad.data.AdInfoBean;
import app.dao.BaseDao;

public interface JumpRecordDao extends BaseDao<AdInfoBean> {

    /**
     * 根据ID查询
     */
    AdInfoBean findById(Integer adId) throws Exception;

    /**
     * 判断数据是否存在
     */
    boolean exists(AdInfoBean adInfoBean) throws Exception;

    /**
     * 保存JSON中的跳转配置
     */
    void saveJumpConfig(AdInfoBean adInfoBean) throws Exception;

    /**
     * 更新广告状态和已查看次数
     */
    void updateStatus(AdInfoBean adInfoBean) throws Exception;
}
