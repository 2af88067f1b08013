/*
 * Holds the column lists a subclass fills in initColumns and turns them into INSERT, UPDATE and
 * key-WHERE SQL. The subclass's bind methods must put values in the same order these lists give
 * placeholders. EntityDao pairs each generated string with the matching bind call.
 */
package dbkit.table;

import android.database.Cursor;

import dbkit.sqlite.SchemaHelper;
import dbkit.sqlite.SqlStatement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps one entity class to one table. Subclasses create the table, list its columns in
 * initColumns (every column, the key columns and the other columns, each in bind order) and bind
 * and read the values; the runtime builds the statements from the lists.
 */
public abstract class DatabaseTableHandler<T> {

    protected final Class<T> entityClass;

    protected String tableName;

    // Each list also stands under the names the table classes of the several dialects use.
    protected final List<ColumnInfo> columns = new ArrayList<>(), allColumns = columns, c_4 = columns;
    protected final Map<String, ColumnInfo> columnMap = new HashMap<>(), d = columnMap;
    protected final List<ColumnInfo> keyColumns = new ArrayList<>(), primaryKeyColumns = keyColumns, e = keyColumns;
    protected final List<ColumnInfo> normalColumns = new ArrayList<>(), dataColumns = normalColumns,
            valueColumns = normalColumns, otherColumns = normalColumns, f = normalColumns;

    public DatabaseTableHandler(Class<T> entityClass) {
        this.entityClass = entityClass;
        // initColumns runs here, after this class's field initializers have created the lists but
        // before any subclass field initializer or constructor body runs. It may fill the lists
        // but cannot rely on subclass fields.
        initColumns();
    }

    public abstract void createTable(SchemaHelper db, boolean ifNotExists) throws Exception;

    public abstract void initColumns();

    /** Binds every column but the autoincrement ones after index; returns the last index used. */
    public abstract int bindInsertValues(T object, SqlStatement statement, int index);

    public abstract int bindPrimaryKey(T object, SqlStatement statement, int index);

    /** Binds the non-key columns after index; returns the last index used. */
    public abstract int bindUpdateValues(T object, SqlStatement statement, int index);

    public abstract T readFromCursor(Cursor cursor);

    /**
     * Only the name and the autoincrement flag are kept: the table's DDL is written by createTable.
     */
    protected ColumnInfo createColumn(String name, boolean autoincrement, boolean notNull, String defaultValue,
                                      boolean unique, boolean indexed, boolean ignored, boolean primaryKey, String type) {
        return new ColumnInfo(name, autoincrement);
    }

    protected ColumnInfo e(String name, boolean autoincrement, boolean notNull, String defaultValue,
                           boolean unique, boolean indexed, boolean ignored, boolean primaryKey, String type) {
        return createColumn(name, autoincrement, notNull, defaultValue, unique, indexed, ignored, primaryKey, type);
    }

    public String getTableName() {
        return tableName;
    }

    public String insertSql(String verb) {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (ColumnInfo column : columns) {
            // Autoincrement columns are left out so SQLite assigns them: columns id
            // (autoincrement), name and age give INSERT INTO `t` (`name`,`age`) VALUES (?,?).
            if (column.autoincrement) {
                continue;
            }
            if (names.length() > 0) {
                names.append(',');
                marks.append(',');
            }
            names.append('`').append(column.name).append('`');
            marks.append('?');
        }
        return verb + " INTO `" + tableName + "` (" + names + ") VALUES (" + marks + ")";
    }

    /** Placeholders: the non-key columns, then the key (bindUpdateValues, then bindPrimaryKey). */
    public String updateSql() {
        // With non-key columns name and age and key id, this gives UPDATE `t` SET `name` = ?,
        // `age` = ? WHERE `id` = ?.
        return "UPDATE `" + tableName + "` SET " + join(normalColumns, ", ") + " WHERE " + keyWhere();
    }

    public String keyWhere() {
        // A two-column key a, b gives `a` = ? AND `b` = ?, which bindPrimaryKey fills in
        // keyColumns order.
        return join(keyColumns, " AND ");
    }

    private static String join(List<ColumnInfo> list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (ColumnInfo column : list) {
            // The separator goes only between entries, so an empty list yields an empty string.
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append('`').append(column.name).append("` = ?");
        }
        return sb.toString();
    }
}
