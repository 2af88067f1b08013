/*
 * Builds and rebuilds SQLite tables for entity classes whose layout TableParser reflects from the
 * class. Callers register classes first. When the platform opens the database, onCreate creates
 * one table per registered class. onUpgrade drops those same tables and recreates them, so an
 * upgrade discards their stored rows. Parsed layouts are cached per class and handed to callers
 * through getTableInfo.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.annotation.Nullable;

import app.db.reflect.TableParser;
import app.download.DownloadConfig;

import launcher.support.common.helper.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EntityDbHelper extends SQLiteOpenHelper {

    public final static String TAG = EntityDbHelper.class.getSimpleName();
    public final static String DB_NAME_SUFFIX = ".phrike2";
    public final static int DB_VERSION = 5;

    public final static int LATEST_VERSION = DB_VERSION + 1;

    /**
     * Parsed layouts keyed by class, filled lazily by getTableInfo with no locking.
     */
    private final Map<Class<?>, TableParser.TableInfo> tableInfos = new HashMap<>();
    /**
     * Classes whose tables onCreate and onUpgrade manage. It is a set, so registering a class
     * twice has no effect.
     */
    private final Set<Class<?>> registeredClasses = new HashSet<>();

    public EntityDbHelper(Context context, @Nullable Integer notifyId) {
        // The file name is the app package name plus DB_NAME_SUFFIX. A non-null notifyId becomes
        // the schema version, otherwise DB_VERSION (5) is used, so a notifyId above the stored
        // version triggers onUpgrade and with it a drop and rebuild.
        super(context, context.getPackageName() + EntityDbHelper.DB_NAME_SUFFIX, null, notifyId != null ? notifyId : DB_VERSION);
    }

    private boolean createTable(SQLiteDatabase db, Class<?> clazz) {
        TableParser.TableInfo tableInfo = getTableInfo(clazz);
        // A class for which TableParser yields no layout gets no table and is reported as false.
        if (tableInfo == null) return false;
        StringBuilder sql = Logger.builder("create table if not exists ");
        sql.append(tableInfo.tableName).append(" ( ");
        // Only the first primary column becomes the key, and every column is declared Text, which
        // matches EntityStore storing each value as a string.
        sql.append(tableInfo.primaryColumns[0].columnName).append(" Text primary key ,");
        for (TableParser.ColumnInfo col : tableInfo.columns) {
            // Skips primary columns so the key is not declared a second time.
            if (!col.primaryKey) {
                sql.append(col.columnName).append(" Text,");
            }
        }
        // Drops the comma left by the last column. Example: key url and one column status append "
        // ( url Text primary key ,status Text,", which ends as ",status Text );".
        sql.deleteCharAt(sql.length() - 1);
        sql.append(" );");
        DownloadConfig.getInstance().isDebugMode();
        db.execSQL(sql.toString());
        return true;
    }

    private boolean dropTable(SQLiteDatabase db, Class<?> clazz) {
        TableParser.TableInfo tableInfo = getTableInfo(clazz);
        if (tableInfo == null) {
            return false;
        }
        db.execSQL(Logger.builder("drop table if exists ").append(tableInfo.tableName).toString());
        return true;
    }

    public TableParser.TableInfo getTableInfo(Class<?> clazz) {
        // A null layout is stored too, but the null check below makes it parse again on each call.
        TableParser.TableInfo tableInfo = tableInfos.get(clazz);
        if (tableInfo == null) {
            tableInfo = TableParser.createTableInfo(clazz);
            tableInfos.put(clazz, tableInfo);
        }
        return tableInfo;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            // An exception stops the loop, so classes after the failing one get no table. The
            // error is printed rather than rethrown.
            for (Class<?> clazz : registeredClasses) {
                createTable(sqLiteDatabase, clazz);
            }
        } catch (Exception e) {
            if (DownloadConfig.getInstance().isDebugMode()) {
                Log.e(TAG, "error", e);
            }
            e.printStackTrace();
            return;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVer, int newVer) {
        try {
            DownloadConfig.getInstance().isDebugMode();
            // 升级时删除所有已注册的表后重建
            for (Class<?> clazz : registeredClasses) {
                dropTable(sqLiteDatabase, clazz);
            }
            // Recreates only the tables of currently registered classes. Any failure in dropping
            // is rethrown unchecked, which aborts opening the database.
            onCreate(sqLiteDatabase);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Must run before the database is first opened, because onCreate and onUpgrade read this set
     * only when it opens.
     */
    public <T> void registerClass(Class<T> clazz) {
        registeredClasses.add(clazz);
    }
}
