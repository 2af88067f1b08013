/*
 * Adapts StoreAdapter's storage operations to BaseDao for the entity class given at construction.
 */
package app.dao;

import app.store.adapter.StoreAdapter;

public class BaseDaoImpl<T> extends StoreAdapter<T> implements BaseDao<T> {

    private static final String TAG = "b";

    public BaseDaoImpl(Class<T> type) {
        super(type);
    }
}
