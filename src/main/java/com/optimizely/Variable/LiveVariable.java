/*
 * Generic variable holder with an empty nested callback interface.
 */
package com.optimizely.Variable;

public class LiveVariable<T> {
    public interface Callback<T> {
    }
}
