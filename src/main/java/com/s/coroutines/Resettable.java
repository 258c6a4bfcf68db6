/*
 * A single-method contract for returning something to its initial state.
 */
package com.s.coroutines;

public interface Resettable {
    void reset();
}
