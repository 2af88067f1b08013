/*
 * Section base backed by a plain List, always non-null, that serves getItem and getItemCount.
 */
package app.player.ui.list;

import app.sectionlist.BaseSection;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于list的adapter
 */
public abstract class ListBackedAdapter<T> extends BaseSection {

    private List<T> items;

    public ListBackedAdapter() {
        items = new ArrayList<>();
    }

    public void setItems(List<T> items) {
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            // The given list itself is stored, so later changes the caller makes show up here;
            // null becomes an empty list.
            this.items = items;
        }
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position throws from the list's own get.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<T> getItems() {
        return items;
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
    }
}
