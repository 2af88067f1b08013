/*
 * Generic persistence contract for one entity type. It covers single, collection, iterable and
 * varargs forms of insert, update, delete and save, plus raw SQL, query runners, and builders for
 * update, select and delete. Nearly every method declares throws Exception, so callers must handle
 * or propagate failures.
 */
package app.store.adapter;

import dbkit.query.DeleteBuilder;
import dbkit.query.SelectBuilder;
import dbkit.query.UpdateBuilder;
import dbkit.sqlite.SchemaHelper;
import dbkit.sqlite.Transaction;

import java.util.Collection;
import java.util.List;

public interface Store<T> {

	UpdateBuilder<T> query();

	SelectBuilder<T> getMetadata();

	DeleteBuilder<T> getCursorFactory();

	void insert(T obj) throws Exception;

	void update(T item) throws Exception;

	void delete(T item) throws Exception;

	void insertCollection(Collection<T> items) throws Exception;

	void insertIterable(Iterable<T> items) throws Exception;

	void executeRaw(String statement, Object[] args) throws Exception;

	/**
	 * Varargs: callers may pass items one by one or as an array, and implementations receive an
	 * array.
	 */
	void insertArray(T... items) throws Exception;

	List<T> loadAll() throws Exception;

	List<T> rawSelect(String sql, String[] args) throws Exception;

	void deleteIterable(Iterable<T> items) throws Exception;

	void runWithObserver(SchemaHelper obj, Transaction observer) throws Exception;

	void updateArray(T... items) throws Exception;

	void refresh(T item) throws Exception;

	void runRawQuery(Transaction cursorHandler) throws Exception;

	void updateCollection(Collection<T> items) throws Exception;

	void runQuery(Transaction cursorHandler) throws Exception;

	void saveArray(T... items) throws Exception;

	void deleteArray(T... items) throws Exception;

	void clearAll() throws Exception;

	boolean exists(T item) throws Exception;

	void upsertIterable(Iterable<T> items) throws Exception;

	void upsertArray(T... items) throws Exception;
}
