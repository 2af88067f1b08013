/*
 * Maps GlobalWallpaper objects to the SQLite table GlobalWallpaperEntity for the
 * DatabaseTableHandler base class. createTable issues the DDL, and initColumns records the same
 * six columns as metadata, split into key and data columns. The bind methods fill statement
 * parameters from the getters, and readFromCursor builds an object from a row by looking columns
 * up by name. imageList is never written or read, so only its stored text form round-trips.
 */
package app.model.image;

import android.database.Cursor;
import dbkit.sqlite.SchemaHelper;
import dbkit.sqlite.SqlStatement;
import dbkit.table.ColumnInfo;
import dbkit.table.DatabaseTableHandler;

/**
 * @see app.model.image.GlobalWallpaper
 */
public class GlobalWallpaperTable extends DatabaseTableHandler<GlobalWallpaper>  {

    /**
     * These names must match the column names in the DDL, because readFromCursor finds each value
     * by name.
     */
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_WALLPAPER_SET_TYPE = "wallpaperSetType";
    public static final String COLUMN_THUMBNAIL_URL = "thumbnailUrl";
    public static final String COLUMN_WALLPAPER_LIST_JSON = "wallpaperListJson";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_UPDATE_TIME = "updateTime";

    /**
     * Hands the entity class to the base handler.
     */
    public GlobalWallpaperTable() {
        super(GlobalWallpaper.class);
    }

    @Override
    public void createTable(final SchemaHelper db, final boolean ifNotExists) throws Exception {
        // Column order here, in initColumns and in bindInsertValues must stay the same, because values
        // are bound by position.
        final String sql = "CREATE TABLE" +
                         " " +
                         (ifNotExists ? "IF NOT EXISTS "   : "") +
                         "`GlobalWallpaperEntity` ( \n" +
                         "`type` INTEGER,\n" +
                         "`wallpaperSetType` INTEGER,\n" +
                         "`thumbnailUrl` TEXT,\n" +
                         "`wallpaperListJson` TEXT,\n" +
                         "`id` TEXT PRIMARY KEY ,\n" +
                         "`updateTime` LONG);";

        // With ifNotExists false the plain CREATE TABLE fails if the table already exists; with
        // true that case is skipped.
        db.execSQL(sql);
    }

    @Override
    public void initColumns() {
        // The table name differs from the class name and must match the name used in createTable.
        tableName = "GlobalWallpaperEntity";

        ColumnInfo column;

        column = createColumn(COLUMN_TYPE, false, false, "", false, false, false, false, "INTEGER");
        columns.add(column);
        columnMap.put(COLUMN_TYPE, column);
        dataColumns.add(column);

        column = createColumn(COLUMN_WALLPAPER_SET_TYPE, false, false, "", false, false, false, false, "INTEGER");
        columns.add(column);
        columnMap.put(COLUMN_WALLPAPER_SET_TYPE, column);
        dataColumns.add(column);

        column = createColumn(COLUMN_THUMBNAIL_URL, false, false, "", false, false, false, false, "TEXT");
        columns.add(column);
        columnMap.put(COLUMN_THUMBNAIL_URL, column);
        dataColumns.add(column);

        column = createColumn(COLUMN_WALLPAPER_LIST_JSON, false, false, "", false, false, false, false, "TEXT");
        columns.add(column);
        columnMap.put(COLUMN_WALLPAPER_LIST_JSON, column);
        dataColumns.add(column);

        // id is the only column created with the eighth flag set to true, and the only one added
        // to keyColumns rather than dataColumns.
        column = createColumn(COLUMN_ID, false, false, "", false, false, false, true, "TEXT");
        columns.add(column);
        columnMap.put(COLUMN_ID, column);
        keyColumns.add(column);

        column = createColumn(COLUMN_UPDATE_TIME, false, false, "", false, false, false, false, "LONG");
        columns.add(column);
        columnMap.put(COLUMN_UPDATE_TIME, column);
        dataColumns.add(column);
    }

    /**
     * i is the last parameter position already used, so binding starts at i+1. The method returns
     * the last position it filled. With i = 0 it binds type, wallpaperSetType, thumbnailUrl,
     * wallpaperListJson, id and updateTime at positions 1 to 6 and returns 6.
     */
    @Override
    public int bindInsertValues(final GlobalWallpaper object, final SqlStatement statement, final int i) {
        int index = i + 1;
        statement.bindValue(index, object.getType());

        index++;
        statement.bindValue(index, object.getWallpaperSetType());

        index++;
        final String thumbnailUrl = object.getThumbnailUrl();
        // A null String is bound with bindNull so the column stores SQL NULL; bindString is used
        // only for non-null values.
        if (thumbnailUrl == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, thumbnailUrl);
        }

        index++;
        final String wallpaperListJson = object.getWallpaperListJson();
        if (wallpaperListJson == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, wallpaperListJson);
        }

        index++;
        final String id = object.getId();
        if (id == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, id);
        }

        index++;
        statement.bindValue(index, object.getUpdateTime());

        return index;
    }

    /**
     * Binds just the id at position i+1 and returns that position; with i = 5 the id goes to
     * parameter 6.
     */
    @Override
    public int bindPrimaryKey(final GlobalWallpaper object, final SqlStatement statement, final int i) {
        int index = i + 1;
        final String id = object.getId();
        if (id == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, id);
        }

        return index;
    }

    /**
     * Binds the same values as bindInsertValues but leaves out id, so five parameters are filled.
     * With i = 0 it uses positions 1 to 5 and returns 5, leaving the next position free for a
     * later binder.
     */
    @Override
    public int bindUpdateValues(final GlobalWallpaper object, final SqlStatement statement, final int i) {
        int index = i + 1;
        statement.bindValue(index, object.getType());

        index++;
        statement.bindValue(index, object.getWallpaperSetType());

        index++;
        final String thumbnailUrl = object.getThumbnailUrl();
        if (thumbnailUrl == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, thumbnailUrl);
        }

        index++;
        final String wallpaperListJson = object.getWallpaperListJson();
        if (wallpaperListJson == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, wallpaperListJson);
        }

        index++;
        statement.bindValue(index, object.getUpdateTime());

        return index;
    }

    /**
     * Each field is set only when the cursor has that column (getColumnIndex is not -1). A column
     * the query did not select leaves the field's default in place, so type stays -1. imageList is
     * never filled here.
     */
    @Override
    public GlobalWallpaper readFromCursor(final Cursor cursor) {
        final GlobalWallpaper object = new GlobalWallpaper();

        int index;

        index = cursor.getColumnIndex(COLUMN_TYPE);
        if (-1 != index) {
            // A NULL type becomes 0, not TYPE_NONE, so getTypeName reports "default" for it.
            object.setType(cursor.isNull(index) ? 0 : cursor.getInt(index));
        }

        index = cursor.getColumnIndex(COLUMN_WALLPAPER_SET_TYPE);
        if (-1 != index) {
            object.setWallpaperSetType(cursor.isNull(index) ? 0 : cursor.getInt(index));
        }

        index = cursor.getColumnIndex(COLUMN_THUMBNAIL_URL);
        if (-1 != index) {
            object.setThumbnailUrl(cursor.isNull(index) ? null : cursor.getString(index));
        }

        index = cursor.getColumnIndex(COLUMN_WALLPAPER_LIST_JSON);
        if (-1 != index) {
            object.setWallpaperListJson(cursor.isNull(index) ? null : cursor.getString(index));
        }

        index = cursor.getColumnIndex(COLUMN_ID);
        if (-1 != index) {
            object.setId(cursor.isNull(index) ? null : cursor.getString(index));
        }

        index = cursor.getColumnIndex(COLUMN_UPDATE_TIME);
        if (-1 != index) {
            // A NULL updateTime becomes 0L.
            object.setUpdateTime(cursor.isNull(index) ? 0L : cursor.getLong(index));
        }

        return object;
    }
}
