/*
 * Implements Store by forwarding every call to an EntityDao built for the entity class given to
 * the constructor. Array-taking methods wrap their argument with Arrays.asList and then call the
 * same-named DAO methods used by the Collection and Iterable forms. No state is kept beyond the
 * delegate.
 */
package app.store.adapter;

import dbkit.dao.EntityDao;
import dbkit.query.DeleteBuilder;
import dbkit.query.SelectBuilder;
import dbkit.query.UpdateBuilder;
import dbkit.sqlite.SchemaHelper;
import dbkit.sqlite.Transaction;

import java.util.Arrays;

import java.util.Collection;
import java.util.List;

public class StoreAdapter<T> implements Store<T> {
	
	/**
	 * Set once in the constructor and never reassigned; each adapter owns its own DAO.
	 */
	private EntityDao<T> delegate;

	public StoreAdapter(Class<T> tClass) {
		delegate = new EntityDao<>(tClass);
	}

	@Override
	public UpdateBuilder<T> query() {
		// query maps to the DAO's update builder, getMetadata to select, and getCursorFactory to
		// delete.
		return delegate.update();
	}

	@Override
	public SelectBuilder<T> getMetadata() {
		return delegate.select();
	}

	@Override
	public DeleteBuilder<T> getCursorFactory() {
		return delegate.delete();
	}

	@Override
	public void insert(T obj) throws Exception {
		delegate.insert(obj);
	}

	@Override
	public void update(T item) throws Exception {
		delegate.update(item);
	}

	@Override
	public void delete(T item) throws Exception {
		delegate.delete(item);
	}

	@Override
	public void insertCollection(Collection<T> items) throws Exception {
		delegate.insertAll(items);
	}

	@Override
	public void insertIterable(Iterable<T> items) throws Exception {
		// Same DAO method as insertCollection; which overload runs follows the static argument
		// type.
		delegate.insertAll(items);
	}

	@Override
	public void executeRaw(String statement, Object[] args) throws Exception {
		delegate.execSQL(statement, args);
	}

	/**
	 * Declared with T[] rather than T..., which Java accepts as the override; callers going
	 * through Store still use varargs.
	 */
	@Override
	public void insertArray(T[] items) throws Exception {
		// Arrays.asList gives a fixed-size view over the array without copying. A null array
		// throws NullPointerException, and an empty one passes an empty list.
		delegate.insertAll(Arrays.asList(items));
	}

	@Override
	public List<T> loadAll() throws Exception {
		return delegate.loadAll();
	}

	@Override
	public List<T> rawSelect(String sql, String[] args) throws Exception {
		return delegate.rawQuery(sql, args);
	}

	@Override
	public void deleteIterable(Iterable<T> items) throws Exception {
		delegate.deleteAll(items);
	}

	@Override
	public void runWithObserver(SchemaHelper obj, Transaction observer) throws Exception {
		// runWithObserver and runRawQuery both reach delegate.run, with two arguments and one
		// respectively; runQuery uses runInTransaction instead.
		delegate.run(obj, observer);
	}

	@Override
	public void updateArray(T[] items) throws Exception {
		delegate.updateAll(Arrays.asList(items));
	}

	@Override
	public void refresh(T item) throws Exception {
		delegate.refresh(item);
	}

	@Override
	public void runRawQuery(Transaction cursorHandler) throws Exception {
		delegate.run(cursorHandler);
	}

	@Override
	public void updateCollection(Collection<T> items) throws Exception {
		delegate.updateAll(items);
	}

	@Override
	public void runQuery(Transaction cursorHandler) throws Exception {
		delegate.runInTransaction(cursorHandler);
	}

	@Override
	public void saveArray(T[] items) throws Exception {
		// Identical to upsertArray: both wrap the array and call saveAll.
		delegate.saveAll(Arrays.asList(items));
	}

	@Override
	public void deleteArray(T[] items) throws Exception {
		delegate.deleteAll(Arrays.asList(items));
	}

	@Override
	public void clearAll() throws Exception {
		delegate.clear();
	}

	@Override
	public boolean exists(T item) throws Exception {
		return delegate.exists(item);
	}

	@Override
	public void upsertIterable(Iterable<T> items) throws Exception {
		// The Iterable is passed straight through without wrapping.
		delegate.saveAll(items);
	}

	@Override
	public void upsertArray(T[] items) throws Exception {
		delegate.saveAll(Arrays.asList(items));
	}
}
