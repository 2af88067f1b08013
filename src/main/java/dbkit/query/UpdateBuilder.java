/*
 * Accumulates SET assignments and their values through set. execute then writes one UPDATE,
 * binding the condition's values after the SET values to match placeholder order.
 */
package dbkit.query;

import android.database.sqlite.SQLiteStatement;

import dbkit.core.DatabaseHub;
import dbkit.sqlite.SqlStatement;
import dbkit.table.DatabaseTableHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * UPDATE of chosen columns on the rows matching a condition.
 */
public class UpdateBuilder<T> {

    private final DatabaseTableHandler<T> table;
    private final StringBuilder sets = new StringBuilder();
    private final List<Object> args = new ArrayList<>();
    private QueryBuilder where;

    public UpdateBuilder(DatabaseTableHandler<T> table) {
        this.table = table;
    }

    public UpdateBuilder<T> where(QueryBuilder condition) {
        this.where = condition;
        return this;
    }

    public UpdateBuilder<T> set(String column, Object value) {
        // The first column gets no leading comma: set("a", 1).set("b", 2) gives `a` = ?, `b` = ?.
        sets.append(sets.length() > 0 ? ", `" : "`").append(column).append("` = ?");
        args.add(value);
        return this;
    }

    /** Returns the number of rows changed. */
    public int execute() {
        // Copying args keeps the condition's values out of the builder's own list, so each execute
        // binds the same values; with eq("id", 5) after the sets above, the bound values are 1, 2,
        // 5.
        List<Object> all = new ArrayList<>(args);
        String sql = "UPDATE `" + table.getTableName() + "` SET " + sets;
        if (where != null) {
            sql += " WHERE " + where.clause;
            all.addAll(Arrays.asList(where.args));
        }
        SQLiteStatement statement = SqlStatement.compile(DatabaseHub.getInstance().getDatabase(), sql, all.toArray());
        try {
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
