/*
 * Stand-in for the obfuscator's runtime: a plain mutable holder that its decoding loops use.
 */
package com.s.ei;

public final class CodeHolder {
    public int index;
}
