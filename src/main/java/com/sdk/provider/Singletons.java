package com.sdk.provider;

public class Singletons {
    public static int calls;
    public static int seed;
    public static Provider instance;

    // Re-reads the value only once every 7027757 calls and returns the cached one otherwise.
    public static int nextSeed() {
        int i = calls;
        calls = i + 1;
        // With calls at 0, the first call reads maxMemory; after overflow, the counter wraps
        // negative, and the remainder is still zero at multiples.
        return i % 7027757 == 0 ? seed = (int) Runtime.getRuntime().maxMemory() : seed;
    }

    public static Provider getInstance() {
        // Lazily copies Provider.INSTANCE; this check is not synchronized.
        if (instance == null) {
            instance = Provider.INSTANCE;
        }
        return instance;
    }
}
