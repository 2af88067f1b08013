/*
 * A linear first-match search over a list, driven by a Matcher the caller supplies.
 */
package com.launcher.support.util;

import java.util.List;

/**
 * Finds the first list item a matcher accepts for a target.
 */
public class ItemMatcher {

    /**
     * Called once per item, in list order, until it returns true; find never calls it with a null
     * target.
     */
    public interface Matcher<E, T> {
        boolean matches(E target, T item);
    }

    /** Searches from the start; null for a null target, an empty list or no match. */
    public static <E, T> T find(E target, List<T> list, Matcher<E, T> matcher) {
        if (target != null && list != null) {
            for (T item : list) {
                if (matcher.matches(target, item)) {
                    return item;
                }
            }
        }
        return null;
    }
}
