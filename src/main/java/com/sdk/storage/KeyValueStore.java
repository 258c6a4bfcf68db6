/*
 * String values stored and fetched by a string key.
 */
package com.sdk.storage;

/**
 * Key/value store.
 */
public interface KeyValueStore {
    void put(String key, String value);

    String get(String key);
}
