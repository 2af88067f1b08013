/*
 * Binds FastUploadFile objects to SQL statements and builds them back from cursors, for a
 * six-column table keyed by id. createTable issues the DDL, and initColumns registers the same six
 * columns in a fixed order. The three bind methods write values at consecutive statement
 * positions, starting one past the index they are given, and each returns the last position it
 * used. readFromCursor looks columns up by name, so it does not depend on that order.
 */
package app.ad.data;

import android.database.Cursor;
import dbkit.sqlite.SchemaHelper;
import dbkit.sqlite.SqlStatement;
import dbkit.table.ColumnInfo;
import dbkit.table.DatabaseTableHandler;

/**
 * Maps FastUploadFile rows to the FastUploadFileInfo table. Binding order in the bind methods must
 * follow the column order registered in initColumns, or values land in the wrong columns.
 */
public class FastUploadFileInfoTable extends DatabaseTableHandler<FastUploadFile> {

    /**
     * id,唯一性
     */
    public static final String ID = "id";
    /**
     * 文件类型
     */
    public static final String FILE_TYPE = "fType";
    /**
     * 名称
     */
    public static final String NAME = "name";
    /**
     * 存储路径
     */
    public static final String FILE_PATH = "filePath";
    /**
     * 时间
     */
    public static final String TIME = "time";
    /**
     * 大小
     */
    public static final String SIZE = "size";


    /**
     * Registers FastUploadFile as the type this handler builds and binds.
     */
    public FastUploadFileInfoTable() {
        super(FastUploadFile.class);
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and can run against a
     * database that already has the table; with false, SQLite rejects the statement when the table
     * exists.
     */
    @Override
    public void createTable(SchemaHelper schemaHelper, boolean ifNotExists) throws Exception {
        // SQLite gives the declared type LONG numeric affinity, so whole-number times are stored
        // as integers, while size is kept as text.
        schemaHelper.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "`FastUploadFileInfo` ( \n" +
                "`id` TEXT PRIMARY KEY ,\n" +
                "`fType` INTEGER,\n" +
                "`name` TEXT,\n" +
                "`filePath` TEXT,\n" +
                "`time` LONG,\n" +
                "`size` TEXT);");
    }

    @Override
    public void initColumns() {
        // The name must match the table created in createTable.
        this.tableName = "FastUploadFileInfo";
        // Only id passes true as the eighth flag, and only id goes into the e list; the other five
        // columns go into f, in line with id being the PRIMARY KEY in createTable.
        ColumnInfo id = this.e(ID, false, false, "", false, false, false, true, "TEXT");
        c_4.add(id);
        d.put(ID, id);
        e.add(id);
        ColumnInfo fileType = this.e(FILE_TYPE, false, false, "", false, false, false, false,"INTEGER");
        c_4.add(fileType);
        d.put(FILE_TYPE, fileType);
        f.add(fileType);
        ColumnInfo name = this.e(NAME, false, false, "", false, false, false, false, "TEXT");
        c_4.add(name);
        d.put(NAME, name);
        f.add(name);
        ColumnInfo filePath = this.e(FILE_PATH, false, false, "", false, false, false, false, "TEXT");
        c_4.add(filePath);
        d.put(FILE_PATH, filePath);
        f.add(filePath);
        ColumnInfo time = this.e(TIME, false, false, "", false, false, false, false, "LONG");
        c_4.add(time);
        d.put(TIME, time);
        f.add(time);
        ColumnInfo size = this.e(SIZE, false, false, "", false, false, false, false, "TEXT");
        c_4.add(size);
        d.put(SIZE, size);
        f.add(size);
    }

    /**
     * Binds all six columns at positions i + 1 through i + 6; with i = 0 it fills 1 to 6 and
     * returns 6. A null string field goes through df.e and a non-null one through df.f, while
     * fType and time go straight to df.d.
     */
    @Override
    public int bindInsertValues(FastUploadFile data, SqlStatement df, int i) {
        int newIndex = i + 1;
        if (data.id == null) {
            df.e(newIndex);
        } else {
            df.f(newIndex, data.id);
        }
        newIndex++;
        df.d(newIndex, data.fType);
        newIndex++;
        if (data.name == null) {
            df.e(newIndex);
        } else {
            df.f(newIndex, data.name);
        }
        newIndex++;
        if (data.filePath == null) {
            df.e(newIndex);
        } else {
            df.f(newIndex, data.filePath);
        }
        newIndex++;
        df.d(newIndex, data.time);
        newIndex++;
        if (data.size == null) {
            df.e(newIndex);
        } else {
            df.f(newIndex, data.size);
        }
        // Returns the position of size, not one past it, so the next binder starts at its own i +
        // 1, as these methods do.
        return newIndex;
    }

    /**
     * Binds only id, at i + 1, and returns that position; with i = 5 it binds and returns 6.
     */
    @Override
    public int bindPrimaryKey(FastUploadFile data, SqlStatement df, int i) {
        int newIndex = i + 1;
        if (data.id == null) {
            df.e(newIndex);
        } else {
            df.f(newIndex, data.id);
        }
        return newIndex;
    }

    /**
     * Works like bindInsertValues but leaves out id. It binds five values at i + 1 to i + 5 and
     * returns i + 5, so a caller can pass that result to bindPrimaryKey to bind the key after
     * them.
     */
    @Override
    public int bindUpdateValues(FastUploadFile data, SqlStatement df, int i) {
        int newIndex = i + 1;
        df.d(newIndex, data.fType);
        newIndex++;
        if (data.name == null) {
            df.e(newIndex);
        } else {
            df.f(newIndex, data.name);
        }
        newIndex++;
        if (data.filePath == null) {
            df.e(newIndex);
        } else {
            df.f(newIndex, data.filePath);
        }
        newIndex++;
        df.d(newIndex, data.time);
        newIndex++;
        if (data.size == null) {
            df.e(newIndex);
        } else {
            df.f(newIndex, data.size);
        }
        return newIndex;
    }

    /**
     * Finds each column by name. getColumnIndex gives -1 for a column missing from the result set,
     * so a query that selects only some columns leaves the rest at the new object's defaults. A
     * SQL NULL becomes a Java null rather than 0 or an empty string.
     */
    @Override
    public FastUploadFile readFromCursor(Cursor cursor) {
        FastUploadFile data = new FastUploadFile();
        int index = cursor.getColumnIndex(ID);
        if (-1 != index) {
            data.id = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(FILE_TYPE);
        if (-1 != index) {
            data.fType = cursor.isNull(index) ? null : cursor.getInt(index);
        }
        index = cursor.getColumnIndex(NAME);
        if (-1 != index) {
            data.name = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(FILE_PATH);
        if (-1 != index) {
            data.filePath = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(TIME);
        if (-1 != index) {
            data.time = cursor.isNull(index) ? null : cursor.getLong(index);
        }
        index = cursor.getColumnIndex(SIZE);
        if (-1 != index) {
            data.size = cursor.isNull(index) ? null : cursor.getString(index);
        }
        return data;
    }
}
