/*
 * Stand-in for the obfuscator's runtime: a plain mutable holder that its decoding loops use.
 */
package com.sdk.decode;

public final class DecodeState {
    public int index;
    public char current;
    public int rotation;
}
