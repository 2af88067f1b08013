/*
 * Single-method callback that receives a Task and returns nothing.
 */
package callback;

import lib.navigation.uri.dispatch.Task;

public interface TaskConsumer {
    void execute(Task task);
}
