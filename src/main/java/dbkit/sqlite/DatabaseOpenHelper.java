/*
 * Adapts an open SQLiteDatabase to SchemaHelper by passing each statement straight to execSQL;
 * runInTransaction hands work one of these.
 */
package dbkit.sqlite;

import android.database.sqlite.SQLiteDatabase;

/**
 * SchemaHelper over one open SQLite connection.
 */
public class DatabaseOpenHelper implements SchemaHelper {

    private final SQLiteDatabase db;

    public DatabaseOpenHelper(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public void execSQL(String sql) {
        db.execSQL(sql);
    }
}
