/*
 * Callbacks for a Task's start, completion, error and cancel events, plus a boolean check on
 * whether it may start.
 */
package callback;

import lib.navigation.uri.dispatch.Task;

public interface TaskListener {
    void onStart(Task task);
    void onComplete(Task task);
    void onError(Task task, Throwable t);
    void onCancel(Task task);
    boolean canStart(Task task);
}
