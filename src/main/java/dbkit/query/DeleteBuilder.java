/*
 * Builds and runs a DELETE for one table, optionally limited by one QueryBuilder condition whose
 * values are bound by position; the statement is closed after it runs.
 */
package dbkit.query;

import android.database.sqlite.SQLiteStatement;

import dbkit.core.DatabaseHub;
import dbkit.sqlite.SqlStatement;
import dbkit.table.DatabaseTableHandler;

/**
 * DELETE of the rows matching a condition (all rows without one).
 */
public class DeleteBuilder<T> {

    private final DatabaseTableHandler<T> table;
    private QueryBuilder where;

    public DeleteBuilder(DatabaseTableHandler<T> table) {
        this.table = table;
    }

    public DeleteBuilder<T> where(QueryBuilder condition) {
        this.where = condition;
        return this;
    }

    /** Returns the number of rows deleted. */
    public int delete() {
        // With eq("id", 7) this gives DELETE FROM `t` WHERE `id` = ? with 7 bound; without a
        // condition, no arguments are bound.
        String sql = "DELETE FROM `" + table.getTableName() + "`" + (where == null ? "" : " WHERE " + where.clause);
        SQLiteStatement statement = SqlStatement.compile(DatabaseHub.getInstance().getDatabase(), sql,
                where == null ? new Object[0] : where.args);
        try {
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
