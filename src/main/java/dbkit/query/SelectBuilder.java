/*
 * Collects an optional column list, condition, DISTINCT flag, ordering and limit through chained
 * setters. list then assembles one SELECT string and reads every row through the handler. Only the
 * condition's values are bound as arguments; column names and the limit are written into the SQL
 * text.
 */
package dbkit.query;

import android.database.Cursor;

import dbkit.core.DatabaseHub;
import dbkit.table.DatabaseTableHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SELECT on one table; rows come back through the table handler.
 */
public class SelectBuilder<T> {

    private final DatabaseTableHandler<T> table;
    private QueryBuilder where;
    private String[] columns;
    private boolean distinct;
    private String orderBy;
    /**
     * -1 means no LIMIT clause; 0 writes LIMIT 0, which returns no rows.
     */
    private int limit = -1;

    public SelectBuilder(DatabaseTableHandler<T> table) {
        this.table = table;
    }

    public SelectBuilder<T> where(QueryBuilder condition) {
        this.where = condition;
        return this;
    }

    /** Only these columns are read; the other fields keep the entity's defaults. */
    public SelectBuilder<T> select(String... columns) {
        this.columns = columns;
        return this;
    }

    public SelectBuilder<T> distinct(boolean distinct) {
        this.distinct = distinct;
        return this;
    }

    public SelectBuilder<T> orderBy(String column, boolean ascending) {
        this.orderBy = "`" + column + "`" + (ascending ? " ASC" : " DESC");
        return this;
    }

    public SelectBuilder<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public List<T> list() {
        StringBuilder sql = new StringBuilder(distinct ? "SELECT DISTINCT " : "SELECT ");
        if (columns == null || columns.length == 0) {
            sql.append('*');
        } else {
            for (int i = 0; i < columns.length; i++) {
                // Each name is wrapped in backticks and commas go only between names: select("id",
                // "name") gives `id`,`name`.
                sql.append(i > 0 ? ",`" : "`").append(columns[i]).append('`');
            }
        }
        sql.append(" FROM `").append(table.getTableName()).append('`');
        if (where != null) {
            sql.append(" WHERE ").append(where.clause);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit >= 0) {
            sql.append(" LIMIT ").append(limit);
        }
        // Distinct, columns id and name, eq("type", 3), orderBy("name", false) and limit 10 give
        // SELECT DISTINCT `id`,`name` FROM `t` WHERE `type` = ? ORDER BY `name` DESC LIMIT 10,
        // with "3" as the argument. Without a condition, the argument array is null.
        return read(table, DatabaseHub.getInstance().getDatabase()
                .rawQuery(sql.toString(), where == null ? null : where.stringArgs()));
    }

    /** The first matching row, or null. */
    public T execute() {
        // limit(1) changes this builder, so a later list() on the same builder also returns at
        // most one row.
        List<T> rows = limit(1).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static <T> List<T> read(DatabaseTableHandler<T> table, Cursor cursor) {
        List<T> rows = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                rows.add(table.readFromCursor(cursor));
            }
        } finally {
            // The cursor is closed even when readFromCursor throws, so read takes ownership of the
            // cursor it is given.
            cursor.close();
        }
        return rows;
    }
}
