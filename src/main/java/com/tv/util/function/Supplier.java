/*
 * Unlike java.util.function.Supplier, call may throw checked exceptions to its caller.
 */
package com.tv.util.function;

/** Produces a value; may throw. */
public interface Supplier<T> {
    T call() throws Exception;
}
