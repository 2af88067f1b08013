/*
 * Wraps one SQLiteOpenHelper: open returns its writable database, and close closes the helper
 * together with any database it opened.
 */
package dbkit.session;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One database file, opened through its open helper.
 */
public class DatabaseSession {

    private final SQLiteOpenHelper helper;

    public DatabaseSession(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * Opens the file for writing; the helper creates or upgrades the tables on first open.
     */
    public SQLiteDatabase open() {
        return helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }
}
