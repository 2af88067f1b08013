/*
 * A one-step conversion that, unlike java.util.function.Function, may throw checked exceptions.
 */
package com.tv.util.function;

/** Turns a checked response into the result a caller wants; may throw. */
public interface ResultMapper<T, R> {
    R map(T result) throws Exception;
}
