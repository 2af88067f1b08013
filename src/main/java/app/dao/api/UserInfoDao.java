/*
 * UserProfile storage with lookup by user token.
 */
package app.dao.api;

import app.dao.BaseDao;
import app.user.model.UserProfile;

public interface UserInfoDao extends BaseDao<UserProfile> {

    UserProfile findByUserToken(String uToken) throws Exception;
}
