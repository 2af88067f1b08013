/*
 * Marks a DAO for type T; every operation comes from Store.
 */
package app.dao;

import app.store.adapter.Store;

public interface BaseDao<T> extends Store<T> {
}
