/*
 * Gathers bind values by 1-based position into a growing list and binds them to a compiled
 * statement in list order. The static compile is shared by the builders, which bind their own
 * argument arrays. The single-letter and bindValue methods only forward to the typed binders.
 */
package dbkit.sqlite;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the values the table handlers bind by 1-based position, then compiles them into a
 * statement.
 */
public class SqlStatement {

    private final List<Object> values = new ArrayList<>();

    public void bindLong(int index, long value) {
        set(index, value);
    }

    public void bindString(int index, String value) {
        set(index, value);
    }

    public void bindNull(int index) {
        set(index, null);
    }

    // The names other table classes bind by.
    public void bindValue(int index, long value) {
        bindLong(index, value);
    }

    public void d(int index, long value) {
        bindLong(index, value);
    }

    public void e(int index) {
        bindNull(index);
    }

    public void f(int index, String value) {
        bindString(index, value);
    }

    private void set(int index, Object value) {
        // Pads with nulls up to index, so binding out of order works: bindLong(3, 7) on an empty
        // list gives [null, null, 7]. An index of 0 makes set(-1) throw IndexOutOfBoundsException.
        while (values.size() < index) {
            values.add(null);
        }
        values.set(index - 1, value);
    }

    public Object[] values() {
        return values.toArray();
    }

    /**
     * Compiles sql and binds the collected values to its placeholders in order.
     */
    public SQLiteStatement compile(SQLiteDatabase db, String sql) {
        return compile(db, sql, values());
    }

    public static SQLiteStatement compile(SQLiteDatabase db, String sql, Object[] args) {
        SQLiteStatement statement = db.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
            // Placeholders are 1-based, hence i + 1. bindObjectToProgram picks the bind type from
            // the value's class; for example, a Boolean is bound as 1 or 0.
            DatabaseUtils.bindObjectToProgram(statement, i + 1, args[i]);
        }
        return statement;
    }
}
