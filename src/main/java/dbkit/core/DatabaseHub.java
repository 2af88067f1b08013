/*
 * A process-wide registry that maps entity classes to table handlers and holds the one current
 * DatabaseSession. Callers set a session first, then open builds the SchemaHelper from its
 * database. getTable and getDatabase throw when nothing is registered or open.
 */
package dbkit.core;

import android.database.sqlite.SQLiteDatabase;

import dbkit.session.DatabaseSession;
import dbkit.sqlite.DatabaseOpenHelper;
import dbkit.sqlite.SchemaHelper;
import dbkit.table.DatabaseTableHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the registered table handlers and the current database session.
 */
public class DatabaseHub {

    private static final DatabaseHub INSTANCE = new DatabaseHub();

    /**
     * Keyed by entity class; registering the same class again replaces its handler.
     */
    private final Map<Class, DatabaseTableHandler> tables = new HashMap<>();
    private DatabaseSession session;
    private SchemaHelper schemaHelper;

    public static DatabaseHub getInstance() {
        return INSTANCE;
    }

    public void registerTables(Map<Class, DatabaseTableHandler> map) {
        tables.putAll(map);
    }

    @SuppressWarnings("unchecked")
    public <T> DatabaseTableHandler<T> getTable(Class<T> clazz) {
        DatabaseTableHandler<T> table = tables.get(clazz);
        if (table == null) {
            throw new IllegalStateException("No table registered for " + clazz.getName());
        }
        return table;
    }

    public void setSchemaHelper(SchemaHelper schemaHelper) {
        this.schemaHelper = schemaHelper;
    }

    public SchemaHelper getSchemaHelper() {
        return schemaHelper;
    }

    /**
     * Creates every registered table through the helper; a failure aborts the open.
     */
    public void createTables(SchemaHelper helper, boolean ifNotExists) {
        // Stops at the first table that fails, so the tables after it in HashMap order are not
        // created; the cause is kept in the wrapped exception.
        for (DatabaseTableHandler table : tables.values()) {
            try {
                table.createTable(helper, ifNotExists);
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create table " + table.getTableName(), e);
            }
        }
    }

    /**
     * Makes session the current one; the previous session is closed.
     */
    public void setSession(DatabaseSession session) {
        // Setting the same session again does not close it; passing null closes the current one
        // and leaves none.
        if (this.session != null && this.session != session) {
            this.session.close();
        }
        this.session = session;
    }

    public void open() {
        // Needs a session set first; the helper wraps whatever session.open returns.
        schemaHelper = new DatabaseOpenHelper(session.open());
    }

    public SQLiteDatabase getDatabase() {
        if (session == null) {
            throw new IllegalStateException("No database open");
        }
        return session.open();
    }
}
