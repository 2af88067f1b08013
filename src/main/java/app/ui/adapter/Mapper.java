/*
 * Converts one value into a result; MultiTypeAdapter uses it to pick an item's view type.
 */
package app.ui.adapter;

public interface Mapper<Param1, Result> {
    Result apply(Param1 param1);
}
