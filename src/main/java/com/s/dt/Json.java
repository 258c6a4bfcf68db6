package com.s.dt;

import com.sdk.serialization.GsonProvider;

/**
 * Serialization helpers built on GSON.
 */
public final class Json {
    /**
     * Serializes any object through the shared Gson instance from GsonProvider.
     */
    public static final String toJson2(Object gottenObject) {
        return GsonProvider.INSTANCE.gson().toJson(gottenObject);
    }
}
