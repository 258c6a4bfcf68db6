/*
 * Contract for turning raw response bytes into a content value of type T.
 */
package com.s.u;

public interface Parser<T> {

    T parse(byte[] bytes);
}
