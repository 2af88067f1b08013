/*
 * Dagger module that binds each DAO interface it covers to a newly built implementation. Every
 * method takes no arguments and returns a new object, so it never yields null. All of them are
 * marked UserScope except provideAppInfoDao, which is marked Singleton, so how long each instance
 * lives depends on the scope of the component that binds it.
 */
package app.inject.client;

import app.dao.api.AppInfoDao;
import app.dao.api.FileInfoDao;
import app.dao.api.HistoryItemDao;
import app.dao.api.JumpRecordDao;
import app.dao.api.TopicDao;
import app.dao.api.UserInfoDao;
import app.dao.impl.AppInfoDaoImpl;
import app.dao.impl.FileInfoDaoImpl;
import app.dao.impl.HistoryItemDaoImpl;
import app.dao.impl.JumpRecordDaoImpl;
import app.dao.impl.TopicDaoImpl;
import app.dao.impl.UserInfoDaoImpl;
import app.di.scope2.UserScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ClientModule {

    @Provides
    @UserScope
    public JumpRecordDao provideJumpRecordDao() {
        return new JumpRecordDaoImpl();
    }

    @Provides
    @Singleton
    public AppInfoDao provideAppInfoDao() {
        return new AppInfoDaoImpl();
    }

    @Provides
    @UserScope
    public FileInfoDao provideFileInfoDao() {
        return new FileInfoDaoImpl();
    }

    @Provides
    @UserScope
    public TopicDao provideTopicDao() {
        return new TopicDaoImpl();
    }

    @Provides
    @UserScope
    public UserInfoDao provideUserInfoDao() {
        return new UserInfoDaoImpl();
    }

    @Provides
    @UserScope
    public HistoryItemDao provideHistoryItemDao() {
        return new HistoryItemDaoImpl();
    }

}
