/*
 * Single-method callback that returns true or false for a Task.
 */
package callback;

import lib.navigation.uri.dispatch.Task;

public interface TaskFilter {
    boolean accept(Task task);
}
