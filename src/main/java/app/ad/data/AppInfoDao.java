/*
 * Maps AppInfo objects to and from a SQLite table for a generic table handler. createTable builds
 * the schema and initColumns registers one descriptor per column. The three bind methods write an
 * object's values into a statement at consecutive indexes. readFromCursor rebuilds an object from
 * a row by looking each column up by name. The insert binder writes all eleven columns, the update
 * binder the ten non-key ones, and the key binder packageName alone; each returns the last index
 * it used.
 */
package app.ad.data;

import android.database.Cursor;

import dbkit.sqlite.SchemaHelper;
import dbkit.sqlite.SqlStatement;
import dbkit.table.ColumnInfo;
import dbkit.table.DatabaseTableHandler;

/**
 * Maps AppInfo objects to the "AppInfo" table. Column order is fixed by the CREATE statement, by
 * the lists filled in initColumns(), and by the binding order in
 * bindInsertValues() and bindUpdateValues(). All of these must change
 * together.
 */
public class AppInfoDao extends DatabaseTableHandler<AppInfo> {

    /**
     * Only registers the entity type; columns are filled by initColumns and the table by
     * createTable, and this constructor calls neither.
     */
    public AppInfoDao() {
        super(AppInfo.class);
    }

    /**
     * Each constant matches a column name spelled out in createTable, initColumns and
     * readFromCursor, but those methods use their own literals, so renaming a column means editing
     * every place.
     */
    public static final String typeColumn = "type";
    public static final String packageNameColumn = "packageName";
    public static final String appnameColumn = "appname";
    public static final String positionColumn = "position";
    public static final String updateTimeColumn = "updateTime";
    public static final String hasBannerColumn = "hasBanner";

    public static final String isSystemColumn = "isSystem";
    public static final String isRecommendColumn = "isRecommend";
    public static final String isFromNetColumn = "isFromNet";
    public static final String bannerUrlColumn = "bannerUrl";
    public static final String launcherActionColumn = "launcherAction";

    /**
     * With withRowid true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing if the
     * table exists. With false it is a plain CREATE TABLE, which SQLite rejects when the table
     * already exists. Under SQLite affinity rules LONG gets numeric affinity, and the boolean
     * fields are held as INTEGER 0 or 1.
     */
    @Override
    public void createTable(SchemaHelper helper, boolean withRowid) throws Exception {
        helper.execSQL(("CREATE TABLE " + (withRowid ? "IF NOT EXISTS " : "") + "`" + "AppInfo" + "` ( " +
                "\n" + "`" + "type" + "`" + " INTEGER," +
                "\n" + "`" + "packageName" + "`" + " TEXT PRIMARY KEY ," +
                "\n" + "`" + "appname" + "`" + " TEXT," +
                "\n" + "`" + "position" + "`" + " INTEGER," +
                "\n" + "`" + "updateTime" + "`" + " LONG," +
                "\n" + "`" + "hasBanner" + "`" + " INTEGER," +
                "\n" + "`" + "isSystem" + "`" + " INTEGER," +
                "\n" + "`" + "isRecommend" + "`" + " INTEGER," +
                "\n" + "`" + "isFromNet" + "`" + " INTEGER," +
                "\n" + "`" + "bannerUrl" + "`" + " TEXT," +
                "\n" + "`" + "launcherAction" + "`" + " TEXT" +
                ");"));

    }

    /**
     * Only the packageName call passes true as the eighth argument, matching the column
     * createTable declares TEXT PRIMARY KEY.
     */
    @Override
    public void initColumns() {
        // Each column hint goes into c_4 and is keyed by name in d. packageName is the only hint
        // added to e. Every other column goes to f, which matches the columns bound by bindUpdateValues().
        tableName = "AppInfo";
        ColumnInfo hint = e("type", false, false, "", false, false, false, false, "INTEGER");
        c_4.add(hint);
        d.put("type", hint);
        f.add(hint);

        hint = e("packageName", false, false, "", false, false, false, true, "TEXT");
        c_4.add(hint);
        d.put("packageName", hint);
        e.add(hint);


        hint = e("appname", false, false, "", false, false, false, false, "TEXT");
        c_4.add(hint);
        d.put("appname", hint);
        f.add(hint);

        hint = e("position", false, false, "", false, false, false, false, "INTEGER");
        c_4.add(hint);
        d.put("position", hint);
        f.add(hint);

        hint = e("updateTime", false, false, "", false, false, false, false, "LONG");
        c_4.add(hint);
        d.put("updateTime", hint);
        f.add(hint);

        hint = e("hasBanner", false, false, "", false, false, false, false, "INTEGER");
        c_4.add(hint);
        d.put("hasBanner", hint);
        f.add(hint);


        hint = e("isSystem", false, false, "", false, false, false, false, "INTEGER");
        c_4.add(hint);
        d.put("isSystem", hint);
        f.add(hint);

        hint = e("isRecommend", false, false, "", false, false, false, false, "INTEGER");
        c_4.add(hint);
        d.put("isRecommend", hint);
        f.add(hint);

        hint = e("isFromNet", false, false, "", false, false, false, false, "INTEGER");
        c_4.add(hint);
        d.put("isFromNet", hint);
        f.add(hint);

        hint = e("bannerUrl", false, false, "", false, false, false, false, "TEXT");
        c_4.add(hint);
        d.put("bannerUrl", hint);
        f.add(hint);

        hint = e("launcherAction", false, false, "", false, false, false, false, "TEXT");
        c_4.add(hint);
        d.put("launcherAction", hint);
        f.add(hint);
    }

    /**
     * Indexes are pre-incremented, so with an offset of 0 type lands at 1, packageName at 2 and
     * launcherAction at 11, and 11 is returned. Each String field is checked and takes a separate
     * call when null, so a null String never reaches the String-binding call.
     */
    @Override
    public int bindInsertValues(AppInfo appInfo, SqlStatement databaseStatement, int indexOffset) {
        databaseStatement.d(++indexOffset, appInfo.type);
        if (appInfo.packageName == null) {
            databaseStatement.e(++indexOffset);
        } else {
            databaseStatement.f(++indexOffset, appInfo.packageName);
        }
        if (appInfo.appname == null) {
            databaseStatement.e(++indexOffset);
        } else {
            databaseStatement.f(++indexOffset, appInfo.appname);
        }
        databaseStatement.d(++indexOffset, appInfo.position);
        databaseStatement.d(++indexOffset, appInfo.updateTime);
        // Booleans are written as 1L or 0L; readFromCursor turns them back with getInt(index) ==
        // 1.
        databaseStatement.d(++indexOffset, appInfo.hasBanner ? 1L : 0L);
        databaseStatement.d(++indexOffset, appInfo.isSystem ? 1L : 0L);
        databaseStatement.d(++indexOffset, appInfo.isRecommend ? 1L : 0L);
        databaseStatement.d(++indexOffset, appInfo.isFromNet ? 1L : 0L);
        if (appInfo.bannerUrl == null) {
            databaseStatement.e(++indexOffset);
        } else {
            databaseStatement.f(++indexOffset, appInfo.bannerUrl);
        }
        if (appInfo.launcherAction == null) {
            databaseStatement.e(++indexOffset);
        } else {
            databaseStatement.f(++indexOffset, appInfo.launcherAction);
        }
        return indexOffset;
    }

    /**
     * Binds packageName at indexOffset + 1 and returns that index, using the same null branch as
     * the insert binder.
     */
    @Override
    public int bindPrimaryKey(AppInfo appInfo, SqlStatement databaseStatement, int indexOffset) {
        if (appInfo.packageName == null) {
            databaseStatement.e(++indexOffset);
        } else {
            databaseStatement.f(++indexOffset, appInfo.packageName);
        }
        return indexOffset;
    }

    /**
     * Same order as bindInsertValues without packageName: with offset 0 it fills indexes 1 to 10
     * and returns 10, so a key bound next from that value lands at 11. A new column must go here,
     * in bindInsertValues, initColumns and createTable, all at the same position.
     */
    @Override
    public int bindUpdateValues(AppInfo appInfo, SqlStatement databaseStatement, int indexOffset) {
        databaseStatement.d(++indexOffset, appInfo.type);
        if (appInfo.appname == null) {
            databaseStatement.e(++indexOffset);
        } else {
            databaseStatement.f(++indexOffset, appInfo.appname);
        }
        databaseStatement.d(++indexOffset, appInfo.position);
        databaseStatement.d(++indexOffset, appInfo.updateTime);
        databaseStatement.d(++indexOffset, appInfo.hasBanner ? 1L : 0L);
        databaseStatement.d(++indexOffset, appInfo.isSystem ? 1L : 0L);
        databaseStatement.d(++indexOffset, appInfo.isRecommend ? 1L : 0L);
        databaseStatement.d(++indexOffset, appInfo.isFromNet ? 1L : 0L);
        if (appInfo.bannerUrl == null) {
            databaseStatement.e(++indexOffset);
        } else {
            databaseStatement.f(++indexOffset, appInfo.bannerUrl);
        }
        if (appInfo.launcherAction == null) {
            databaseStatement.e(++indexOffset);
        } else {
            databaseStatement.f(++indexOffset, appInfo.launcherAction);
        }
        return indexOffset;
    }

    /**
     * getColumnIndex returns -1 for a column the query did not select, and that field then keeps
     * the value new AppInfo() gave it. A SQL NULL becomes null, and any other value is read with
     * the getter for its declared type.
     */
    @Override
    public AppInfo readFromCursor(Cursor cursor) {
        AppInfo result = new AppInfo();
        int index = cursor.getColumnIndex("type");
        if (-1 != index) {
            result.type = cursor.isNull(index) ? null : cursor.getInt(index);
        }
        index = cursor.getColumnIndex("packageName");
        if (-1 != index) {
            result.packageName = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex("appname");
        if (-1 != index) {
            result.appname = cursor.isNull(index) ? null : cursor.getString(index);
        }

        index = cursor.getColumnIndex("position");
        if (-1 != index) {
            result.position = cursor.isNull(index) ? null : cursor.getInt(index);
        }
        index = cursor.getColumnIndex("updateTime");
        if (-1 != index) {
            result.updateTime = cursor.isNull(index) ? null : cursor.getLong(index);
        }
        index = cursor.getColumnIndex("hasBanner");
        if (-1 != index) {
            // Only a stored 1 reads as true; 0 or any other integer reads as false.
            result.hasBanner = cursor.isNull(index) ? null : cursor.getInt(index) == 1;
        }

        index = cursor.getColumnIndex("isSystem");
        if (-1 != index) {
            result.isSystem = cursor.isNull(index) ? null : cursor.getInt(index) == 1 ? true : false;
        }

        index = cursor.getColumnIndex("isRecommend");
        if (-1 != index) {
            result.isRecommend = cursor.isNull(index) ? null : cursor.getInt(index) == 1 ? true : false;
        }

        index = cursor.getColumnIndex("isFromNet");
        if (-1 != index) {
            result.isFromNet = cursor.isNull(index) ? null : cursor.getInt(index) == 1;
        }

        index = cursor.getColumnIndex("bannerUrl");
        if (-1 != index) {
            result.bannerUrl = cursor.isNull(index) ? null : cursor.getString(index);
        }

        index = cursor.getColumnIndex("launcherAction");
        if (-1 != index) {
            result.launcherAction = cursor.isNull(index) ? null : cursor.getString(index);
        }
        return result;
    }
}
