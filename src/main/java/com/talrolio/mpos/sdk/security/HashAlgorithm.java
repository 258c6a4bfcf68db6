package com.talrolio.mpos.sdk.security;

public enum HashAlgorithm {
    SHA_1("SHA-1");

    /**
     * Standard JCA algorithm name, such as "SHA-1", for MessageDigest lookup.
     */
    final String algorithmName;

    HashAlgorithm(String algorithmName) {
        this.algorithmName = algorithmName;
    }
}
