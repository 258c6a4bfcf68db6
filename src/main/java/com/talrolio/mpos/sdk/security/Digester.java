package com.talrolio.mpos.sdk.security;

/**
 * Implementations return the digest bytes for the whole input array.
 */
public interface Digester {
    byte[] digest(byte[] input);
}
