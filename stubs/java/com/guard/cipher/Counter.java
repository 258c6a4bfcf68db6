/*
 * Stand-in for the obfuscator's runtime: a plain mutable holder that its decoding loops use.
 */
package com.guard.cipher;

public final class Counter {
    public int index;
}
