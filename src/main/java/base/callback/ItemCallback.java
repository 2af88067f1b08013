/*
 * Single-method callback that receives one value of type T per call.
 */
package base.callback;

/**
 * Receives one item at a time: an element of a list walked by CollectionUtils.forEach, or a value
 * a view reports (such as a page index).
 */
public interface ItemCallback<T> {
    void onItem(T item);
}
