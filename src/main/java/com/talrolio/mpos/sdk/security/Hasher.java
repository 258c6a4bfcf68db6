/*
 * Contract for turning an input byte array into hash bytes.
 */
package com.talrolio.mpos.sdk.security;

public interface Hasher {
    byte[] hash(byte[] input);
}
