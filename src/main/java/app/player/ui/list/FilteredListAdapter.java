/*
 * Filters every list given to the adapter so that it keeps only items whose item type the adapter
 * supports. It also gives positional access with a bounds check. addAll and setItems both filter
 * first and then pass the same list on to MultiTypeAdapter.
 */
package app.player.ui.list;

import androidx.annotation.Nullable;

import app.ui.adapter.MultiTypeAdapter;
import app.sysinfo.CollectionUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 过滤列表,受条件过滤,只显示指定的列表类型(ItemType)的数据项
 */
public class FilteredListAdapter<T> extends MultiTypeAdapter<T> {

    /**
     * 过滤列表
     *
     * @param items 原始数据列表
     */
    private void filterList(List<T> items) {
        T item;
        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            item = iterator.next();
            if (!supportsViewType(getItemType(item))) {
                // Items are removed through the iterator, so the caller's list is changed in place
                // and must support removal.
                iterator.remove();
            }
        }
    }

    /**
     * 添加数据项到列表,并过滤数据项
     *
     * @param items 待添加的数据项列表
     */
    @Override
    public void addAll(List<T> items) {
        filterList(items);
        super.addAll(items);
    }

    /**
     * 重置数据列表,并添加数据项到列表同时过滤数据项
     *
     * @param items 待添加的数据项列表
     */
    @Override
    public void setItems(List<T> items) {
        filterList(items);
        super.setItems(items);
    }

    /**
     * 根据项目索引返回数据项
     *
     * @param position 项目索引
     * @return 数据项
     */
    @Nullable
    public T getItemAt(int position) {
        T item = null;
        // An index rejected by CollectionUtils.isValidIndex returns null rather than throwing.
        if (CollectionUtils.isValidIndex(getItems(), position)) {
            item = getItem(position);
        }

        return item;
    }
}
