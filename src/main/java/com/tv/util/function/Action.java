/*
 * A Runnable-like callback whose call may throw any checked exception.
 */
package com.tv.util.function;

/** Runs a step with no result; may throw. */
public interface Action {
    void call() throws Exception;
}
