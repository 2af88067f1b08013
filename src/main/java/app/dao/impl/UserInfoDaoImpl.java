/*
 * Implements UserProfile lookup by user token, taking at most one matching row. Query exceptions
 * propagate to the caller.
 */
package app.dao.impl;

import app.dao.BaseDaoImpl;
import app.dao.api.UserInfoDao;
import app.user.model.UserProfile;
import dbkit.query.QueryBuilder;

public class UserInfoDaoImpl extends BaseDaoImpl<UserProfile> implements UserInfoDao {

    public UserInfoDaoImpl() {
        super(UserProfile.class);
    }

    @Override
    public UserProfile findByUserToken(String uToken) throws Exception {
        UserProfile ret = getMetadata().where(QueryBuilder.eq("user_token", uToken)).limit(1).execute();
        return ret;
    }

}
