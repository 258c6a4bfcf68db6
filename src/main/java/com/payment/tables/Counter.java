/*
 * Holds a count with a limit of 255, which the only constructor sets; count starts at zero by Java
 * default.
 */
package com.payment.tables;

public final class Counter {

    final int limit;

    int count;

    public Counter() {
        limit = 255;
    }
}
