package app.store.adapter;

import c.t.a.e.e.a.d_2;

import java.util.Collection;
import java.util.List;

/**
 * Persistence operations for one entity type; every mutating or loading call may throw, and
 * callers must handle failure.
 */
public interface Store<T> {

	d_2<T> query();

	c.t.a.e.e.a.b_2<T> getMetadata();

	c.t.a.e.e.a.a_2<T> getCursorFactory();

	void insert(T obj) throws Exception;

	void update(T item) throws Exception;

	void delete(T item) throws Exception;

	void insertCollection(Collection<T> items) throws Exception;

	void insertIterable(Iterable<T> items) throws Exception;

	void executeRaw(String statement, Object[] args) throws Exception;

	/**
	 * Varargs lets callers pass single items or arrays; the adapter receives them as an array.
	 */
	void insertArray(T... items) throws Exception;

	List<T> loadAll() throws Exception;

	List<T> rawSelect(String sql, String[] args) throws Exception;

	void deleteIterable(Iterable<T> items) throws Exception;

	void runWithObserver(c.t.a.e.d.a.b_2 obj, c.t.a.g.d.a_2 observer) throws Exception;

	void updateArray(T... items) throws Exception;

	void refresh(T item) throws Exception;

	void runRawQuery(c.t.a.g.d.a_2 cursorHandler) throws Exception;

	void updateCollection(Collection<T> items) throws Exception;

	void runQuery(c.t.a.g.d.a_2 cursorHandler) throws Exception;

	void saveArray(T... items) throws Exception;

	void deleteArray(T... items) throws Exception;

	/**
	 * Applies to every stored row of this type, not a selection.
	 */
	void clearAll() throws Exception;

	boolean exists(T item) throws Exception;

	void upsertIterable(Iterable<T> items) throws Exception;

	void upsertArray(T... items) throws Exception;
}
