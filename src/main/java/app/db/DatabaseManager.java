/*
 * Database configuration for dbkit. registerTables maps each model class to its table handler.
 * switchDatabase and reopen build a session through createDatabase, install it in DatabaseHub and
 * open it. currentDbName tracks the open name, so switching to the same name is a no-op. Sessions
 * use the Application from AppManager, which must be available first.
 */
package app.db;

import androidx.annotation.NonNull;

import app.ad.data.AdInfoBean;
import app.ad.data.AdInfoBeanDao;
import app.ad.data.AppInfo;
import app.ad.data.AppInfoDao;
import app.ad.data.FastUploadFile;
import app.ad.data.FastUploadFileInfoTable;
import app.core.AppManager;
import app.model.image.GlobalWallpaper;
import app.model.image.GlobalWallpaperTable;
import app.spider.event.SpiderEventRecord;
import app.spider.event.SpiderEventRecordDao;
import app.user.model.UserProfile;
import app.user.model.UserProfileDao;
import dbkit.core.DatabaseConfigBase;
import dbkit.core.DatabaseHub;
import dbkit.session.DatabaseSession;
import dbkit.table.DatabaseTableHandler;

import java.util.HashMap;

public class DatabaseManager extends DatabaseConfigBase<DatabaseSession> {

    private String currentDbName;

    @Override
    public void registerTables(HashMap<Class, DatabaseTableHandler> map) {
        map.put(UserProfile.class, new UserProfileDao());
        map.put(AppInfo.class, new AppInfoDao());
        map.put(FastUploadFile.class, new FastUploadFileInfoTable());
        map.put(GlobalWallpaper.class, new GlobalWallpaperTable());
        map.put(SpiderEventRecord.class, new SpiderEventRecordDao());
        map.put(AdInfoBean.class,new AdInfoBeanDao());
    }

    @Override
    public boolean switchDatabase(@NonNull String name) {
        // currentDbName starts null, so the first call always opens. After switchDatabase("a"),
        // calling it with "a" again returns false without reopening, while "b" builds and opens a
        // new session.
        if (!name.equals(currentDbName)) {
            currentDbName = name;
            // The session is built first, then installed in the hub, then opened.
            DatabaseSession database = createDatabase(name);
            DatabaseHub.getInstance().setSession(database);
            DatabaseHub.getInstance().open();
            return true;
        }
        return false;
    }

    @Override
    public boolean reopen() {
        // Recreates the session under the current name; returns false when none has been opened.
        if (currentDbName == null) {
            return false;
        }
        DatabaseSession database = createDatabase(currentDbName);
        DatabaseHub.getInstance().setSession(database);
        DatabaseHub.getInstance().open();
        return true;
    }

    @Override
    public DatabaseSession createDatabase(@NonNull String name) {
        // Each call builds a new helper and session; the database file is named by name.
        DatabaseHelper helper = new DatabaseHelper(AppManager.getInstance().getApplication(), name);
        return new DatabaseSession(helper);
    }
}
