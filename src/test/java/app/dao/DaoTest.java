/*
 * Exercises the DAO classes against a real SQLite database under Robolectric. Each test first
 * calls open with a name, which makes DatabaseHub use that name's database file. Freshly built
 * DAOs then read and write whichever database is current. Tests use different names ("u1", "apps",
 * "misc") so their rows never meet, and the first test switches names part-way through to show
 * that rows live in one file only. The helpers at the end build minimal AppInfo and
 * GlobalWallpaper rows and turn query results into package-name lists, so result order can be
 * checked.
 */
package app.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ad.data.AdInfoBean;
import app.ad.data.AppInfo;
import app.ad.data.FastUploadFile;
import app.base.AppContext;
import app.config.flags.FeatureFlagsImpl;
import app.dao.impl.AppInfoDaoImpl;
import app.dao.impl.FileInfoDaoImpl;
import app.dao.impl.HistoryItemDaoImpl;
import app.dao.impl.JumpRecordDaoImpl;
import app.dao.impl.TopicDaoImpl;
import app.dao.impl.UserInfoDaoImpl;
import app.model.image.GlobalWallpaper;
import app.spider.event.SpiderEventRecord;
import app.user.model.UserProfile;
import dbkit.core.DatabaseHub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoTest {

    /** Opens the user's database file the way TvApp.initDatabase does. */
    private static void open(String user) {
        new AppContext().setContext(RuntimeEnvironment.getApplication());
        // The database file name is the user plus ".db". Calling again with another name switches
        // the current database, which the first test relies on when it moves between "u1" and
        // "u2".
        FeatureFlagsImpl.getInstance().isEnabled(user + ".db");
    }

    @Test
    public void tablesCreatedAndEachUserHasOwnFile() throws Exception {
        open("u1");
        Set<String> tables = new HashSet<>();
        // sqlite_master lists every schema object, not only tables, so the check below uses
        // containsAll rather than equality.
        Cursor cursor = DatabaseHub.getInstance().getDatabase().rawQuery("SELECT name FROM sqlite_master", null);
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        // Only presence is checked, so extra tables in the schema do not fail the test.
        assertTrue(tables.containsAll(Arrays.asList("User", "AppInfo", "FastUploadFileInfo",
                "GlobalWallpaperEntity", "spider_event_record", "AdInfoBean")));

        UserInfoDaoImpl users = new UserInfoDaoImpl();
        UserProfile profile = new UserProfile("t1");
        profile.setNickname("a");
        users.insert(profile);
        profile.setNickname("b");
        // The update is matched by the same user token, "t1", so reading it back must give the new
        // nickname "b".
        users.update(profile);
        assertEquals("b", users.findByUserToken("t1").getNickname());

        open("u2");
        // "u2" is a different file in which "t1" was never inserted, even though the same DAO
        // instance is used.
        assertNull(users.findByUserToken("t1"));
        open("u1");
        // Back on "u1" the row is found again, so it was written to that file and not only held in
        // memory.
        assertNotNull(users.findByUserToken("t1"));
        users.delete(profile);
        assertNull(users.findByUserToken("t1"));
    }

    @Test
    public void appsAndWallpaperHistory() throws Exception {
        open("apps");
        AppInfoDaoImpl apps = new AppInfoDaoImpl();
        // Rows are inserted out of position order (2, 1, 0), so any ordering seen below comes from
        // the queries.
        apps.insert(app("p.b", 2, true));
        apps.insert(app("p.a", 1, true));
        apps.insert(app("p.c", 0, false));
        // Only rows with isRecommend true come back, by ascending position: p.a (1), then p.b (2);
        // p.c is left out.
        assertEquals(Arrays.asList("p.a", "p.b"), names(apps.findRecommended()));
        // All rows by ascending position: p.c (0), p.a (1), p.b (2).
        assertEquals(Arrays.asList("p.c", "p.a", "p.b"), names(apps.findAllOrderByPosition()));
        AppInfo moved = apps.findByPackageName("p.c");
        moved.position = 9;
        apps.update(moved);
        // p.c's position of 9 now puts it after 1 and 2.
        assertEquals(Arrays.asList("p.a", "p.b", "p.c"), names(apps.findAllOrderByPosition()));
        apps.delete(moved);
        assertNull(apps.findByPackageName("p.c"));

        HistoryItemDaoImpl history = new HistoryItemDaoImpl();
        history.insert(wallpaper("w1", 1));
        history.insert(wallpaper("w2", 2));
        // w2 has the later updateTime (2 against 1) and comes first, so findByType lists the
        // newest first.
        assertEquals("w2", history.findByType(GlobalWallpaper.TYPE_STATIC).get(0).getId());
        // Saving an existing favourite again makes it the newest.
        assertTrue(history.saveWithTimestamp(wallpaper("w1", 0)));
        // The 0 passed in does not decide the order, since w1 now sorts ahead of w2, whose time is
        // 2.
        assertEquals("w1", history.findByType(GlobalWallpaper.TYPE_STATIC).get(0).getId());
        // A new favourite is stored by the same call.
        assertTrue(history.saveWithTimestamp(wallpaper("w3", 0)));
        // exists and removeItem are given a new object each time, so they match on the stored
        // identity and not on the instance.
        assertTrue(history.exists(wallpaper("w3", 0)));
        assertTrue(history.removeItem(wallpaper("w3", 0)));
        assertFalse(history.exists(wallpaper("w3", 0)));
        // A second removal finds nothing to delete and returns false.
        assertFalse(history.removeItem(wallpaper("w3", 0)));
    }

    @Test
    public void adsTopicsAndUploadedFiles() throws Exception {
        open("misc");
        JumpRecordDaoImpl ads = new JumpRecordDaoImpl();
        AdInfoBean ad = new AdInfoBean();
        ad.id = 7;
        ad.title = "t";
        ads.insert(ad);
        ad.setStatus(2);
        ad.already_look_num = 3;
        // updateStatus has to write both status and already_look_num while leaving title alone;
        // the three checks below cover all three fields.
        ads.updateStatus(ad);
        AdInfoBean stored = ads.findById(7);
        assertEquals(Integer.valueOf(2), stored.status);
        assertEquals(Integer.valueOf(3), stored.already_look_num);
        assertEquals("t", stored.title);

        TopicDaoImpl topics = new TopicDaoImpl();
        topics.insert(new SpiderEventRecord("x", "{1}"));
        topics.insert(new SpiderEventRecord("x", "{2}"));
        topics.insert(new SpiderEventRecord("y", "{3}"));
        // The count covers only topic "x": 2 of the 3 records.
        assertEquals(2, topics.countByTopic("x"));
        // Both sides are compared as sets, so neither order nor repeated topics are checked.
        assertEquals(new HashSet<>(Arrays.asList("x", "y")), new HashSet<>(topics.getAllTopics()));
        topics.deleteByTopic("x");
        assertEquals(0, topics.countByTopic("x"));

        FileInfoDaoImpl files = new FileInfoDaoImpl();
        FastUploadFile file = new FastUploadFile();
        file.id = "f1";
        file.fType = 1;
        file.filePath = "/a";
        // FavoriteLocalRepository.saveMessage stores a received file through update.
        files.update(file);
        // The row was never inserted, so update must have stored it; findByType(1) finds it
        // through its fType.
        assertEquals("/a", files.findByType(1).get(0).filePath);
        files.deleteByFilePath("/a");
        // Deleting by the path "/a" removes the only row of type 1.
        assertTrue(files.findByType(1).isEmpty());
    }

    private static AppInfo app(String packageName, int position, boolean recommend) {
        AppInfo app = new AppInfo();
        app.packageName = packageName;
        app.position = position;
        app.isRecommend = recommend;
        return app;
    }

    /**
     * Keeps the query's order so the ordering assertions can compare lists.
     */
    private static List<String> names(List<AppInfo> apps) {
        List<String> names = new ArrayList<>();
        for (AppInfo app : apps) {
            names.add(app.packageName);
        }
        return names;
    }

    private static GlobalWallpaper wallpaper(String id, long updateTime) {
        GlobalWallpaper wallpaper = new GlobalWallpaper();
        wallpaper.setId(id);
        // Every wallpaper is TYPE_STATIC, so findByType(TYPE_STATIC) sees all of them.
        wallpaper.setType(GlobalWallpaper.TYPE_STATIC);
        wallpaper.setUpdateTime(updateTime);
        return wallpaper;
    }
}
