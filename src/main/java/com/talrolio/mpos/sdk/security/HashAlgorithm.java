/*
 * Maps each digest algorithm to its Java security name and hashes byte arrays with a new
 * MessageDigest on every call.
 */
package com.talrolio.mpos.sdk.security;

public enum HashAlgorithm {
    SHA_1("SHA-1");

    final String algorithmName;

    HashAlgorithm(String algorithmName) {
        this.algorithmName = algorithmName;
    }

    /** The digest of the data. */
    public byte[] sign(byte[] data) {
        try {
            return java.security.MessageDigest.getInstance(algorithmName).digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            // An unavailable algorithm is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
