/*
 * Implements ad record storage keyed by id. Unlike the other DAOs, every exception propagates to
 * the caller. saveJumpConfig and updateStatus issue column-level updates through query(), changing
 * only the named columns of the matching row. The jump config is stored as a JSON string produced
 * by the shared Gson instance from GsonProvider.
 */
package app.dao.impl;

import app.ad.data.AdInfoBean;
import app.dao.BaseDaoImpl;
import app.dao.api.JumpRecordDao;
import app.json.adapter.GsonProvider;
import dbkit.query.QueryBuilder;

public class JumpRecordDaoImpl extends BaseDaoImpl<AdInfoBean> implements JumpRecordDao {

    public JumpRecordDaoImpl() {
        super(AdInfoBean.class);
    }

    @Override
    public AdInfoBean findById(Integer adId) throws Exception {
        return getMetadata().where(QueryBuilder.eq("id", adId)).execute();
    }

    @Override
    public boolean exists(AdInfoBean adInfoBean) throws Exception {
        AdInfoBean ret = getMetadata().where(QueryBuilder.eq("id", adInfoBean.getId())).execute();
        return ret != null;
    }

    @Override
    public void saveJumpConfig(AdInfoBean adInfoBean) throws Exception {
        String jsonConfig = GsonProvider.getGson().toJson(adInfoBean.getJump());
        query()
                .where(QueryBuilder.eq("id", adInfoBean.getId()))
                .set("jumpConfigStr",GsonProvider.getGson().toJson(adInfoBean.getJump()))
                .execute();
    }

    @Override
    public void updateStatus(AdInfoBean adInfoBean) throws Exception {
        if(adInfoBean==null) {
            return;
        }
        query()
                .where(QueryBuilder.eq("id", adInfoBean.getId()))
                .set("status", adInfoBean.getStatus())
                .set("already_look_num", adInfoBean.getAlreadyLookNum())
                .execute();
    }

}
