/*
 * Maps WallpaperBean objects to and from a SQLite table of sixteen TEXT columns, with id as the
 * only primary key. initColumns records the table name and builds the column metadata in a fixed
 * order, and createTable emits DDL in that same order. The three bind methods write bean fields
 * into statement placeholders, counting up from an offset the caller gives. readFromCursor
 * rebuilds a bean from a result row by looking each column up by name. Every field is a String
 * bound either as a string or as NULL, so widths and heights are stored as text, not numbers, and
 * adding a column means touching each method in step.
 */
package app.ad.data;

import android.database.Cursor;
import dbkit.sqlite.SchemaHelper;
import dbkit.sqlite.SqlStatement;
import dbkit.table.ColumnInfo;
import dbkit.table.DatabaseTableHandler;

public class WallpaperBeanTable extends DatabaseTableHandler<WallpaperBean> {

// ======================================================================
// Constants
// ======================================================================

    public static final String ID_COLUMN = "id";
    /**
     * Together with ID_COLUMN, these sixteen constants name the columns in createTable.
     * initColumns and readFromCursor spell the same names as string literals, so a rename has to
     * be made in both places. Otherwise the cursor lookup returns -1 and the field is silently
     * left unset.
     */
    public static final String CATEGORY_COLUMN = "category";
    public static final String TITLE_COLUMN = "title";
    public static final String DOWNLOAD_URL_COLUMN = "downloadUrl";
    public static final String IMAGE_WIDTH_COLUMN = "imageWidth";
    public static final String IMAGE_HEIGHT_COLUMN = "imageHeight";
    public static final String THUMBNAIL_URL_COLUMN = "thumbnailUrl";
    public static final String THUMBNAIL_WIDTH_COLUMN = "thumbnailWidth";
    public static final String THUMBNAIL_HEIGHT_COLUMN = "thumbnailHeight";
    public static final String THUMB_LARGE_URL_COLUMN = "thumbLargeUrl";
    public static final String THUMB_LARGE_WIDTH_COLUMN = "thumbLargeWidth";
    public static final String THUMB_LARGE_HEIGHT_COLUMN = "thumbLargeHeight";
    public static final String THUMB_LARGE_TN_URL_COLUMN = "thumbLargeTnUrl";
    public static final String THUMB_LARGE_TN_WIDTH_COLUMN = "thumbLargeTnWidth";
    public static final String THUMB_LARGE_TN_HEIGHT_COLUMN = "thumbLargeTnHeight";
    public static final String TAG_COLUMN = "tag";

// ======================================================================
// Constructors
// ======================================================================

    public WallpaperBeanTable() {
        // Hands WallpaperBean.class to DatabaseTableHandler, the same type this handler is
        // parameterised on and the type readFromCursor constructs.
        super(WallpaperBean.class);
    }

// ======================================================================
// Implementation
// ======================================================================

    @Override
    public void createTable(SchemaHelper schemaHelper, boolean ifNotExists) throws Exception {
        // Builds the DDL piece by piece from the column constants, in the same order the bind
        // methods use. Each column except the last is followed by a comma and a newline.
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE ");
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists. Nothing in this method catches anything, so whatever
        // execSQL throws for a duplicate table is passed on to the caller.
        sql.append(ifNotExists ? "IF NOT EXISTS " : "");
        // The table name is quoted here and repeated as a plain literal in initColumns, so the two
        // must stay identical.
        sql.append("`WallpaperBean` ( ");
        sql.append('\n');
        sql.append('`');
        sql.append(ID_COLUMN);
        // id is the only column with a constraint. Every other column is plain TEXT without NOT
        // NULL, so NULL is accepted in each of them, which matches the bindNull branches in the
        // bind methods.
        sql.append("` TEXT PRIMARY KEY ");
        sql.append(",\n");
        sql.append('`');
        sql.append(CATEGORY_COLUMN);
        sql.append("` TEXT");
        sql.append(",\n");
        sql.append('`');
        sql.append(TITLE_COLUMN);
        sql.append("` TEXT");
        sql.append(",\n");
        sql.append('`');
        sql.append(DOWNLOAD_URL_COLUMN);
        sql.append("` TEXT");
        sql.append(",\n");
        sql.append('`');
        sql.append(IMAGE_WIDTH_COLUMN);
        sql.append("` TEXT");
        sql.append(",\n");
        sql.append('`');
        sql.append(IMAGE_HEIGHT_COLUMN);
        sql.append("` TEXT");
        sql.append(",\n");
        sql.append('`');
        sql.append(THUMBNAIL_URL_COLUMN);
        sql.append("` TEXT");
        sql.append(",\n");
        sql.append('`');
        sql.append(THUMBNAIL_WIDTH_COLUMN);
        sql.append("` TEXT");
        sql.append(",\n");
        sql.append('`');
        sql.append(THUMBNAIL_HEIGHT_COLUMN);
        sql.append("` TEXT");
        sql.append(",\n");
        sql.append('`');
        sql.append(THUMB_LARGE_URL_COLUMN);
        sql.append("` TEXT");
        sql.append(",\n");
        sql.append('`');
        sql.append(THUMB_LARGE_WIDTH_COLUMN);
        sql.append("` TEXT");
        sql.append(",\n");
        sql.append('`');
        sql.append(THUMB_LARGE_HEIGHT_COLUMN);
        sql.append("` TEXT");
        sql.append(",\n");
        sql.append('`');
        sql.append(THUMB_LARGE_TN_URL_COLUMN);
        sql.append("` TEXT");
        sql.append(",\n");
        sql.append('`');
        sql.append(THUMB_LARGE_TN_WIDTH_COLUMN);
        sql.append("` TEXT");
        sql.append(",\n");
        sql.append('`');
        sql.append(THUMB_LARGE_TN_HEIGHT_COLUMN);
        sql.append("` TEXT");
        sql.append(",\n");
        sql.append('`');
        sql.append(TAG_COLUMN);
        sql.append("` TEXT");
        // No comma comes before the closing parenthesis. A column added after tag needs the
        // separator moved in front of it, or the SQL will not parse.
        sql.append(");");
        // The whole CREATE statement is built as one string and run in a single execSQL call.
        schemaHelper.execSQL(sql.toString());
    }

    @Override
    public void initColumns() {
        // tableName, columns, columnMap, primaryKeyColumns and otherColumns are inherited fields
        // that this method only fills. Nothing here clears them first, so the method is meant to
        // run once, before anything reads the metadata.
        this.tableName = "WallpaperBean";
        // "id" goes to the primary key list, every other column to the non-key list
        ColumnInfo columnId = createColumn("id", false, false, "", false, false, false, true, "TEXT");
        // Each column is appended to columns, the full ordered list, and put in columnMap under
        // its name. The createColumn arguments are identical for all sixteen columns except the
        // eighth, which is true for id alone.
        columns.add(columnId);
        columnMap.put("id", columnId);
        // A single primary key column means bindPrimaryKey binds exactly one placeholder.
        primaryKeyColumns.add(columnId);
        // The order of registration here is the order createTable and the bind methods use. Moving
        // one entry without moving the matching bind step would put values into the wrong columns.
        ColumnInfo columnCategory = createColumn("category", false, false, "", false, false, false, false, "TEXT");
        columns.add(columnCategory);
        columnMap.put("category", columnCategory);
        otherColumns.add(columnCategory);
        ColumnInfo columnTitle = createColumn("title", false, false, "", false, false, false, false, "TEXT");
        columns.add(columnTitle);
        columnMap.put("title", columnTitle);
        otherColumns.add(columnTitle);
        ColumnInfo columnDownloadUrl = createColumn("downloadUrl", false, false, "", false, false, false, false, "TEXT");
        columns.add(columnDownloadUrl);
        columnMap.put("downloadUrl", columnDownloadUrl);
        otherColumns.add(columnDownloadUrl);
        // The size columns are TEXT like the URLs, so any SQL ordering or comparison on them
        // follows text rules. For example, "1000" sorts before "720".
        ColumnInfo columnImageWidth = createColumn("imageWidth", false, false, "", false, false, false, false, "TEXT");
        columns.add(columnImageWidth);
        columnMap.put("imageWidth", columnImageWidth);
        otherColumns.add(columnImageWidth);
        ColumnInfo columnImageHeight = createColumn("imageHeight", false, false, "", false, false, false, false, "TEXT");
        columns.add(columnImageHeight);
        columnMap.put("imageHeight", columnImageHeight);
        otherColumns.add(columnImageHeight);
        ColumnInfo columnThumbnailUrl = createColumn("thumbnailUrl", false, false, "", false, false, false, false, "TEXT");
        columns.add(columnThumbnailUrl);
        columnMap.put("thumbnailUrl", columnThumbnailUrl);
        otherColumns.add(columnThumbnailUrl);
        ColumnInfo columnThumbnailWidth = createColumn("thumbnailWidth", false, false, "", false, false, false, false, "TEXT");
        columns.add(columnThumbnailWidth);
        columnMap.put("thumbnailWidth", columnThumbnailWidth);
        otherColumns.add(columnThumbnailWidth);
        ColumnInfo columnThumbnailHeight = createColumn("thumbnailHeight", false, false, "", false, false, false, false, "TEXT");
        columns.add(columnThumbnailHeight);
        columnMap.put("thumbnailHeight", columnThumbnailHeight);
        otherColumns.add(columnThumbnailHeight);
        ColumnInfo columnThumbLargeUrl = createColumn("thumbLargeUrl", false, false, "", false, false, false, false, "TEXT");
        columns.add(columnThumbLargeUrl);
        columnMap.put("thumbLargeUrl", columnThumbLargeUrl);
        otherColumns.add(columnThumbLargeUrl);
        ColumnInfo columnThumbLargeWidth = createColumn("thumbLargeWidth", false, false, "", false, false, false, false, "TEXT");
        columns.add(columnThumbLargeWidth);
        columnMap.put("thumbLargeWidth", columnThumbLargeWidth);
        otherColumns.add(columnThumbLargeWidth);
        ColumnInfo columnThumbLargeHeight = createColumn("thumbLargeHeight", false, false, "", false, false, false, false, "TEXT");
        columns.add(columnThumbLargeHeight);
        columnMap.put("thumbLargeHeight", columnThumbLargeHeight);
        otherColumns.add(columnThumbLargeHeight);
        ColumnInfo columnThumbLargeTnUrl = createColumn("thumbLargeTnUrl", false, false, "", false, false, false, false, "TEXT");
        columns.add(columnThumbLargeTnUrl);
        columnMap.put("thumbLargeTnUrl", columnThumbLargeTnUrl);
        otherColumns.add(columnThumbLargeTnUrl);
        ColumnInfo columnThumbLargeTnWidth = createColumn("thumbLargeTnWidth", false, false, "", false, false, false, false, "TEXT");
        columns.add(columnThumbLargeTnWidth);
        columnMap.put("thumbLargeTnWidth", columnThumbLargeTnWidth);
        otherColumns.add(columnThumbLargeTnWidth);
        ColumnInfo columnThumbLargeTnHeight = createColumn("thumbLargeTnHeight", false, false, "", false, false, false, false, "TEXT");
        columns.add(columnThumbLargeTnHeight);
        columnMap.put("thumbLargeTnHeight", columnThumbLargeTnHeight);
        otherColumns.add(columnThumbLargeTnHeight);
        // tag is registered last, matching its last position in createTable and in both
        // value-binding methods.
        ColumnInfo columnTag = createColumn("tag", false, false, "", false, false, false, false, "TEXT");
        columns.add(columnTag);
        columnMap.put("tag", columnTag);
        otherColumns.add(columnTag);
    }

    @Override
    public int bindInsertValues(WallpaperBean instance, SqlStatement insertStatement, int index) {
        // index is the number of placeholders already used, and values go into index+1 onward
        // because SQLite bind positions start at 1. With index 0, the sixteen values fill slots 1
        // to 16 in column order, with id first.
        int startIndex = index;
        // The increment comes before each bind, so startIndex always equals the last slot written
        // and the return value needs no adjustment.
        startIndex++;
        // Each field is tested for null and sent to bindNull when it is null, so bindString only
        // ever receives a non-null value. The same two-way branch repeats for every column below.
        if (instance.id == null) {
            insertStatement.bindNull(startIndex);
        } else {
            insertStatement.bindString(startIndex, instance.id);
        }
        startIndex++;
        if (instance.category == null) {
            insertStatement.bindNull(startIndex);
        } else {
            insertStatement.bindString(startIndex, instance.category);
        }
        startIndex++;
        if (instance.title == null) {
            insertStatement.bindNull(startIndex);
        } else {
            insertStatement.bindString(startIndex, instance.title);
        }
        startIndex++;
        if (instance.downloadUrl == null) {
            insertStatement.bindNull(startIndex);
        } else {
            insertStatement.bindString(startIndex, instance.downloadUrl);
        }
        startIndex++;
        if (instance.imageWidth == null) {
            insertStatement.bindNull(startIndex);
        } else {
            insertStatement.bindString(startIndex, instance.imageWidth);
        }
        startIndex++;
        if (instance.imageHeight == null) {
            insertStatement.bindNull(startIndex);
        } else {
            insertStatement.bindString(startIndex, instance.imageHeight);
        }
        startIndex++;
        if (instance.thumbnailUrl == null) {
            insertStatement.bindNull(startIndex);
        } else {
            insertStatement.bindString(startIndex, instance.thumbnailUrl);
        }
        startIndex++;
        if (instance.thumbnailWidth == null) {
            insertStatement.bindNull(startIndex);
        } else {
            insertStatement.bindString(startIndex, instance.thumbnailWidth);
        }
        startIndex++;
        if (instance.thumbnailHeight == null) {
            insertStatement.bindNull(startIndex);
        } else {
            insertStatement.bindString(startIndex, instance.thumbnailHeight);
        }
        startIndex++;
        if (instance.thumbLargeUrl == null) {
            insertStatement.bindNull(startIndex);
        } else {
            insertStatement.bindString(startIndex, instance.thumbLargeUrl);
        }
        startIndex++;
        if (instance.thumbLargeWidth == null) {
            insertStatement.bindNull(startIndex);
        } else {
            insertStatement.bindString(startIndex, instance.thumbLargeWidth);
        }
        startIndex++;
        if (instance.thumbLargeHeight == null) {
            insertStatement.bindNull(startIndex);
        } else {
            insertStatement.bindString(startIndex, instance.thumbLargeHeight);
        }
        startIndex++;
        if (instance.thumbLargeTnUrl == null) {
            insertStatement.bindNull(startIndex);
        } else {
            insertStatement.bindString(startIndex, instance.thumbLargeTnUrl);
        }
        startIndex++;
        if (instance.thumbLargeTnWidth == null) {
            insertStatement.bindNull(startIndex);
        } else {
            insertStatement.bindString(startIndex, instance.thumbLargeTnWidth);
        }
        startIndex++;
        if (instance.thumbLargeTnHeight == null) {
            insertStatement.bindNull(startIndex);
        } else {
            insertStatement.bindString(startIndex, instance.thumbLargeTnHeight);
        }
        // tag is the sixteenth value bound; keep it in step with its place in createTable.
        startIndex++;
        if (instance.tag == null) {
            insertStatement.bindNull(startIndex);
        } else {
            insertStatement.bindString(startIndex, instance.tag);
        }
        // Returns the last slot used, for example 16 for index 0 or 19 for index 3, so a caller
        // can continue binding at the next position.
        return startIndex;
    }

    @Override
    public int bindPrimaryKey(WallpaperBean instance, SqlStatement bindIdStatement, int index) {
        // Binds only id, at slot index+1, and returns that slot. For example, after
        // bindUpdateValues returns 15, a call with index 15 puts id in slot 16 and returns 16.
        int startIndex = index;
        startIndex++;
        // A null id is bound as NULL. Under SQL rules NULL = NULL is not true, so any equality
        // test against this slot matches no row.
        if (instance.id == null) {
            bindIdStatement.bindNull(startIndex);
        } else {
            bindIdStatement.bindString(startIndex, instance.id);
        }
        return startIndex;
    }

    /**
     * Binds the 15 non-key columns and leaves out id, following the otherColumns order. With index
     * 0 this fills slots 1 through 15 and returns 15, so the key can be bound next via
     * bindPrimaryKey.
     */
    @Override
    public int bindUpdateValues(WallpaperBean instance, SqlStatement bindStatement, int index) {
        // Uses the same null-or-string pattern as bindInsertValues but skips the id step, so each
        // field lands one slot earlier than in an insert. With index 0, category goes to slot 1
        // here versus slot 2 there.
        int startIndex = index;
        startIndex++;
        if (instance.category == null) {
            bindStatement.bindNull(startIndex);
        } else {
            bindStatement.bindString(startIndex, instance.category);
        }
        startIndex++;
        if (instance.title == null) {
            bindStatement.bindNull(startIndex);
        } else {
            bindStatement.bindString(startIndex, instance.title);
        }
        startIndex++;
        if (instance.downloadUrl == null) {
            bindStatement.bindNull(startIndex);
        } else {
            bindStatement.bindString(startIndex, instance.downloadUrl);
        }
        startIndex++;
        if (instance.imageWidth == null) {
            bindStatement.bindNull(startIndex);
        } else {
            bindStatement.bindString(startIndex, instance.imageWidth);
        }
        startIndex++;
        if (instance.imageHeight == null) {
            bindStatement.bindNull(startIndex);
        } else {
            bindStatement.bindString(startIndex, instance.imageHeight);
        }
        startIndex++;
        if (instance.thumbnailUrl == null) {
            bindStatement.bindNull(startIndex);
        } else {
            bindStatement.bindString(startIndex, instance.thumbnailUrl);
        }
        startIndex++;
        if (instance.thumbnailWidth == null) {
            bindStatement.bindNull(startIndex);
        } else {
            bindStatement.bindString(startIndex, instance.thumbnailWidth);
        }
        startIndex++;
        if (instance.thumbnailHeight == null) {
            bindStatement.bindNull(startIndex);
        } else {
            bindStatement.bindString(startIndex, instance.thumbnailHeight);
        }
        startIndex++;
        if (instance.thumbLargeUrl == null) {
            bindStatement.bindNull(startIndex);
        } else {
            bindStatement.bindString(startIndex, instance.thumbLargeUrl);
        }
        startIndex++;
        if (instance.thumbLargeWidth == null) {
            bindStatement.bindNull(startIndex);
        } else {
            bindStatement.bindString(startIndex, instance.thumbLargeWidth);
        }
        startIndex++;
        if (instance.thumbLargeHeight == null) {
            bindStatement.bindNull(startIndex);
        } else {
            bindStatement.bindString(startIndex, instance.thumbLargeHeight);
        }
        startIndex++;
        if (instance.thumbLargeTnUrl == null) {
            bindStatement.bindNull(startIndex);
        } else {
            bindStatement.bindString(startIndex, instance.thumbLargeTnUrl);
        }
        startIndex++;
        if (instance.thumbLargeTnWidth == null) {
            bindStatement.bindNull(startIndex);
        } else {
            bindStatement.bindString(startIndex, instance.thumbLargeTnWidth);
        }
        startIndex++;
        if (instance.thumbLargeTnHeight == null) {
            bindStatement.bindNull(startIndex);
        } else {
            bindStatement.bindString(startIndex, instance.thumbLargeTnHeight);
        }
        startIndex++;
        // tag is the fifteenth and final value. Keep it last so the return value stays index + 15.
        if (instance.tag == null) {
            bindStatement.bindNull(startIndex);
        } else {
            bindStatement.bindString(startIndex, instance.tag);
        }
        return startIndex;
    }

    /**
     * Creates a new WallpaperBean on every call and copies each column the cursor exposes. The
     * cursor must already be on a row, since nothing here moves it.
     */
    @Override
    public WallpaperBean readFromCursor(Cursor cursor) {
        WallpaperBean wallpaperBean = new WallpaperBean();
        // Columns are looked up by name rather than position, so the projection may list them in
        // any order. getColumnIndex gives -1 for an absent name, and that field then keeps
        // whatever the WallpaperBean constructor set.
        int columnIndex = cursor.getColumnIndex("id");
        if (-1 != columnIndex) {
            // isNull is checked first, so a NULL cell gives a null field. Any other value is read
            // with getString, so widths and heights come back as the same strings that were
            // stored.
            wallpaperBean.id = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        int columnIndex2 = cursor.getColumnIndex("category");
        if (-1 != columnIndex2) {
            wallpaperBean.category = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
        }
        int columnIndex3 = cursor.getColumnIndex("title");
        if (-1 != columnIndex3) {
            wallpaperBean.title = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
        }
        int columnIndex4 = cursor.getColumnIndex("downloadUrl");
        if (-1 != columnIndex4) {
            wallpaperBean.downloadUrl = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
        }
        int columnIndex5 = cursor.getColumnIndex("imageWidth");
        if (-1 != columnIndex5) {
            wallpaperBean.imageWidth = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
        }
        int columnIndex6 = cursor.getColumnIndex("imageHeight");
        if (-1 != columnIndex6) {
            wallpaperBean.imageHeight = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
        }
        int columnIndex7 = cursor.getColumnIndex("thumbnailUrl");
        if (-1 != columnIndex7) {
            wallpaperBean.thumbnailUrl = cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7);
        }
        int columnIndex8 = cursor.getColumnIndex("thumbnailWidth");
        if (-1 != columnIndex8) {
            wallpaperBean.thumbnailWidth = cursor.isNull(columnIndex8) ? null : cursor.getString(columnIndex8);
        }
        int columnIndex9 = cursor.getColumnIndex("thumbnailHeight");
        if (-1 != columnIndex9) {
            wallpaperBean.thumbnailHeight = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
        }
        int columnIndex10 = cursor.getColumnIndex("thumbLargeUrl");
        if (-1 != columnIndex10) {
            wallpaperBean.thumbLargeUrl = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
        }
        int columnIndex11 = cursor.getColumnIndex("thumbLargeWidth");
        if (-1 != columnIndex11) {
            wallpaperBean.thumbLargeWidth = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
        }
        int columnIndex12 = cursor.getColumnIndex("thumbLargeHeight");
        if (-1 != columnIndex12) {
            wallpaperBean.thumbLargeHeight = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
        }
        int columnIndex13 = cursor.getColumnIndex("thumbLargeTnUrl");
        if (-1 != columnIndex13) {
            wallpaperBean.thumbLargeTnUrl = cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13);
        }
        int columnIndex14 = cursor.getColumnIndex("thumbLargeTnWidth");
        if (-1 != columnIndex14) {
            wallpaperBean.thumbLargeTnWidth = cursor.isNull(columnIndex14) ? null : cursor.getString(columnIndex14);
        }
        int columnIndex15 = cursor.getColumnIndex("thumbLargeTnHeight");
        if (-1 != columnIndex15) {
            wallpaperBean.thumbLargeTnHeight = cursor.isNull(columnIndex15) ? null : cursor.getString(columnIndex15);
        }
        int columnIndex16 = cursor.getColumnIndex("tag");
        if (-1 != columnIndex16) {
            wallpaperBean.tag = cursor.isNull(columnIndex16) ? null : cursor.getString(columnIndex16);
        }
        // A row with none of these columns still produces a bean, with every field left at its
        // initial value.
        return wallpaperBean;
    }

}
