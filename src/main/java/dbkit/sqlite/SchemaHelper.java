/*
 * Runs a single SQL statement, so handlers need no SQLiteDatabase of their own.
 */
package dbkit.sqlite;

/**
 * Runs schema statements (CREATE TABLE ...) for the table handlers.
 */
public interface SchemaHelper {

    void execSQL(String sql) throws Exception;
}
