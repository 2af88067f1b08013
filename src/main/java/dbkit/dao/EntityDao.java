/*
 * Gives create, read, update and delete access for one entity class. Each call looks up the table
 * handler and the open SQLiteDatabase again in the DatabaseHub singleton, so the DAO holds no
 * connection and follows whatever database the hub has at that moment. Single-row writes collect
 * values in a SqlStatement in the handler's bind order, then compile them against SQL the handler
 * builds. Reads hand a Cursor to SelectBuilder.read, which turns each row into an entity through
 * the handler. Batch methods wrap the single-row methods in runInTransaction.
 */
package dbkit.dao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.db.reflect.TableParser;
import dbkit.core.DatabaseHub;
import dbkit.query.DeleteBuilder;
import dbkit.query.SelectBuilder;
import dbkit.query.UpdateBuilder;
import dbkit.sqlite.DatabaseOpenHelper;
import dbkit.sqlite.SchemaHelper;
import dbkit.sqlite.SqlStatement;
import dbkit.sqlite.Transaction;
import dbkit.table.DatabaseTableHandler;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Reads and writes one entity class through its registered table handler, on the hub's current
 * database.
 */
public class EntityDao<T> {

    private final Class<T> entityClass;

    public EntityDao(Class<T> entityClass) {
        this.entityClass = entityClass;
    }

    private DatabaseTableHandler<T> table() {
        return DatabaseHub.getInstance().getTable(entityClass);
    }

    private SQLiteDatabase db() {
        return DatabaseHub.getInstance().getDatabase();
    }

    public SelectBuilder<T> select() {
        return new SelectBuilder<>(table());
    }

    public UpdateBuilder<T> update() {
        return new UpdateBuilder<>(table());
    }

    public DeleteBuilder<T> delete() {
        return new DeleteBuilder<>(table());
    }

    /**
     * Shared by all single-row writes: it returns the new row id from executeInsert when insert is
     * true, and otherwise the number of rows changed. The statement is closed in finally, so it is
     * released even when execution throws.
     */
    private long write(String sql, SqlStatement values, boolean insert) {
        SQLiteStatement statement = values.compile(db(), sql);
        try {
            return insert ? statement.executeInsert() : statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public void insert(T item) {
        insert(item, "INSERT");
    }

    /**
     * verb goes in front of INTO, so one path yields both INSERT and INSERT OR REPLACE. Binding
     * starts after index 0, matching the placeholders insertSql builds for the non-autoincrement
     * columns.
     */
    private void insert(T item, String verb) {
        SqlStatement values = new SqlStatement();
        table().bindInsertValues(item, values, 0);
        write(table().insertSql(verb), values, true);
    }

    /**
     * Writes the row with the item's key, inserting it when there is none.
     */
    public void update(T item) {
        DatabaseTableHandler<T> table = table();
        SqlStatement values = new SqlStatement();
        // The order matters: bindUpdateValues fills the SET placeholders from 1 and returns the
        // last index, and the key is bound after it to match the WHERE of updateSql. With two
        // non-key columns and one key column, the values land at 1, 2 and 3.
        table.bindPrimaryKey(item, values, table.bindUpdateValues(item, values, 0));
        // SQLite counts every row the WHERE matches, even when its values stay the same, so 0
        // means no row has this key and the item is inserted instead.
        if (write(table.updateSql(), values, false) == 0) {
            insert(item);
        }
    }

    /** Inserts the row, replacing any row with the same key. */
    public void save(T item) {
        insert(item, "INSERT OR REPLACE");
    }

    public void delete(T item) {
        SqlStatement values = new SqlStatement();
        table().bindPrimaryKey(item, values, 0);
        write("DELETE FROM `" + table().getTableName() + "` WHERE " + table().keyWhere(), values, false);
    }

    public boolean exists(T item) {
        SqlStatement values = new SqlStatement();
        table().bindPrimaryKey(item, values, 0);
        SQLiteStatement statement = values.compile(db(),
                "SELECT COUNT(*) FROM `" + table().getTableName() + "` WHERE " + table().keyWhere());
        try {
            return statement.simpleQueryForLong() > 0;
        } finally {
            statement.close();
        }
    }

    /**
     * Reloads the item's column fields from its stored row; an item without a row is left as is.
     */
    public void refresh(T item) throws Exception {
        SqlStatement values = new SqlStatement();
        table().bindPrimaryKey(item, values, 0);
        // rawQuery takes only String arguments, so each bound key value is turned into text; a
        // long key 5 becomes "5".
        Object[] key = values.values();
        String[] args = new String[key.length];
        for (int i = 0; i < key.length; i++) {
            args[i] = String.valueOf(key[i]);
        }
        List<T> rows = rawQuery("SELECT * FROM `" + table().getTableName() + "` WHERE " + table().keyWhere(), args);
        // The handler reads the row into a new entity, and only the fields TableParser reports as
        // annotated are copied onto item; item's other fields keep their values.
        if (!rows.isEmpty()) {
            for (Field field : TableParser.getAnnotatedFields(entityClass)) {
                field.setAccessible(true);
                field.set(item, field.get(rows.get(0)));
            }
        }
    }

    public List<T> loadAll() {
        return select().list();
    }

    public List<T> rawQuery(String sql, String[] args) {
        return SelectBuilder.read(table(), db().rawQuery(sql, args));
    }

    public void execSQL(String sql, Object[] args) {
        db().execSQL(sql, args);
    }

    public void clear() {
        // A DeleteBuilder without a condition deletes every row of the table.
        delete().delete();
    }

    public void insertAll(final Iterable<T> items) throws Exception {
        // The lambda ignores its helper argument: insert reaches the database through the hub,
        // which is the same database runInTransaction began the transaction on.
        runInTransaction(db -> {
            for (T item : items) {
                insert(item);
            }
        });
    }

    public void updateAll(final Iterable<T> items) throws Exception {
        runInTransaction(db -> {
            for (T item : items) {
                update(item);
            }
        });
    }

    public void saveAll(final Iterable<T> items) throws Exception {
        runInTransaction(db -> {
            for (T item : items) {
                save(item);
            }
        });
    }

    public void deleteAll(final Iterable<T> items) throws Exception {
        runInTransaction(db -> {
            for (T item : items) {
                delete(item);
            }
        });
    }

    /**
     * Runs the work directly on the given helper, with no transaction around it.
     */
    public void run(SchemaHelper db, Transaction work) throws Exception {
        work.run(db);
    }

    public void run(Transaction work) throws Exception {
        work.run(DatabaseHub.getInstance().getSchemaHelper());
    }

    /** Runs the work in one transaction: all of it is stored, or none if it throws. */
    public void runInTransaction(Transaction work) throws Exception {
        SQLiteDatabase db = db();
        // setTransactionSuccessful is reached only when work returns normally; endTransaction in
        // finally then commits, or rolls back when that call was skipped.
        db.beginTransaction();
        try {
            work.run(new DatabaseOpenHelper(db));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
