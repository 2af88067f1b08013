/*
 * A list section whose items may each use a different row layout. A Mapper turns each item into an
 * integer view type, and binders registered under that type create its view holder. The mapper's
 * types and the registered binders must match: a type with no binder gives a null holder.
 */
package app.ui.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import app.sectionlist.BaseSection;
import app.sectionlist.SectionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeAdapter<T> extends BaseSection {
    private List<T> items = new ArrayList<>();
    private SparseArray<ItemBinder<?>> binders = new SparseArray<>();
    private Mapper<T, Integer> mapper;

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Without a mapper, every position falls back to the base section's default type.
     */
    @Override
    public int getViewTypeDefault(int position) {
        if (this.mapper != null) {
            return this.mapper.apply(this.items.get(position)).intValue();
        }
        return super.getViewTypeDefault(position);
    }

    @Override
    public SectionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ItemBinder<?> binder = this.binders.get(viewType);
        if (binder != null) {
            return binder.createViewHolder(parent);
        }
        return null;
    }

    public void addAll(List<T> items) {
        this.items.addAll(items);
    }

    /**
     * A second binder for the same type replaces the first.
     */
    public void registerBinder(int type, ItemBinder<?> binder) {
        int i = type;
        this.binders.put(i, binder);
    }


    /**
     * True when a binder is registered for the view type.
     */
    public boolean isSupportedType(int type) {
        return this.binders.get(type) != null;
    }

    public List<T> getItems() {
        return this.items;
    }

    /**
     * Unlike getViewTypeDefault, the no-mapper case returns the fixed 34434 rather than the base
     * default.
     */
    public int getItemType(T o) {
        if (this.mapper == null) {
            return 34434;
        }
        return ((Integer) this.mapper.apply(o)).intValue();
    }

    public void setMapper(Mapper<T, Integer> mapper) {
        this.mapper = mapper;
    }

    /**
     * Keeps the passed list itself, so later changes by the caller show up here; null becomes an
     * empty list, which keeps getItemCount at 0.
     */
    public void setItems(List<T> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }
}
