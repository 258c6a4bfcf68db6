package com.talrolio.mpos.sdk.security;

public enum DigestAlgorithm {
    SHA_1("SHA-1");

    /**
     * Standard JCA algorithm name, such as "SHA-1", for MessageDigest lookup.
     */
    final String algorithmName;

    DigestAlgorithm(String algorithmName) {
        this.algorithmName = algorithmName;
    }
}
