/*
 * Single-method callback that gives a boolean verdict on a Task.
 */
package callback;

import lib.navigation.uri.dispatch.Task;

public interface TaskChecker {
    boolean check(Task task);
}
