/*
 * SQLite open helper that hands schema work to dbkit. The default version is 3. Android calls
 * onCreate for a new file and onUpgrade when the stored version is lower, for example stored 2
 * with requested 3 calls onUpgrade(db, 2, 3). Both paths wrap the live database in a
 * DatabaseOpenHelper, register it with DatabaseHub, and then have the hub create tables.
 */
package app.db;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import dbkit.core.DatabaseHub;
import dbkit.sqlite.DatabaseOpenHelper;
import dbkit.sqlite.SchemaHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final int INITIAL_VERSION = 1;
    private static final int DATABASE_VERSION = 3;

    private SchemaHelper schemaHelper;

    public DatabaseHelper(Context context, String databaseName) {
        this(context, databaseName, DATABASE_VERSION);
    }

    public DatabaseHelper(Context context, String databaseName, int databaseVersion) {
        this(context, databaseName, null, databaseVersion);
    }

    public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory cursorFactory, int databaseVersion) {
        super(context, databaseName, cursorFactory, databaseVersion);
    }

    /**
     * The constructor that takes an error handler exists only from API 11.
     */
    @TargetApi(11)
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, cursorFactory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Registering with the hub before createTables lets the hub act through this database's
        // schema helper.
        schemaHelper = new DatabaseOpenHelper(db);
        DatabaseHub.getInstance().setSchemaHelper(schemaHelper);
        DatabaseHub.getInstance().createTables(schemaHelper, true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading reruns onCreate, which builds and registers a fresh helper again and recreates
        // the tables. There are no per-version migration steps.
        schemaHelper = new DatabaseOpenHelper(db);
        DatabaseHub.getInstance().setSchemaHelper(schemaHelper);
        onCreate(db);
    }
}
