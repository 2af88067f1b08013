/*
 * Single-method predicate that reports whether a Task matches.
 */
package callback;

import lib.navigation.uri.dispatch.Task;

public interface TaskMatcher {
    boolean matches(Task task);
}
