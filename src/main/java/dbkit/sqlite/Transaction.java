/*
 * A unit of work that is given a SchemaHelper and may throw any exception.
 */
package dbkit.sqlite;

/**
 * Work run against a database through its schema helper.
 */
public interface Transaction {

    void run(SchemaHelper db) throws Exception;
}
