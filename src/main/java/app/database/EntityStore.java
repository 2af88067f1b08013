/*
 * Persists entity objects as rows of text in the tables EntityDbHelper defines, and reads them
 * back by reflection. save writes every mapped field as a string. queryAll and findById rebuild
 * objects by creating an instance and parsing each column string back into the field's type. One
 * shared instance owns the helper and a lazily opened writable database, which is reopened if it
 * was closed. Entity classes must be registered through registerEntity before the first database
 * access so that their tables get created.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.db.reflect.TableParser;
import app.download.DownloadConfig;
import app.exception.DownloadException;
import app.task.model.DownloadStatus;
import app.task.model.DownloadTask;

import java.util.ArrayList;
import java.util.List;

public class EntityStore {
    public final static String TAG = "a";

    /**
     * Created lazily by getInstance without locking, from the context held by DownloadConfig.
     */
    private static EntityStore instance;

    private final EntityDbHelper helper;
    /**
     * Cached writable handle; getDatabase replaces it when it is null or closed.
     */
    private SQLiteDatabase database;

    private EntityStore(Context context) {
        // The helper's schema version follows DownloadConfig's notify id, and falls back to the
        // helper's default when that is null.
        helper = new EntityDbHelper(context, DownloadConfig.getInstance().getNotifyId());
    }

    public static EntityStore getInstance() {
        if (instance == null) {
            instance = new EntityStore(DownloadConfig.getInstance().getContext());
        }
        return instance;
    }

    private SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public boolean deleteEntity(Class<? extends DownloadTask> clazz, DownloadTask entity) {
        // The entity's URL is the value matched against the table's first primary column.
        return deleteById(clazz, entity.getUrl());
    }

    public boolean deleteById(Class<? extends DownloadTask> clazz, String id) {
        try {
            TableParser.TableInfo tableInfo = helper.getTableInfo(clazz);
            // Errors, including a class with no parsed layout, are printed and swallowed. true is
            // returned whether or not a row matched.
            getDatabase().delete(tableInfo.tableName, tableInfo.primaryColumns[0].columnName + " = ?", new String[]{id});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Synchronized on the store. A missing row reads as idle; otherwise the stored task's own
     * status is returned.
     */
    public synchronized DownloadStatus getStatus(Class<? extends DownloadTask> clazz, String id) {
        DownloadTask task = findById(clazz, id);
        return task == null ? DownloadStatus.idle : task.getStatus();
    }

    /**
     * Writes all mapped columns, the key included, with replace, so an existing row with the same
     * key is removed and the new one inserted. Any error is printed and the save is skipped.
     */
    public<T> void save(T entity) {
        try {
            TableParser.TableInfo tableInfo = helper.getTableInfo(entity.getClass());
            ContentValues cv = new ContentValues();
            for (TableParser.ColumnInfo col : tableInfo.columns) {
                try {
                    // Every field is stored as text; a null stays null, so it reads back as null
                    // rather than as the text "null".
                    Object value = col.field.get(entity);
                    if (value == null) {
                        cv.putNull(col.columnName);
                    } else {
                        cv.put(col.columnName, String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    // Only this column is omitted and the rest of the row is still written.
                    // Because replace inserts a fresh row, the omitted column ends up null.
                    e.printStackTrace();
                }
            }
            getDatabase().replace(tableInfo.tableName, null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every row as a new instance of clazz, built with its no-argument constructor. Column
     * strings are parsed by field type: String as is, Boolean through Boolean.valueOf (so only a
     * case-insensitive true is true), numbers through valueOf, and enums by constant name. A
     * DownloadException for an unsupported type propagates. Any other error is printed, and the
     * rows built up to that point are returned.
     */
    public <T> List<T> queryAll(Class<T> clazz) {
        List<T> results = new ArrayList<>();
        Cursor cursor = null;
        try {
            TableParser.TableInfo tableInfo = helper.getTableInfo(clazz);
            cursor = getDatabase().rawQuery("select * from " + tableInfo.tableName, null);
            if (cursor != null) {
                int idx;
                String v;
                while (cursor.moveToNext()) {
                    T result = clazz.newInstance();
                    for (TableParser.ColumnInfo col : tableInfo.columns) {
                        // A field with no matching column in the result keeps the value the
                        // constructor gave it.
                        idx = cursor.getColumnIndex(col.columnName);
                        if (idx >= 0) {
                            v = cursor.getString(idx);
                            if (v == null) {
                                // A primitive field cannot hold null, so it keeps its default, for
                                // example 0 for a long.
                                if (!col.fieldType.isPrimitive()) {
                                    col.field.set(result, null);
                                }
                                continue;
                            }
                            if (col.fieldType == String.class) {
                                col.field.set(result, v);
                            } else {
                                if (col.fieldType == Boolean.class || col.fieldType == Boolean.TYPE) {
                                    col.field.set(result, Boolean.valueOf(v));
                                    continue;
                                }
                                if (col.fieldType == Long.class || col.fieldType == Long.TYPE) {
                                    // Example: stored text 1024 becomes 1024L. Text such as 1.5
                                    // throws NumberFormatException, which ends the whole query in
                                    // the generic catch.
                                    col.field.set(result, Long.valueOf(v));
                                    continue;
                                }
                                if (col.fieldType == Integer.class || col.fieldType == Integer.TYPE) {
                                    col.field.set(result, Integer.valueOf(v));
                                    continue;
                                }
                                if (col.fieldType == Double.class || col.fieldType == Double.TYPE) {
                                    col.field.set(result, Double.valueOf(v));
                                    continue;
                                }
                                if (col.fieldType == Float.class || col.fieldType == Float.TYPE) {
                                    col.field.set(result, Float.valueOf(v));
                                    continue;
                                }
                                if (col.fieldType.isEnum()) {
                                    // Needs the exact constant name. save wrote String.valueOf of
                                    // the enum, which is the name unless toString is overridden.
                                    col.field.set(result, Enum.valueOf((Class<Enum>) col.fieldType, v));
                                    continue;
                                }
                                // Reached for any other field type, for example a Date; it reaches
                                // the caller through the rethrow below.
                                throw new DownloadException("unsupport field type " + col.fieldType.getName() + " in " + clazz.getSimpleName());
                            }
                        }
                    }
                    results.add(result);
                }
            }
        } catch (DownloadException e) {
            // Rethrown so that an unsupported mapping surfaces instead of yielding a partial list.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // Runs on every path, including the rethrow, so the cursor never stays open.
                cursor.close();
            }
        }
        return results;
    }

    /**
     * Uses the same conversion as queryAll, applied to the first row whose first primary column
     * equals id. Returns null when no row matches, or when any error other than DownloadException
     * occurs; in debug mode such errors are also logged.
     */
    public <T> T findById(Class<T> clazz, String id) {
        Cursor cursor = null;
        try {
            TableParser.TableInfo tableInfo = helper.getTableInfo(clazz);
            // id is passed as a bound argument; only the table and column names are concatenated
            // into the SQL.
            cursor = getDatabase().rawQuery("select * from " + tableInfo.tableName + " where " + tableInfo.primaryColumns[0].columnName + " = ?", new String[]{id});
            int idx;
            String v;
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    T result = clazz.newInstance();
                    for (TableParser.ColumnInfo col : tableInfo.columns) {
                        idx = cursor.getColumnIndex(col.columnName);
                        if (idx >= 0) {
                            v = cursor.getString(idx);
                            if (v == null) {
                                if (!col.fieldType.isPrimitive()) {
                                    col.field.set(result, null);
                                }
                                continue;
                            }
                            if (col.fieldType == String.class) {
                                col.field.set(result, v);
                            } else {
                                if (col.fieldType == Boolean.class || col.fieldType == Boolean.TYPE) {
                                    col.field.set(result, Boolean.valueOf(v));
                                    continue;
                                }
                                if (col.fieldType == Long.class || col.fieldType == Long.TYPE) {
                                    col.field.set(result, Long.valueOf(v));
                                    continue;
                                }
                                if (col.fieldType == Integer.class || col.fieldType == Integer.TYPE) {
                                    col.field.set(result, Integer.valueOf(v));
                                    continue;
                                }
                                if (col.fieldType == Double.class || col.fieldType == Double.TYPE) {
                                    col.field.set(result, Double.valueOf(v));
                                    continue;
                                }
                                if (col.fieldType == Float.class || col.fieldType == Float.TYPE) {
                                    col.field.set(result, Float.valueOf(v));
                                    continue;
                                }
                                if (col.fieldType.isEnum()) {
                                    col.field.set(result, Enum.valueOf((Class<Enum>) col.fieldType, v));
                                    continue;
                                }
                                throw new DownloadException("unsupport field type " + col.fieldType + " in " + clazz.getSimpleName());
                            }
                        }
                    }
                    return result;
                }
            }
        } catch (DownloadException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            if (DownloadConfig.getInstance().isDebugMode()) {
                Log.e(TAG, "err", e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns this so several classes can be registered in a chain. A class registered after the
     * database is open gets its table only on a later create or upgrade.
     */
    public <T> EntityStore registerEntity(Class<T> clazz) {
        helper.registerClass(clazz);
        return this;
    }

}
