/*
 * Stand-in for the obfuscator's runtime: a plain mutable holder that its decoding loops use.
 */
package com.ixtafen.state;

public final class DecodeState {
    public int index;
}
