package app.store.adapter;

import c.t.a.e.e.a.d_2;

import java.util.Collection;
import java.util.List;

/**
 * Forwards every call to one delegate built for the entity class, so each Store method maps to
 * exactly one delegate method.
 */
public class StoreAdapter<T> implements Store<T> {
	
	private c.t.a.e.c.b_2<T> delegate;

	public StoreAdapter(Class<T> tClass) {
		// The delegate is created once per adapter and kept for its lifetime; all operations share
		// it.
		delegate = new c.t.a.e.c.b_2<>(tClass);
	}

	@Override
	public d_2<T> query() {
		return delegate.L();
	}

	@Override
	public c.t.a.e.e.a.b_2<T> getMetadata() {
		return delegate.J();
	}

	@Override
	public c.t.a.e.e.a.a_2<T> getCursorFactory() {
		return delegate.B();
	}

	@Override
	public void insert(T obj) throws Exception {
		delegate.b(obj);
	}

	@Override
	public void update(T item) throws Exception {
		delegate.c(item);
	}

	@Override
	public void delete(T item) throws Exception {
		delegate.d(item);
	}

	@Override
	public void insertCollection(Collection<T> items) throws Exception {
		delegate.f(items);
	}

	@Override
	public void insertIterable(Iterable<T> items) throws Exception {
		delegate.g(items);
	}

	/**
	 * Arguments are passed through unchanged, in the order the statement expects them.
	 */
	@Override
	public void executeRaw(String statement, Object[] args) throws Exception {
		delegate.i(statement, args);
	}

	@Override
	public void insertArray(T[] items) throws Exception {
		delegate.j(items);
	}

	@Override
	public List<T> loadAll() throws Exception {
		return delegate.k();
	}

	@Override
	public List<T> rawSelect(String sql, String[] args) throws Exception {
		return delegate.l(sql, args);
	}

	@Override
	public void deleteIterable(Iterable<T> items) throws Exception {
		delegate.m(items);
	}

	@Override
	public void runWithObserver(c.t.a.e.d.a.b_2 obj, c.t.a.g.d.a_2 observer) throws Exception {
		delegate.n(obj, observer);
	}

	/**
	 * Calls the same delegate method as deleteArray, so updateArray and deleteArray behave
	 * identically here.
	 */
	@Override
	public void updateArray(T[] items) throws Exception {
		delegate.u(items);
	}

	@Override
	public void refresh(T item) throws Exception {
		delegate.p(item);
	}

	@Override
	public void runRawQuery(c.t.a.g.d.a_2 cursorHandler) throws Exception {
		delegate.q(cursorHandler);
	}

	@Override
	public void updateCollection(Collection<T> items) throws Exception {
		delegate.r(items);
	}

	@Override
	public void runQuery(c.t.a.g.d.a_2 cursorHandler) throws Exception {
		delegate.s(cursorHandler);
	}

	@Override
	public void saveArray(T[] items) throws Exception {
		delegate.t(items);
	}

	/**
	 * Shares its delegate call with updateArray; changing one changes both.
	 */
	@Override
	public void deleteArray(T[] items) throws Exception {
		delegate.u(items);
	}

	@Override
	public void clearAll() throws Exception {
		delegate.v();
	}

	@Override
	public boolean exists(T item) throws Exception {
		return delegate.w(item);
	}

	@Override
	public void upsertIterable(Iterable<T> items) throws Exception {
		delegate.x(items);
	}

	@Override
	public void upsertArray(T[] items) throws Exception {
		delegate.y(items);
	}
}
