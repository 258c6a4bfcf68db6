/*
 * Anything whose held contents can be emptied by one clear call.
 */
package com.s.ds;

public interface Clearable {
    void clear();
}
