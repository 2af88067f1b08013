/*
 * Null-tolerant collection helpers that treat a null collection or list as empty: emptiness,
 * bounds checks and in-order iteration.
 */
package app.sysinfo;

import java.util.Collection;
import java.util.List;

import base.callback.ItemCallback;

public class CollectionUtils {

    /** True for null or an empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** True when index points at an element of list; false for a null list. */
    public static boolean isValidIndex(List<?> list, int index) {
        // For a list of size 3, indexes 0 to 2 pass, while 3 and -1 fail.
        return list != null && index >= 0 && index < list.size();
    }

    /** Calls back once for each element, in order; does nothing for a null collection. */
    public static <T> void forEach(Collection<T> collection, ItemCallback<? super T> callback) {
        if (collection == null) {
            return;
        }
        for (T item : collection) {
            // An exception from the callback ends the walk, and the remaining elements are
            // skipped.
            callback.onItem(item);
        }
    }
}
