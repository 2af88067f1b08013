/*
 * Callback that receives a Task together with its Throwable and answers with a boolean.
 */
package callback;

import lib.navigation.uri.dispatch.Task;

public interface ErrorHandler {
    boolean handleError(Task task, Throwable t);
}
